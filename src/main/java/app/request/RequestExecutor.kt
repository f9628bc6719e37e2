package app.request

import telmetro.engine.HtmlParserFacade
import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.parser.Parser
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request

/**
 * Requests [url] with the shared [HttpClientHolder] and parses the response body with [parser].
 * The URL of the request is passed to the parser along with the body.
 */
internal suspend fun HtmlParserFacade.execute(
    url: String,
    configure: HttpRequestBuilder.() -> Unit = {
    },
    parser: Parser = Parser.htmlParser(),
): Document {
    val response = HttpClientHolder.instance.request(url, configure)
    // The parser gets the URL taken from the response object, not the `url` argument.
    val responseUrl = response.request.url.toString()
    val body = response.bodyAsText()
    return parse(body, parser, responseUrl)
}
