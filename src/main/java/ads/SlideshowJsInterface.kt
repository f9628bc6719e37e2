/*
 * A WebView JavaScript bridge: on an image click it opens SlideshowActivity for the bound article,
 * forwarding the page's message unchanged.
 */
package ads

import android.content.Context
import android.webkit.JavascriptInterface
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.ui.slideshow.SlideshowActivity

class SlideshowJsInterface(
    private val context: Context,
    private val article: ArticleSummaryEntity
) {
    /**
     * Only annotated methods can be called from page JavaScript.
     */
    @JavascriptInterface
    fun imageClicked(message: String) {
        context.startActivitySafely(
            SlideshowActivity.createInContentIntent(context, article, message)
        )
    }
}
