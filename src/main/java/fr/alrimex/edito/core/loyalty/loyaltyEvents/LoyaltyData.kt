/*
 * Holds an event's type, time window, display count, flags and zones; the event constructors copy
 * all of these except the zones.
 */
package fr.alrimex.edito.core.loyalty.loyaltyEvents

data class LoyaltyData(
    var eventType: Int,
    var eventStartTime: Long,
    var eventEndTime: Long?,
    var remainingNumberOfDisplay: Int,
    var isCurrentSessionActive: Boolean,
    var isBlockedFroToday: Boolean,
    var displayZones: List<String>
)
