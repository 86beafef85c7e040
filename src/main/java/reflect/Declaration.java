package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KDeclarationContainer;

/**
 * Combines KDeclarationContainer and KAnnotatedElement and declares no members of its own.
 */
public abstract interface Declaration<T> extends KDeclarationContainer, KAnnotatedElement {}
