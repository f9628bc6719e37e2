package app.customization

import kotlin.jvm.internal.FunctionAdapter

import androidx.navigation.ui.AppBarConfiguration

/**
 * Adapts a Boolean lambda to AppBarConfiguration.OnNavigateUpListener; equality and hash follow the wrapped function, so two
 * wrappers around the same lambda compare equal.
 */
class FunctionWrapper(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean = function()

    override fun equals(other: Any?): Boolean = other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
