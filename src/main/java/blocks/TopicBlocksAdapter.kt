package blocks

import adapter.BaseAdapter
import ads.AppNavigator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.FooterBinding2
import app.binding.ProfileCardBinding
import app.helpers.FavoriteHelper
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.article.entity.TopicEntity
import session.FeatureFlags

/**
 * A topic page's blocks as rows: block titles, then their articles; a row opens its article and
 * its bookmark icon goes to onSaveClick.
 */
class TopicBlocksAdapter(
    context: Context,
    private val onSaveClick: (ArticleSummaryEntity) -> Unit,
    private val onOpenTopicById: (String, String) -> Unit,
    private val onOpenPath: (String, String?) -> Unit,
    private val onOpenMenuEntity: (TopicMenuEntity) -> Unit,
    private val onOpenPreferences: () -> Unit,
    private val onUnsupportedMenuAction: (BlockItem.Title.Action) -> Unit,
    private val onOpenLink: (LinkEntity) -> Unit,
) : BaseAdapter<Any, TopicBlocksAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(blocks: List<BlockItem>) = setItems(blocks.flatMap { block ->
        when (block) {
            is BlockItem.ArticlesList -> listOfNotNull(block.title) + block.articles
            is BlockItem.SingleArticle -> listOfNotNull(block.title, block.article)
            is BlockItem.Title -> listOfNotNull(block.title)
            else -> emptyList()
        }
    })

    fun submitWithAds(blocks: List<BlockItem>, dfp: TopicEntity.DfpData) = submit(blocks)

    override fun getItemViewType(position: Int) = if (getItem(position) is ArticleSummaryEntity) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == 1) ProfileCardBinding.inflate(inflater, parent, false)
            else FooterBinding2.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val binding = holder.binding
        if (binding is FooterBinding2) {
            binding.labelText.text = item as String
            binding.labelText.setTypeface(null, Typeface.BOLD)
            return
        }
        val article = item as ArticleSummaryEntity
        binding as ProfileCardBinding
        binding.summaryText.text = article.title
        binding.timeText.text = article.topics.firstOrNull()?.name ?: ""
        binding.root.setOnClickListener { AppNavigator.openArticle(context, article) }
        FavoriteHelper.bindFavorite(context, FeatureFlags.isLoggedIn(), binding.rightIcon, onSaveClick, article)
    }
}
