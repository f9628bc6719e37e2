// Stand-in for the Teads ad SDK (tv.teads, not served): ad core input and asset display metrics.
package tv.teads.sdk.core

class a_2

data class AssetDisplay(val visibility: Int, val dpWidth: Int, val dpHeight: Int)
