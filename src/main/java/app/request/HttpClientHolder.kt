package app.request

/**
 * Holds the shared HTTP client and sends requests through it.
 */
internal class HttpClientHolder(private val client: fk.a_2) {

    companion object {
        /**
         * One client instance, created once and shared by every request sent through `instance`.
         */
        val instance: HttpClientHolder = HttpClientHolder(
            fk.c_2.a(httpClientEngine()) {
                l(true)
            }
        )
    }

    suspend fun request(
        url: String,
        builder: rk.c_2.() -> Unit
    ): sk.c_2 {
        val httpClient = client
        val requestBuilder = rk.c_2()
        rk.e_2.b(requestBuilder, url)
        // The caller's builder runs after the URL has been applied.
        builder.invoke(requestBuilder)
        requestBuilder.n(vk.t_2.b.a())
        return sk.g_2(requestBuilder, httpClient).d()
    }
}
