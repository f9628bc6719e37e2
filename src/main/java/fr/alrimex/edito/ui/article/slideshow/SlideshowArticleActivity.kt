/*
 * Shows one article in slideshow form. It first fills the header, dates, slideshow, comment button
 * and bottom menu from the summary carried by the launching intent. It then asks the view model to
 * load the full article and collects its state flow. When a success state holding a full article
 * arrives, the content is rendered as HTML in a web view, the comment button gets the real count,
 * and the article is reported to analytics once. The bottom menu toggles bookmarks (or opens login
 * when bookmarks are off), shares, opens comments or preferences, or closes the screen.
 */
package fr.alrimex.edito.ui.article.slideshow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ads.AppNavigator
import ads.DateFormatter
import ads.formatRelativeDay
import ads.shareArticle
import analytics.Analytics
import base.BaseActivity
import ui.slideshow.SlideshowController
import binding.SlideshowArticleBinding
import session.FeatureFlags
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.resources2.ArticleColorRes
import app.resources2.ColorRes
import app.resources2.StringRes
import app.resources2.StyleIds
import app.resources2.ViewIds
import outcome.UiState
import viewmodel.MainArticleViewModel
import article2.DrawableLoader

/**
 * The activity is its own collector for the view model's state flow, so every emitted UiState
 * arrives in emit.
 */
class SlideshowArticleActivity : BaseActivity(), FlowCollector<UiState<*>> {
    private lateinit var binding: SlideshowArticleBinding
    private val viewModel: MainArticleViewModel by viewModels()

    /**
     * Read lazily on first use in onCreate; a missing extra, or one of another type, throws
     * IllegalArgumentException and the screen cannot open.
     */
    private val articleSummary by lazy {
        // The typed overload of getSerializableExtra only exists from API 33 on
        val extra = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(EXTRA_ARTICLE, ArticleSummaryEntity::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_ARTICLE) as? ArticleSummaryEntity
        }
        extra
            ?: throw IllegalArgumentException("Extra $EXTRA_ARTICLE:${ArticleSummaryEntity::class.java.simpleName} required for ${SlideshowArticleActivity::class.java.simpleName}")
    }

    // Set once the loaded article has been reported, so it is tracked only once
    private var tracked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SlideshowArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The summary is bound before the load starts, so title, dates and slideshow are visible
        // while the full article is still loading.
        bindArticle(articleSummary)
        viewModel.cacheArticle(articleSummary)
        // Collecting in lifecycleScope ties the collection to the activity, so it is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.articleState.collect(this@SlideshowArticleActivity)
        }
    }

    /**
     * Only a Success state whose data is an ArticleEntity changes the screen; any other state, or
     * success data of another type, is ignored.
     */
    override suspend fun emit(value: UiState<*>) {
        if (value is UiState.Success<*>) {
            (value.data as? ArticleEntity)?.let { entity ->
                with(binding) {
                    // Null content becomes an empty string, and the base URL gives relative
                    // references in the generated HTML something to resolve against.
                    articleContent.loadDataWithBaseURL(
                        "https://www.rugby-news.example/",
                        DrawableLoader.buildSlideshowHtml(this@SlideshowArticleActivity, entity.content.orEmpty()),
                        "text/html; charset=utf-8",
                        "utf-8",
                        ""
                    )
                    articleCommentButton.isVisible = true
                    // Zero uses a dedicated string instead of the plural resource; for a count of
                    // 3 the quantity string is chosen for 3 and 3 is formatted into it.
                    articleCommentButton.text = if (entity.commentCount == 0)
                        getString(StringRes.noComments)
                    else
                        resources.getQuantityString(
                            StyleIds.comments,
                            entity.commentCount,
                            entity.commentCount
                        )
                    // Replaces the listener set in bindCommentButton, so the button now uses the
                    // loaded entity's id.
                    articleCommentButton.setOnClickListener {
                        AppNavigator.openComments(this@SlideshowArticleActivity, entity.id)
                    }
                    // The flag lives as long as the activity instance, so a later success emission
                    // redraws the content without reporting the article again.
                    if (!tracked) {
                        Analytics.trackArticle(entity, false)
                    }
                    tracked = true
                }
            }
        }
    }

    private fun bindArticle(article: ArticleSummaryEntity) {
        with(binding) {
            // Only the first topic is shown; with no topics the label text is set to null.
            val topic = article.topics.firstOrNull()
            topicLabel.text = topic?.name
            articlePremiumIcon.isVisible = !article.isFree
            setTitle(article.title)
            bindPublishedDate(article)
            bindSlideshow(article)
            bindCommentButton(article)
            setupMenu(article)
        }
    }

    private fun setupMenu(article: ArticleSummaryEntity) {
        with(binding) {
            // The icon starts as bookmarked only when the summary is bookmarked and the bookmark
            // feature is enabled.
            updateBookmarkIcon(article.isBookmarked && FeatureFlags.isBookmarksEnabled())
            bottomNavigation.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    ViewIds.menuBookmark -> {
                        if (FeatureFlags.isBookmarksEnabled()) {
                            // The state returned by toggleBookmark decides which icon and title
                            // are shown next.
                            updateBookmarkIcon(viewModel.toggleBookmark(article))
                        } else {
                            AppNavigator.openLogin(this@SlideshowArticleActivity)
                        }
                    }

                    ViewIds.menuClose -> {
                        finish()
                    }

                    ViewIds.menuShare -> {
                        shareArticle(article)
                    }

                    ViewIds.menuComments -> {
                        openArticleUrl(article)
                    }

                    ViewIds.menuPreferences -> {
                        launchAltView(article)
                    }

                    else -> {
                        // Returning false for unknown ids leaves the item unselected.
                        return@setOnItemSelectedListener false
                    }
                }
                // Returning true marks the handled item as selected.
                true
            }
        }
    }

    private fun bindCommentButton(article: ArticleSummaryEntity) {
        // Shows the zero-count text until emit replaces it with the loaded article's count.
        val text = resources.getQuantityText(StyleIds.comments, 0)
        binding.articleCommentButton.text = text
        binding.articleCommentButton.setOnClickListener { openArticleUrl(article) }
    }

    private fun openArticleUrl(article: ArticleSummaryEntity) {
        AppNavigator.openComments(this, article.id)
    }

    private fun launchAltView(article: ArticleSummaryEntity) {
        AppNavigator.openPreferences(this)
    }

    private fun bindSlideshow(article: ArticleSummaryEntity) {
        val binder = SlideshowController(
            binding.slideshowArticleSlideshow,
            false,
            false
        )
        binder.bind(article)
    }

    /**
     * Without updatedAt the text is infoWithoutDate(prefix, date); with it, infoWithDate also
     * receives the formatted update date as its third argument.
     */
    private fun bindPublishedDate(article: ArticleSummaryEntity) = with(binding.dateText) {
        val prefix = article.publishedAt.formatRelativeDay(this@SlideshowArticleActivity)
        val date = DateFormatter.format(article.publishedAt)
        val updatedAt = article.updatedAt?.let { DateFormatter.format(it) }
        text = if (updatedAt == null)
            getString(StringRes.infoWithoutDate, prefix, date)
        else
            getString(StringRes.infoWithDate, prefix, date, updatedAt)
    }

    private fun updateBookmarkIcon(bookmarked: Boolean) {
        val item = binding.bottomNavigation.menu.findItem(ViewIds.menuBookmark)

        item?.apply {
            // The flag is checked again here, so a true argument still shows the off icon and the
            // add title while bookmarks are disabled.
            if (bookmarked && FeatureFlags.isBookmarksEnabled()) {
                setIcon(ArticleColorRes.bookmarkOn)
                title = getString(StringRes.bookmarkRemove)
            } else {
                setIcon(ArticleColorRes.bookmarkOff)
                title = getString(StringRes.bookmarkAdd)
            }
        }
    }

    /**
     * Left empty, so calls to show or hide the loader have no effect on this screen.
     */
    override fun setLoaderVisible(visible: Boolean) {
    }

    override fun applyStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, ColorRes.statusBar)
    }

    companion object {
        private const val EXTRA_ARTICLE = "SlideshowArticleActivity.EXTRA_ARTICLE"

        /**
         * Puts the summary under the extra key that articleSummary reads back.
         */
        fun newIntent(context: Context, article: ArticleSummaryEntity) =
            Intent(context, SlideshowArticleActivity::class.java)
                .putExtra(EXTRA_ARTICLE, article)
    }
}
