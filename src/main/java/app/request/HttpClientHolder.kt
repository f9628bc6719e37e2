/*
 * Keeps one shared ktor HttpClient on the OkHttp engine with redirects followed, and sends
 * requests through it. The caller passes a URL and a builder lambda that adjusts the request
 * before it runs.
 */
package app.request

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Holds the shared HTTP client and sends requests through it.
 */
internal class HttpClientHolder(private val client: HttpClient) {

    companion object {
        /**
         * Built once, when the companion is first used, and then reused by every caller.
         */
        val instance: HttpClientHolder = HttpClientHolder(
            HttpClient(httpClientEngine()) {
                followRedirects = true
            }
        )
    }

    suspend fun request(
        url: String,
        builder: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        val httpClient = client
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        builder.invoke(requestBuilder)
        // Set after the caller's builder runs, so any method the builder chose is replaced and
        // each request goes out as GET.
        requestBuilder.method = HttpMethod.Get
        return HttpStatement(requestBuilder, httpClient).execute()
    }
}

internal fun httpClientEngine(): HttpClientEngine = OkHttp.create()
