/*
 * Turns article HTML into complete WebView pages and picks per-format icons. buildArticleHtml
 * wraps a body in a document whose stylesheet and tweet theme follow night mode and whose CSS
 * variables carry colour and font size. buildSlideshowHtml only adds a body id, and
 * insertTeadsSlot edits a body string on its own.
 */
package article2

import android.content.Context
import android.graphics.drawable.Drawable
import ads.ColorHelper
import ads.DeviceUtils
import androidx.appcompat.content.res.AppCompatResources
import app.resources2.ArticleColorRes
import app.resources2.ColorRes
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import preferences.FontScale

object DrawableLoader {

	fun buildArticleHtml(context: Context, articleBody: String, bodyId: String? = null): String {
		val isNightMode = DeviceUtils.isNightMode(context.resources)
		val cssFileName = if (isNightMode) "/style-darkmode.css" else "/style.css"
		val twitterTheme = if (isNightMode) "dark" else "light"

		val stylesheetPath =
			"<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset$cssFileName\" />"

		val twitterMetaTag = "<meta name=\"twitter:widgets:theme\" content=\"$twitterTheme\">"

		val twitterScriptPath = "<script src=\"file:///android_asset/injection.js\"></script>"

		val hexColorString = ColorHelper.formatColorHex(context, ColorRes.primaryColor)
		val fontSize = FontScale.scale * 16

		return buildString {
			append("<!DOCTYPE html>")
			append("<html>")
			append("<head>")
			append(twitterMetaTag)
			append(" ")
			append(stylesheetPath)
			append(twitterScriptPath)
			append("<style>")
			// Pages style themselves through these two custom properties; a scale of 1.5 turns the
			// base 16 into 24.
			append(":root{--primary-color: $hexColorString;--font-size: " + fontSize + "px;}")
			append("</style>")
			append("</head>")
			// A null bodyId yields "<body >" with no id; the slideshow variant passes SLIDESHOW so
			// CSS can target it.
			append("<body ${ bodyId?.let { "id='$bodyId'" } ?: ""}>")
			// Only this exact, case-sensitive opening tag is rewritten; tweet blockquotes with
			// other attributes keep their cards.
			append(
				articleBody.replace(
					"<blockquote class=\"twitter-tweet\">",
					"<blockquote class=\"twitter-tweet\" data-cards=\"hidden\" cards=\"hidden\">",
					false
				)
			)
			append("</body>")
			append("</html>")
		}
	}

	fun buildSlideshowHtml(context: Context, articleBody: String): String {
		return buildArticleHtml(context, articleBody, "SLIDESHOW")
	}

	/**
	 * Formats without a listed icon give null, so callers must handle a missing drawable.
	 */
	fun getFormatDrawable(context: Context, format: ArticleEntity.Format): Drawable? {
		return when (format) {
			ArticleEntity.Format.VIDEO -> AppCompatResources.getDrawable(context, ArticleColorRes.videoIcon)
			ArticleEntity.Format.DIAPORAMA -> AppCompatResources.getDrawable(context, ArticleColorRes.diaporamaIcon)
			ArticleEntity.Format.LIVE -> AppCompatResources.getDrawable(context, ArticleColorRes.liveIcon)
			ArticleEntity.Format.PODCAST -> AppCompatResources.getDrawable(context, ArticleColorRes.podcastIcon)
			else -> null
		}
	}

	fun insertTeadsSlot(articleBody: String): String {
		val livePostPresent = articleBody.contains("\"live-post\"", false)
		val twitterTweetPresent = articleBody.contains("twitter-tweet", false)
		val isTeadsEnabled: Boolean = livePostPresent.or(twitterTweetPresent).not()
		// the ad slot goes after the second paragraph, or after the first one when embeds are present
		val teadsInjectionIndex = if (isTeadsEnabled) 1 else 0

		// Split drops the "</p>" separators, so each block but the last gets one back;
		// "<p>a</p><p>b</p>" gives ["<p>a","<p>b",""], and index 1 puts the slot after "<p>b</p>".
		val blocks = articleBody.split("</p>", ignoreCase = false)
		var result = ""
		val lastIndex = blocks.count() - 1
		blocks.forEachIndexed { index, block ->
			if (index == lastIndex) {
				result += block
			} else {
				result += block + "</p>"
			}
			// A body without "</p>" is one block at index 0, so it gets the slot at its end only
			// when embeds are present.
			if (index == teadsInjectionIndex) {
				result += "<div id='teadsV5'></div>"
			}
		}
		return result
	}
}
