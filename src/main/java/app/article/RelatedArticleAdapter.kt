/*
 * Shows related articles as image cards. onCreateViewHolder inflates a fresh binding for each row
 * and passes on the favorite callback. onBindViewHolder hands the item at that position to its
 * holder.
 */
package app.article

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseAdapter
import app.binding.ImageCardBinding
import fr.alrimex.edito.logic.article.entity.ArticleEntity

class RelatedArticleAdapter(context: Context,private val onRelatedFavoriteClick: (ArticleEntity.RelatedArticle) -> Unit) : BaseAdapter<ArticleEntity.RelatedArticle, RelatedArticleViewHolder>(context) {

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        // If there is no item at this position, binding is skipped and the row keeps its earlier
        // contents.
        val relatedArticle = getItem(position) ?: return
        holder.bind(relatedArticle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RelatedArticleViewHolder(
        context,
        ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onRelatedFavoriteClick
    )

}
