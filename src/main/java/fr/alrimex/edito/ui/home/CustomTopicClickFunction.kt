/*
 * Click callback with no arguments that asks the given HomeFragment to open its topics picker.
 */
package fr.alrimex.edito.ui.home

internal class CustomTopicClickFunction(private val receiver: HomeFragment) : () -> Unit {
    override fun invoke() {
        receiver.openTopicsPicker()
    }
}
