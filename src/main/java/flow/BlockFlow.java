/*
 * Adapts a suspending two-argument function into a flow. Collection calls the stored block with an
 * adapter that forwards each emit to the kotlinx collector.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.AbstractFlow;

public final class BlockFlow<T> extends AbstractFlow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public BlockFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2)block;
    }

    @Override
    public Object collectSafely(kotlinx.coroutines.flow.FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        // collector::emit wraps the kotlinx collector as this package's FlowCollector.
        return block.invoke(collector::emit, continuation);
    }
}
