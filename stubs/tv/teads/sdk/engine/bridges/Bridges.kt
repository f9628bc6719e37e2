// Stand-in for the Teads ad SDK (tv.teads, not served): bridges from the ad engine to the app; the logger bridge records performance marks.
package tv.teads.sdk.engine.bridges

class Bridges {
    val loggerBridge = LoggerBridge()

    class LoggerBridge {
        val marks = mutableListOf<String>()
        fun performance(mark: String) {
            marks.add(mark)
        }
    }
}
