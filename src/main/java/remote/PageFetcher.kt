package remote

import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.parser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telmetro.engine.HtmlParserFacade
import java.net.URL

class PageFetcher {
    /**
     * Downloads the page at vm and parses it as XML (the RSS feeds read through it).
     */
    suspend fun fetch(vm: String): Document = withContext(Dispatchers.IO) {
        HtmlParserFacade.parse(URL(vm).readText(), Parser.xmlParser(), vm)
    }
}
