/*
 * Key type for the loyalty, purchase and topic maps of AnalyticsTracker; it declares no constants.
 */
package analytics

enum class LoyaltyTrackerTag
