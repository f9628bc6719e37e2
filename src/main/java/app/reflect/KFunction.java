/*
 * Callable that is also a Kotlin Function, adding function modifier flags.
 */
package app.reflect;

import kotlin.Function;

public interface KFunction extends KCallable, Function {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isSuspend();
}
