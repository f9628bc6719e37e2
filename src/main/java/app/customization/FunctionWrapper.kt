package app.customization

import kotlin.jvm.internal.FunctionAdapter

import m1.b_2

/**
 * Adapts a Boolean lambda to b_2.b_3; equality and hash follow the wrapped function, so two
 * wrappers around the same lambda compare equal.
 */
class FunctionWrapper(private val function: () -> Boolean) : b_2.b_3, FunctionAdapter {
    override fun a(): Boolean = function()

    override fun equals(other: Any?): Boolean = other is b_2.b_3 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
