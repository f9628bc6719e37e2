/*
 * Ktor logger sending each HTTP message to LogTags.info with an [HTTP] prefix.
 */
package network

import app.log.LogTags
import io.ktor.client.plugins.logging.Logger

class HttpLogger : Logger {
	override fun log(message: String) {
		LogTags.info("[HTTP] $message")
	}

	companion object Factory {
		fun create() = HttpLogger()
	}
}
