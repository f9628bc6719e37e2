/*
 * Groups menu items under a themed menu that carries optional light and dark images, background
 * colours and a subscribe flag. createDefault builds the fallback menu: the DEFAULT theme id, no
 * images or colours, and subscribe off, with the given items passed through unchanged.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class MenuItemV2Entity(
    val id: String,
    val image: String?,
    val darkImage: String?,
    val backgroundColor: String?,
    val backgroundDarkColor: String?,
    val showSubscribe: Boolean,
    val items: List<MenuItemEntity>
) {
    /**
     * Each value is the short code that id holds, and createDefault stores DEFAULT's value.
     */
    enum class MenuItemV2Theme(val value: String) {
        DEFAULT("DEFAULT"),
        RUGBYRAMA("RGB"),
        MIDI_OLYMPIQUE("MDO")
    }

    companion object {
        fun createDefault(menuItems: List<MenuItemEntity>): MenuItemV2Entity {
            return MenuItemV2Entity(
                id = MenuItemV2Theme.DEFAULT.value,
                image = null,
                darkImage = null,
                backgroundColor = null,
                backgroundDarkColor = null,
                showSubscribe = false,
                items = menuItems
            )
        }
    }
}
