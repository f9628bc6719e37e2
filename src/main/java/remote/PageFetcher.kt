package remote

import telmetro.engine.HtmlParserFacade
import page.ParsedPage
import parser.PageParser
import request.execute

class PageFetcher {
    /**
     * Suspends until HtmlParserFacade.execute finishes parsing vm with a fresh default parser.
     */
    suspend fun fetch(vm: String): ParsedPage = HtmlParserFacade.execute(vm, parser = PageParser.defaultParser())
}
