/*
 * Shows related articles in a RecyclerView. Every row is inflated from RelatedArticleBinding and
 * wrapped in a RelatedArticleViewHolder. Binding forwards the item at the position, possibly null,
 * together with the adapter-wide showPremium flag.
 */
package app.home.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseAdapter
import app.binding.RelatedArticleBinding
import fr.alrimex.edito.logic.article.entity.ArticleEntity

class RelatedArticleAdapter(context: Context, private val showPremium: Boolean = false) :
    BaseAdapter<ArticleEntity.RelatedArticle, RelatedArticleAdapter.ItemViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RelatedArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every view type gets the same holder class; viewType is not consulted.
        return RelatedArticleViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem may yield null; the holder receives it as is and must handle it.
        holder.bind(getItem(position), showPremium)
    }

    /**
     * Holders must implement bind to receive the article, which may be null, and the showPremium
     * flag.
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(article: ArticleEntity.RelatedArticle?, showPremium: Boolean)
    }
}
