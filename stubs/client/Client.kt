// Stand-in for the client of the ad SDK that app/scheduler/ClientProvider builds (library not identified, not served): a client bound to the application context.
package client

import android.content.Context

class Client private constructor(val context: Context) {
    class Builder(private val context: Context) {
        fun build() = Client(context.applicationContext)
    }
}
