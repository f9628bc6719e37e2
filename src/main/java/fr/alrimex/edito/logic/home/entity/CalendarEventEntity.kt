/*
 * Describes a calendar event and its nested category (name and icon); startTime stays a plain
 * String rather than a parsed time.
 */
package fr.alrimex.edito.logic.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventEntity(
    val id: String,
    val category: Category,
    val title: String,
    val startTime: String,
    val location: String
): java.io.Serializable {

    @Serializable
    data class Category(
        val name: String,
        val icon: String
    ): java.io.Serializable
}
