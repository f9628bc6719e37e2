// Stand-in for the Teads ad SDK (tv.teads, not served): ad assets and their end-screen settings.
package tv.teads.sdk.core.model

open class Asset(private val id: Int) {
    fun a(): Int = id
}

class VideoAsset(id: Int, private val duration: Float, val settings: Settings) : Asset(id) {
    fun g(): Float = duration

    class Settings(val endscreen: EndscreenSettings?) {
        class EndscreenSettings(private val callButton: CallButton?, private val title: String?) {
            fun b(): CallButton? = callButton
            fun d(): String? = title
        }

        class CallButton(private val label: String?, private val id: String?) {
            fun a(): String? = label
            fun b(): String? = id
        }

        enum class a_2(private val id: String) {
            BOOK_NOW("book_now"), CONTACT_US("contact_us"), LEARN_MORE("learn_more"), REPLAY("replay"),
            SHOP_NOW("shop_now"), SIGN_UP("sign_up"), DOWNLOAD("download");

            fun b(): String = id
        }
    }
}
