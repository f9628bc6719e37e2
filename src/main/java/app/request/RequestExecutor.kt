package app.request

import telmetro.engine.HtmlParserFacade
import app.scanner.Scanner

/**
 * Requests [url] with the shared [HttpClientHolder] and parses the response body with [scanner].
 * The URL of the request is passed to the parser along with the body.
 */
internal suspend fun <T> HtmlParserFacade.execute(
    url: String,
    configure: rk.c_2.() -> Unit = {
    },
    scanner: Scanner<T> = Scanner.create(),
): T {
    val response = HttpClientHolder.instance.request(url, configure)
    // The parser gets the URL taken from the response object, not the `url` argument.
    val responseUrl = sk.e_2.d(response).url.toString()
    val body = sk.e_2.b(response)
    return parse(body, scanner, responseUrl)
}
