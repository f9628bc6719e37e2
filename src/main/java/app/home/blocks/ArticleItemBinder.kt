/*
 * Fills one article row of a home list from an ArticleSummaryEntity: badges, topic label, title,
 * image, format icon, click handlers and up to three related articles. Every optional view gets an
 * explicit visibility on each call, so a recycled row never keeps the state of the article it
 * showed before.
 */
package app.home.blocks

import android.content.Context
import android.view.View
import ads.AppNavigator
import ads.DeviceUtils
import ads.loadImage
import app.binding.DetailPanelBinding
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import article2.DrawableLoader

/**
 * Each listener is set again on each call, so a click always acts on the article bound last.
 */
fun DetailPanelBinding.bind(
    context: Context,
    article: ArticleSummaryEntity,
    onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    relatedArticleAdapter: RelatedArticleAdapter,
    showTopDivider: Boolean){

    // Top divider
    divider.visibility = if (showTopDivider) View.VISIBLE else View.GONE

    // Premium icons
    badge.visibility =
        if (!article.isFree) View.VISIBLE else View.GONE

    // Category text
    footerText.text = article.topics.firstOrNull()?.name.orEmpty()

    // Title
    title.text = article.title

    // Subtitle (only Tablet)
    if (DeviceUtils.isTablet(context.resources)) {
        // The subtitle shows only on tablets with a non-null subtitle, and every other case hides
        // it.
        article.subtitle?.let {
            subtitle.text = it
            subtitle.visibility = View.VISIBLE
        } ?: run {
            subtitle.visibility = View.GONE
        }
    } else
        subtitle.visibility = View.GONE

    // Image
    article.pictures.firstOrNull()?.urls?.lastOrNull()
        ?.let { avatar.loadImage(it) } ?: avatar.setImageDrawable(null)

    // Premium indicator
    footerSpacer.visibility =
        if (!article.isFree) View.VISIBLE else View.GONE

    // Format icon
    DrawableLoader.getFormatDrawable(context, article.format)?.let {
        // When getFormatDrawable gives null for this format, the left icon is hidden.
        iconLeft.setImageDrawable(it)
        iconLeft.visibility = View.VISIBLE
    } ?: run {
        iconLeft.visibility = View.GONE
    }

    // Favorite button
    iconRight.setOnClickListener {
        // The caller decides how to handle a favorite click. This block only forwards the bound
        // article.
        onFavoriteClick(article)
    }

    // Click
    root.setOnClickListener {
        onArticleClick(article, it)
    }

    // Related articles
    footerDivider.visibility =
        if (article.relatedArticles.isEmpty()) View.GONE else View.VISIBLE
    // The divider, list and caption share one emptiness test, so they always appear or hide
    // together.
    recycler.visibility =
        if (article.relatedArticles.isEmpty()) View.GONE else View.VISIBLE
    caption.visibility =
        if (article.relatedArticles.isEmpty()) View.GONE else View.VISIBLE
    // Only the first three related articles reach the adapter. With five, items 0–2 show, and an
    // empty list clears it.
    relatedArticleAdapter.setItems(article.relatedArticles.take(3))
}

/**
 * Navigation uses the clicked view's context, not the context passed to bind.
 */
private fun onArticleClick(article: ArticleSummaryEntity, view: View) {
    AppNavigator.openArticle(view.context, article)
}
