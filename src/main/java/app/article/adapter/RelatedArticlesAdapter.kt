/*
 * Shows related articles as numbered cards in a RecyclerView list. The adapter inflates one card
 * binding per row, and each view holder fills that card from the item at its position. Tapping a
 * card opens the article through the navigator, using the adapter's context. Items come from
 * BaseAdapter's getItem and are cast to a nullable RelatedArticle.
 */
package app.article.adapter

import adapter.BaseAdapter
import ads.AppNavigator
import ads.loadImage
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import fr.alrimex.edito.logic.article.entity.ArticleEntity.RelatedArticle

class RelatedArticlesAdapter(context: Context) :
    BaseAdapter<RelatedArticle, RelatedArticlesAdapter.RelatedArticleViewHolder>(context) {

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        // The position is passed along so that the card can show its rank in the list.
        holder.bind(getItem(position) as RelatedArticle?, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
        return RelatedArticleViewHolder(
            CardItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    inner class RelatedArticleViewHolder(
        private val binding: CardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(element: RelatedArticle?, index: Int) {
            // A null item leaves the card's views untouched and sets no click listener.
            if (element != null) {
                binding.apply {
                    thumbnail.loadImage(element.imageUrl)
                    subtitle.text = element.title
                    // The icon is shown only for articles that are not free.
                    icon.visibility = if (element.isFree) View.GONE else View.VISIBLE
                    caption.text = element.topicName
                    // 1-based position shown to the user
                    title.text = (index + 1).toString()
                    // The listener captures this row's element, so each card opens its own article
                    // even after the views are rebound.
                    root.setOnClickListener { view ->
                        openArticle(this@RelatedArticlesAdapter, element,  view)
                    }
                }
            }
        }

        /**
         * Navigation takes the article id and title from the item and the context from the
         * enclosing adapter.
         */
        private fun openArticle(adapter: RelatedArticlesAdapter, topArticle: RelatedArticle, view: View) {
            AppNavigator.openArticle(
                context = adapter.context,
                articleId = topArticle.id,
                title = topArticle.title,
            )
        }
    }
}
