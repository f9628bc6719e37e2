/*
 * A shared function object that returns false every time it is called.
 */
package fr.alrimex.edito.ui.account.preferences

object FalseSupplier : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
