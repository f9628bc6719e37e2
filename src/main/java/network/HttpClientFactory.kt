/*
 * Builds Ktor clients over a caller-supplied engine with timeouts, JSON negotiation through the
 * given Json, logging through HttpLogger and a custom status check. createClient is the public
 * entry, and each private extension configures one plugin inside the client builder. Server
 * errors, timeouts and unknown hosts reach callers as UnKnownRestException with an ErrorType,
 * while 4xx responses are returned normally.
 */
package network

import app.error.ErrorType
import app.log.LogTags
import config.ApiSdk
import config.Environment
import fr.alrimex.edito.core.rest.exception.UnKnownRestException
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.request
import io.ktor.serialization.kotlinx.json.json
import java.net.UnknownHostException
import kotlinx.serialization.json.Json

object HttpClientFactory {
	private fun HttpClientConfig<*>.configureClient(json: Json) {
		install(HttpTimeout) {
			configureTimeouts()
		}

		install(ContentNegotiation) {
			configureContentNegotiation(json)
		}

		install(Logging) {
			configureLogging()
		}

		// Turns off Ktor's own throw on non-2xx statuses, leaving status handling to the validator
		// below.
		expectSuccess = false

		HttpResponseValidator {
			configureResponseValidation()
		}
	}

	private fun HttpTimeout.HttpTimeoutCapabilityConfiguration.configureTimeouts() {
		// Values are milliseconds: whole requests, connects and gaps between packets each fail
		// after five seconds.
		requestTimeoutMillis = 5000
		connectTimeoutMillis = 5000
		socketTimeoutMillis = 5000
	}

	private fun ContentNegotiation.Config.configureContentNegotiation(json: Json) {
		json(json)
	}

	private fun Logging.Config.configureLogging() {
		logger = HttpLogger.create()
		// Production logs only INFO summaries; other environments log everything, headers and
		// bodies included.
		level = if (ApiSdk.configuration.environment == Environment.PROD) {
			LogLevel.INFO
		} else {
			LogLevel.ALL
		}
	}

	private fun HttpCallValidator.Config.configureResponseValidation() {
		validateResponse { response ->
			val statusCode = response.status.value

			if (statusCode > 200) { // log every status above 200
				LogTags.warn("[HTTP] call from ${response.request.url.host} return code $statusCode")
			}

			// Statuses below 300 fall through; 4xx returns without throwing, so a 404 is logged as
			// a warning and then handed back to the caller.
			when (statusCode) {
				in 300..399 -> throw  RedirectResponseException(response, "ERROR $statusCode")
				in 400..499 -> return@validateResponse
				in 500..599 -> throw ServerResponseException(response, "ERROR $statusCode")
				in 600..Int.MAX_VALUE -> throw ResponseException(response, "ERROR $statusCode")
			}

			return@validateResponse
		}

		// Redirect and 600+ exceptions, like any other failure not mapped here, are rethrown
		// unchanged after a warning.
		handleResponseExceptionWithRequest { exception, request ->
			val clientException = exception
			if (clientException is ServerResponseException) {
				throw UnKnownRestException(ErrorType.SERVER, clientException.message)
			}
			if (clientException is SocketTimeoutException || clientException is HttpRequestTimeoutException) {
				throw UnKnownRestException(ErrorType.TIMEOUT, clientException.message)
			}
			if (clientException is UnknownHostException) {
				throw UnKnownRestException(ErrorType.NETWORK, clientException.message)
			}
			LogTags.warn("[HTTP] about to throw up")
			throw clientException
		}
	}

	fun createClient(engine: HttpClientEngine, json: Json): HttpClient {
		return HttpClient(engine) {
			configureClient(json)
		}
	}
}
