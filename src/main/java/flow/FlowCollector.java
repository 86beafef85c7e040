/*
 * Receives each emitted value, taking a continuation as suspending functions do.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlowCollector<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}
