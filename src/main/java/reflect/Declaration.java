package reflect;

/**
 * Combines Callable and Annotated and declares no members of its own.
 */
public abstract interface Declaration<T> extends Callable, Annotated {}
