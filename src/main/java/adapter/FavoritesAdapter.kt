/*
 * Shows bookmarked article summaries in profile cards with the title and the first topic's name. A
 * tap on a row opens the article. The icon is bound as already favorited, and its action removes
 * the bookmark and then calls onChanged, so the owner can reload.
 */
package adapter

import ads.AppNavigator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding
import app.content.ArticleManager
import app.helpers.FavoriteHelper
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

/**
 * Bookmarked articles; a row opens its article, its bookmark icon removes it and reloads the list.
 */
class FavoritesAdapter(context: Context, private val onChanged: () -> Unit) :
    BaseAdapter<ArticleSummaryEntity, FavoritesAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A position past the end of the list binds nothing.
         */
        val article = getItem(position) ?: return
        holder.binding.summaryText.text = article.title
        /**
         * An article with no topics shows an empty second line.
         */
        holder.binding.timeText.text = article.topics.firstOrNull()?.name ?: ""
        holder.binding.root.setOnClickListener { AppNavigator.openArticle(context, article) }
        FavoriteHelper.bindFavorite(context, true, holder.binding.rightIcon, {
            ArticleManager.removeBookmark(it.id)
            onChanged()
        }, article)
    }
}
