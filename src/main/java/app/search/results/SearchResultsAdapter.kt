/*
 * Turns a SearchResultEntity into a flat list of rows: a topics header, a limited number of topics
 * and a load-more row, then an articles header and every article. The adapter keeps the last
 * result and a showAllTopics flag. The load-more holder calls onLoadMoreClicked, which sets the
 * flag and rebuilds the list from the stored result. Each ListItem kind maps to one view type, and
 * onCreateViewHolder builds the matching holder with the click callbacks it needs.
 */
package app.search.results

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import app.binding.FrameButtonBinding
import app.binding.ItemTitleBinding
import app.binding.LabelBinding
import app.binding.ProfileCardBinding
import app.resources2.StringRes
import adapter.BaseAdapter
import search.SearchResultEntity

/**
 * Adaptateur pour afficher les résultats de recherche.
 * Gère trois sections : sujets, articles et bouton "Charger plus".
 */
class SearchResultsAdapter(
    context: Context,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onTopicClick: (SearchTopicResultEntity) -> Unit,
) : BaseAdapter<ListItem, BaseViewHolder>(context) {

    companion object {
        /**
         * Topics shown before expanding; for example, 5 topics give 3 topic rows plus a load-more
         * row, while exactly 3 give 3 rows and no load-more row.
         */
        private const val TOPICS_INITIAL_LIMIT = 3
        private const val VIEW_TYPE_TOPIC = 0
        private const val VIEW_TYPE_ARTICLE = 1
        private const val VIEW_TYPE_HEADER = 10
        private const val VIEW_TYPE_LOAD_MORE = 11
    }

    private var searchResult: SearchResultEntity? = null
    private var showAllTopics = false

    /**
     * Met à jour les résultats affichés.
     * Reconstruit la liste à partir des sections sujets et articles.
     */
    fun setSearchResult(searchResultEntity: SearchResultEntity) {
        // Both are reset before the empty check, so each new result starts collapsed, and after an
        // empty one a load-more click rebuilds from null into an empty list.
        showAllTopics = false
        searchResult = null

        // With neither topics nor articles, the list is cleared and no result is kept.
        if (searchResultEntity.topics.isEmpty() && searchResultEntity.articles.isEmpty()) {
            clearItems()
            return
        }

        searchResult = searchResultEntity
        setItems(buildItems(searchResultEntity))
    }

    /**
     * Construit la liste d'items à partir des résultats.
     */
    private fun buildItems(result: SearchResultEntity?): List<ListItem> {
        result ?: return emptyList()

        val items = mutableListOf<ListItem>()

        // Items are appended in display order: topics header, topics, load-more, then articles
        // header and articles; this order defines the adapter positions.
        if (result.topics.isNotEmpty()) {
            items += ListItem.HeaderItem(StringRes.topicsTitle)
            val topicsToDisplay = if (!showAllTopics) {
                result.topics.take(TOPICS_INITIAL_LIMIT)
            } else {
                result.topics
            }
            items += topicsToDisplay.map { ListItem.TopicItem(it as SearchTopicResultEntity) }
            // The load-more row appears only while collapsed and only when the topics exceed the
            // limit.
            if (!showAllTopics && result.topics.size > TOPICS_INITIAL_LIMIT) {
                items += ListItem.LoadMoreItem
            }
        }

        if (result.articles.isNotEmpty()) {
            items += ListItem.HeaderItem(StringRes.articlesTitle)
            items += result.articles.map { ListItem.ArticleItem(it as ArticleSummaryEntity) }
        }

        return items
    }

    /**
     * Affiche tous les sujets sans limitation.
     */
    private fun onLoadMoreClicked() {
        // Repeat clicks do nothing; once expanded, the rebuilt list has no load-more row anyway.
        if (showAllTopics) return
        showAllTopics = true

        // Rebuilt from the stored result rather than the current rows, so the full topic list is
        // followed by the same article rows.
        val rebuiltList = buildItems(searchResult)
        setItems(rebuiltList)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or any kind outside the four falls to the else branch and throws with the
        // position.
        return when (getItem(position)) {
            is ListItem.TopicItem -> VIEW_TYPE_TOPIC
            is ListItem.ArticleItem -> VIEW_TYPE_ARTICLE
            is ListItem.HeaderItem -> VIEW_TYPE_HEADER
            is ListItem.LoadMoreItem -> VIEW_TYPE_LOAD_MORE
            else -> throw Exception("Unexpected position: $position")
        }
    }

    /**
     * Lie les données à la vue selon le type d'item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null item leaves the holder unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Crée le view holder correspondant au type de vue.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The codes here must match those returned by getItemViewType; an unknown code throws.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemTitleBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            VIEW_TYPE_TOPIC -> {
                val binding = LabelBinding.inflate(inflater, parent, false)
                TopicViewHolder(binding, onTopicClick)
            }

            VIEW_TYPE_LOAD_MORE -> {
                val binding = FrameButtonBinding.inflate(inflater, parent, false)
                // Passes the adapter's own onLoadMoreClicked, so the button expands the topics
                // inside this adapter instead of notifying the caller.
                LoadMoreViewHolder(binding, ::onLoadMoreClicked)
            }

            VIEW_TYPE_ARTICLE -> {
                val binding = ProfileCardBinding.inflate(inflater, parent, false)
                ArticleViewHolder(binding, onFavoriteClick)
            }

            else -> throw Exception("Unexpected viewType: $viewType")
        }
    }
}
