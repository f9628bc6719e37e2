/*
 * Fills a results card from an article summary: its title, a badge and left icon for paid
 * articles, the publish day and hour, the first topic name and the first picture. The favorite
 * icon is handed to FavoriteHelper together with onFavoriteClick. Tapping the title or the picture
 * opens the article through AppNavigator with its id and title. Items that are not articles are
 * ignored.
 */
package app.search.results

import android.content.Context
import android.view.View
import ads.AppNavigator
import ads.DateFormatter
import ads.loadImage
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import app.binding.ProfileCardBinding
import session.FeatureFlags
import app.helpers.FavoriteHelper

class ArticleViewHolder(
    private val binding: ProfileCardBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
) : BaseViewHolder(binding) {

    // --- Internal actions -----------------------------------------------------------------------

    private fun openArticleFromTitle(context: Context, article: ArticleSummaryEntity, view: View) {
        AppNavigator.openArticle(context, article.id, article.title)
    }

    private fun openArticleFromImage(context: Context, article: ArticleSummaryEntity, view: View) {
        AppNavigator.openArticle(context, article.id, article.title)
    }

    // --- Overridden methods ---------------------------------------------------------------------

    override fun bind(wrapper: ListItem) {
        // A holder given any other ListItem kind returns here, so its views keep whatever they
        // last showed.
        if (wrapper !is ListItem.ArticleItem) return

        val entity = wrapper.entity
        val context = binding.root.context

        binding.summaryText.text = entity.title
        // Both views are set on every bind, GONE included, so a recycled card does not keep the
        // badge from an earlier paid article.
        binding.badge.visibility = if (!entity.isFree) View.VISIBLE else View.GONE
        binding.leftIcon.visibility = if (!entity.isFree) View.VISIBLE else View.GONE
        // The relative day text and the hour-and-minute text both come from publishedAt, joined by
        // a fixed separator.
        binding.nameText.text = DateFormatter.formatRelativeDay(entity.publishedAt, context) + " à " +
                DateFormatter.toHourMinute(entity.publishedAt)
        // Falls back to an empty string when there is no topic, so a recycled card does not keep
        // an older topic name.
        binding.timeText.text = entity.topics.firstOrNull()?.name ?: ""
        // The last URL of the first picture is loaded; with no picture or no URL, the avatar is
        // cleared.
        val url = entity.pictures.firstOrNull()?.urls?.lastOrNull()
        if (url != null) {
            binding.avatar.loadImage(url)
        } else {
            // Without this, a reused card would still show the previous article's image.
            binding.avatar.setImageDrawable(null)
        }

        // Enabled only if the article is not free and FeatureFlags.isLoggedIn() is true; for
        // example, a free article is always disabled, whatever the login state.
        val isFavoriteEnabled = !entity.isFree && FeatureFlags.isLoggedIn()
        FavoriteHelper.bindFavorite(context, isFavoriteEnabled, binding.rightIcon, onFavoriteClick, entity)

        // Listeners are reset on each bind so they capture the entity shown now, not one from an
        // earlier binding.
        binding.summaryText.setOnClickListener { openArticleFromTitle(context, entity, it) }
        binding.avatar.setOnClickListener { openArticleFromImage(context, entity, it) }
    }
}
