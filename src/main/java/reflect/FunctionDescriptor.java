/*
 * Adds external, infix, inline, operator and suspend modifier queries to a Kotlin callable that is
 * also a Function.
 */
package reflect;

import kotlin.Function;
import kotlin.reflect.KCallable;

public abstract interface FunctionDescriptor<R> extends KCallable<R>, Function<R> {
    abstract boolean isExternal();

    abstract boolean isInfix();

    abstract boolean isInline();

    abstract boolean isOperator();

    @Override
    abstract boolean isSuspend();
}
