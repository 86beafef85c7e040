package reflect;

import functions.TypedFunction;

public abstract interface FunctionDescriptor<R> extends Descriptor<R>, TypedFunction<R> {
    abstract boolean isExternal();

    abstract boolean isInfix();

    abstract boolean isInline();

    abstract boolean isOperator();

    /**
     * Redeclares an inherited isSuspend alongside this interface's modifier flags.
     */
    @Override
    abstract boolean isSuspend();
}
