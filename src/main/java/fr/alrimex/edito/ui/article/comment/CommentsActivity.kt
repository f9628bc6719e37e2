/*
 * Loads one article's comments through ArticleViewModel and renders articleState in
 * CommentAdapter. Reply, report, block and post all go through the view model, whose state flows
 * are collected in lifecycleScope. A successful article load clears the reply target and refills
 * the adapter. The article id comes from the intent built by createIntent.
 */
package fr.alrimex.edito.ui.article.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AppNavigator
import app.binding.CommentsBinding
import article.ArticleViewModel
import base.BaseActivity
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.coroutines.launch
import outcome.UiState2
import session.FeatureFlags

/**
 * The comments of one article: pull to refresh, reply to a comment, report and block, and post a
 * new comment when logged in.
 */
class CommentsActivity : BaseActivity() {

    /**
     * Read lazily; a missing extra throws IllegalArgumentException on first use, which happens at
     * the loadArticle call in onCreate.
     */
    internal val articleId: String by lazy {
        intent.getStringExtra(EXTRA_ARTICLE_ID) ?: throw IllegalArgumentException("Extra $EXTRA_ARTICLE_ID required")
    }
    internal lateinit var binding: CommentsBinding
    internal val viewModel: ArticleViewModel by ViewModelLazy(
        ArticleViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )
    /**
     * The comment that a posted text answers; when null, a top-level comment is posted. It is
     * reset on every successful article load.
     */
    private var replyTo: CommentEntity? = null
    /**
     * The reply callback ignores the position. The block callback ignores the flag and calls
     * searchArticles with the pseudo.
     */
    private val adapter by lazy {
        CommentAdapter(
            this,
            { comment, text -> viewModel.reportComment(comment, text) },
            { comment, _ -> onCommentClicked(comment) },
            { pseudo, _ -> viewModel.searchArticles(pseudo) }
        )
    }

    private fun onCommentClicked(comment: CommentEntity) {
        // Replying needs a session; a logged-out user is sent to login and no highlight is set.
        if (!FeatureFlags.isLoggedIn()) {
            AppNavigator.openLogin(this)
            return
        }
        replyTo = comment
        adapter.highlight(comment)
    }

    private fun submitComment() {
        if (!FeatureFlags.isLoggedIn()) {
            AppNavigator.openLogin(this)
            return
        }
        val text = binding.searchInput.text?.toString().orEmpty()
        // Blank text is not sent. replyTo decides between a reply and a new comment.
        if (text.isNotBlank()) viewModel.postComment(articleId, text, replyTo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(CommentAdapter.CommentItemDecoration(this))
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.loadArticle(articleId) }
        binding.imageView.setOnClickListener { submitComment() }

        lifecycleScope.launch {
            viewModel.articleState.collect { state ->
                binding.refreshLayout.isRefreshing = state is UiState2.Loading
                // Any success resets replyTo, so a pull to refresh also drops a pending reply.
                if (state is UiState2.Success) {
                    replyTo = null
                    adapter.setComments(state.value as List<CommentEntity>)
                }
            }
        }
        // A report or a block reloads the list; a posted comment too.
        lifecycleScope.launch { viewModel.reportState.collect(CommentsLoadCollector(this@CommentsActivity)) }
        // searchState is the flow that the block callback triggers.
        lifecycleScope.launch { viewModel.searchState.collect(CommentsRefreshCollector(this@CommentsActivity)) }
        lifecycleScope.launch {
            viewModel.commentPostState.collect { state ->
                CommentPostCollector(this@CommentsActivity).emit(state)
                // The collector handles the post result first. On success the article is reloaded,
                // and that load's success then clears replyTo.
                if (state is UiState2.Success) viewModel.loadArticle(articleId)
            }
        }
        // First load; a pull to refresh and a successful post repeat this same call.
        viewModel.loadArticle(articleId)
    }

    companion object {
        private const val EXTRA_ARTICLE_ID = "CommentsActivity.EXTRA_ARTICLE_ID"

        fun createIntent(context: Context, articleId: String): Intent =
            Intent(context, CommentsActivity::class.java).putExtra(EXTRA_ARTICLE_ID, articleId)
    }
}
