package remote

import app.request.execute
import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.parser.Parser
import telmetro.engine.HtmlParserFacade

class PageFetcher {
    /**
     * Downloads the page at vm and parses it as XML (the RSS feeds read through it).
     */
    suspend fun fetch(vm: String): Document = HtmlParserFacade.execute(vm, parser = Parser.xmlParser())
}
