package app.consent

/**
 * Consent vendors the app checks, by their consent-notice vendor id.
 */
enum class FeatureKey(private val vendorId: String) {
    /**
     * Returns the vendor id this key was declared with, unchanged.
     */
    ATINTERNET("at-internet");

    fun id(): String = vendorId
}
