// Stand-in for the analytics SDK behind XitiTracker's ol.* names (not identified, not served): a tracker that applies the privacy mode to events and queues them; flush empties the queue, nothing is sent.
package ol

import android.content.Context

class b0_2 private constructor(private val context: Context) {
    private var configuration: d_2? = null
    private var privacyMode = "optin"
    private var exemptEvents = emptyList<String>()
    private var exemptProperties = emptyList<String>()
    private var userId: String? = null
    private var userCategory: Any? = null
    val queue = mutableListOf<l_2>()

    companion object {
        private var instance: b0_2? = null

        /** One tracker per process, as the SDK's entry point hands out. */
        @JvmStatic
        fun d(context: Context): b0_2 = instance ?: b0_2(context).also { instance = it }
    }

    fun o(configuration: d_2) {
        this.configuration = configuration
    }

    fun l(mode: String) {
        privacyMode = mode
    }

    fun i(events: Array<String>, modes: Array<String>) {
        if (privacyMode in modes) exemptEvents = events.toList()
    }

    fun j(properties: Array<String>) {
        exemptProperties = properties.toList()
    }

    fun p(id: String?, category: Any?) {
        userId = id
        userCategory = category
    }

    fun m(event: l_2) {
        if (privacyMode != "exempt") {
            queue.add(event)
        } else if (exemptEvents.any { matches(it, event.name) }) {
            queue.add(l_2(event.name, event.data?.filterKeys { key -> exemptProperties.any { matches(it, key) } }))
        }
    }

    fun a() {
        queue.clear()
    }

    private fun matches(pattern: String, value: String): Boolean =
        if (pattern.endsWith("*")) value.startsWith(pattern.dropLast(1)) else pattern == value
}

class d_2 private constructor(val collectDomain: String?, val site: Int, val secure: Boolean) {
    class a_2 {
        private var collectDomain: String? = null
        private var site = 0
        private var secure = true
        fun f(domain: String) = apply { collectDomain = domain }
        fun m(site: Int) = apply { this.site = site }
        fun d(secure: Boolean) = apply { this.secure = secure }
        fun a() = d_2(collectDomain, site, secure)
    }
}

class l_2(val name: String, val data: Map<String, Any?>?)
