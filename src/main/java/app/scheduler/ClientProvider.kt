/*
 * Builds one Client on the first request and returns that same cached instance on every later
 * call.
 */
package app.scheduler

import android.content.Context
import client.Client

internal object ClientProvider {
    private var client: Client? = null

    fun getClient(context: Context): Client {
        return client ?: Client.Builder(context).build().also {
            client = it
        }
    }
}
