// Stand-in for the Teads ad SDK (tv.teads, not served): its remote error logger; no instance exists, since nothing is sent anywhere.
package tv.teads.sdk.utils.sumologger

class SumoLogger private constructor() {
    fun e(tag: String, message: String, throwable: Throwable?) {}
    fun j(tag: String, message: String, throwable: Throwable?) {}
    fun k(adLoaderId: Any?) {}

    companion object {
        @JvmStatic
        fun getLatestInstance(): SumoLogger? = null

        enum class c_2 {
            AdLoaderReady;

            fun b(): String = name
        }
    }
}
