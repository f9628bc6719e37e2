/*
 * Turns an HTML string into a ksoup Document by delegating to the supplied Parser.
 */
package telmetro.engine

import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.parser.Parser

object HtmlParserFacade {
    fun parse(html: String, parser: Parser, baseUri: String): Document {
        return parser.parseInput(html, baseUri)
    }
}
