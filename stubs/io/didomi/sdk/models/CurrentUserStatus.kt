// Stand-in for the Didomi consent SDK (io.didomi.sdk, not served): current consent status with its regulation and vendors.
package io.didomi.sdk.models

data class CurrentUserStatus(
    val regulation: Regulation?,
    val vendors: Map<String, VendorStatus>,
) {
    data class Regulation(val value: String)

    data class VendorStatus(val id: String, val enabled: Boolean)
}
