/*
 * Shows one news article: the launching intent supplies either a summary or an id,
 * MainArticleViewModel loads the article, and emit routes each successful state to the right
 * binder. A summary goes to showArticle for the header, pictures and toolbar. A full ArticleEntity
 * goes to bindArticleBody for the web content, ads, paywall and related lists. A UserEntity
 * switches between the subscriber and non-subscriber layouts. A second view model,
 * ArticleViewModel, drives the debate comment thread; a successful report or block reloads its
 * comments. onResume restarts the screen when the font scale, subscription or login state differs
 * from the values captured earlier.
 */
package fr.alrimex.edito.ui.article

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources2.Flags
import app.R
import app.resources2.ServiceLocator
import base.BaseActivity
import com.batch.android.Batch
import article.ArticleViewModel
import configuration.ConfigurationPresenter
import databinding.ArticleBinding
import decoration.ItemSpacingDecoration
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleEntity.RelatedArticle
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.CommentEntity
import fr.alrimex.edito.logic.article.entity.PictureEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.ui.article.comment.CommentAdapter
import fr.alrimex.edito.ui.article.slideshow.SlideshowArticleActivity
import fr.alrimex.edito.ui.inapp.FentenoActivity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import ui.slideshow.SlideshowController
import article2.DrawableLoader
import io.didomi.sdk.Didomi
import java.time.Instant
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.loyalty.LoyaltyDebugManager
import preferences.FontScale
import app.article.RelatedArticleAdapter
import session.FeatureFlags
import outcome.UiState2
import outcome.UiState
import app.article.adapter.RelatedArticlesAdapter
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRatio
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdPlacement
import tv.teads.sdk.InReadAdViewListener
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.renderer.InReadAdView
import ads.AppNavigator
import ads.DfpAdManager
import ads.NavBarTabsBinder
import ads.SlideshowJsInterface
import ads.TaboolaUnitFactory
import ads.dpToPx
import ads.formatRelativeDay
import ads.hideKeyboard
import ads.isNightMode
import ads.loadImage
import ads.shareArticle
import ads.showKeyboard
import utils.startAndForwardResult
import ads.startsWithAny
import ads.toHourMinute
import viewmodel.MainArticleViewModel
import app.webview.ArticleWebViewClient
import app.webview.WebViewAdSlot

/**
 * Acts as the collector of its own article and user flows through emit, and as the listener of the
 * in-article ad slot through onAdViewReady and onVisibilityChanged.
 */
class ArticleActivity : BaseActivity(), FlowCollector<UiState<Any>>, WebViewAdSlot.SlotListener {

    /**
     * API 33 and above use the typed getSerializableExtra overload, and older versions use the
     * untyped one with a cast. In both cases the safe cast yields null when the extra is absent or
     * of another type, as with intents built by the id-based newIntent.
     */
    private val articleSummary by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                EXTRA_ARTICLE,
                ArticleSummaryEntity::class.java
            ) as? ArticleSummaryEntity
        } else {
            intent.getSerializableExtra(EXTRA_ARTICLE) as? ArticleSummaryEntity
        }
    }
    /**
     * An explicit id extra takes precedence over the summary's id; the result is null only when
     * neither extra was supplied.
     */
    private val articleId by lazy { intent.getStringExtra(EXTRA_ARTICLE_ID) ?: articleSummary?.id }
    /**
     * Uses the same precedence as articleId. It is only shown in the title view while the article
     * is being loaded by id.
     */
    private val articleTitle by lazy {
        intent.getStringExtra(EXTRA_ARTICLE_TITLE) ?: articleSummary?.title
    }
    /**
     * When true, onCreate hides the whole root view and bindArticleBody shows it again, so nothing
     * appears until the article body is bound.
     */
    private val fromPush: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ARTICLE_FROM_PUSH, false)
    }

    /**
     * Falls back to an empty string when the extra is missing. bindNavBarTabs compares it against
     * each topic path to choose the selected tab.
     */
    private val topicPathReferer: String by lazy {
        intent.getStringExtra(EXTRA_ARTICLE_TOPICPATH_REFERER) ?: ""
    }

    /**
     * Created on first access through ViewModelLazy from the class and the store, factory and
     * extras providers built on this activity. It holds the article, user and navigation bar
     * state, and it handles bookmarking.
     */
    private val articleViewModel: MainArticleViewModel by ViewModelLazy(
        MainArticleViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this),
        ActivityCreationExtrasProvider(null, this)
    )
    /**
     * Serves the debate comment thread. Its flows emit UiState2 values, and a Success payload is
     * cast to a list of CommentEntity.
     */
    private val commentViewModel: ArticleViewModel by ViewModelLazy(
        ArticleViewModel::class,
        LazyViewModelStoreProvider(this),
        LazyViewModelFactoryProvider(this),
        LazyCreationExtrasProvider(null, this)
    )

    /**
     * Lazy so that each adapter is built on first use, when the activity instance it receives is
     * fully set up.
     */
    private val commentAdapter: CommentAdapter by lazy { createCommentAdapter() }
    /**
     * Comes from the service locator and supplies the paywall blocker texts and colours for a
     * topic id.
     */
    private val blockerManager: ConfigurationPresenter by lazy { createBlockerManager() }

    private val relatedAdapter: RelatedArticleAdapter by lazy { createRelatedAdapter() }
    private val topArticlesAdapter: RelatedArticlesAdapter by lazy { createTopArticlesAdapter() }

    /**
     * Assigned in onCreate before any collector is launched. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ArticleBinding
    /**
     * Assigned only in bindArticleBody, on the first bind when ads are enabled and the content
     * does not start with a video embed host. onAdViewReady relies on it having been set.
     */
    private lateinit var adPlacement: InReadAdPlacement
    /**
     * Stays null unless the in-read placement was created. It is handed to ArticleWebViewClient,
     * and every ad callback reaches it through a safe call.
     */
    private var teadsAdView: WebViewAdSlot? = null


    /**
     * Prefixes tested with startsWithAny. When the content starts with one of them, the in-read
     * slot is not inserted and the banner ad layout is hidden.
     */
    private val youtubeEmbedHosts = listOf("youtube.com/embed", "youtu.be")
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity starts. Only RESULT_OK from the paywall is handled; it repeats the
     * loading step of onCreate so the article can be fetched again once unlocked.
     */
    private val paywallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val summary = articleSummary
                // The id-based load runs when there is no summary or when cacheArticle returns
                // null.
                val cached = summary?.let { articleViewModel.cacheArticle(it) }
                if (cached == null) {
                    val id = articleId ?: throw Exception("Missing articleId")
                    articleViewModel.loadArticle(id, false) ?: throw Exception("Missing articleId")
                    // Shows the title from the extras while the full article is still loading.
                    binding.articleTitle.setText(articleTitle)
                }
            }
        }

    /**
     * Stays false until the end of the first bindArticleBody. Tracking, ad loading, placement
     * creation, the scroll-refresh listener and paywall display tracking check it, so they run
     * only once even though the body can be bound again.
     */
    private var contentLoaded = false
    /**
     * Snapshot taken in onCreate. onResume compares it with the current value.
     */
    private var wasSubscribed: Boolean = false
    /**
     * Login counterpart of wasSubscribed, also snapshotted in onCreate and compared in onResume.
     */
    private var wasLoggedIn: Boolean = false
    /**
     * The comment being replied to. When it is non-null, submitNewComment posts a reply to it, and
     * the back press clears it before leaving the screen.
     */
    private var currentComment: CommentEntity? = null
    /**
     * Captured when the activity is constructed. onResume restarts the screen when the global font
     * scale has changed since then.
     */
    private var textScale: Float = FontScale.textScale
    /**
     * A non-null value highlights that comment in the adapter. Null restores the plain list from
     * the flow's replay cache, using the newest Success entry. If the cache holds no Success, the
     * adapter is left as it is.
     */
    private fun setCurrentComment(value : CommentEntity?){
        currentComment=value
        if (value!=null) {
            commentAdapter.highlight(value)
        }else{
            // Restores the last loaded comment list once no reply target is selected
            val lastSuccess = commentViewModel.articleState.replayCache
                .filterIsInstance<UiState2.Success<*>>()
                .lastOrNull()
            lastSuccess?.let {
                commentAdapter.setComments(it.value as List<CommentEntity>)
            }
        }
    }

    /**
     * Picks the three-argument subtitle when the article has no update time, and the four-argument
     * one otherwise. For example, an article published at 9:30 and updated at 11:05 gets the
     * relative day, "9:30" and "11:05".
     */
    private fun bindArticleHeader(article: ArticleSummaryEntity) {
        val publishedDate = article.publishedAt.formatRelativeDay(this)
        val publishedTime = article.publishedAt.toHourMinute()
        val modifiedTime = article.updatedAt?.toHourMinute()

        binding.articleDate.setText(
            if (modifiedTime == null) {
                getString(R.string.item_headline_article_top_subtitle_normal, publishedDate, publishedTime)
            } else {
                getString(R.string.item_headline_article_top_subtitle, publishedDate, publishedTime, modifiedTime)
            }
        )
    }

    /**
     * Runs for DEBATE articles from bindArticleBody and does nothing without an articleId. It
     * starts the comment load, swaps the comment button for the inline debate section, and wires
     * the input field, the send button and the comment list.
     */
    private fun debateComments() {
        Log.v("LOG00", "----> ARTICLE DEBAT")
        articleId?.let {
            Log.v("LOG00", "ARTICLE DEBAT : $it")
            commentViewModel.loadArticle(it)
            binding.articleCommentDebate.visibility = View.VISIBLE
            binding.articleCommentDebateTitle.visibility = View.VISIBLE
            binding.articleCommentButton.visibility = View.GONE
            binding.articleNewCommentDebate.visibility = View.VISIBLE
            binding.articleCommentDebate.layoutManager = LinearLayoutManager(this)
            binding.articleCommentDebate.addItemDecoration(CommentAdapter.CommentItemDecoration(this))
            binding.articleCommentDebate.adapter = commentAdapter


            // The send button starts enabled only when the field already holds text. The watcher
            // below keeps it in step after each edit.
            binding.btnNewComment.isEnabled = (binding.etNewComment.text.isNullOrEmpty() == false)

            val fieldToFixScrool = binding.etNewComment

            fieldToFixScrool.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    Log.v("LOG00","CHANGED ${s.isNullOrEmpty()}")
                    binding.btnNewComment.isEnabled = (s.isNullOrEmpty() == false)
                }
            })

            // A logged-out user loses focus and is sent to login. Because the second check reads
            // the hasFocus argument, the scroll still runs in that case and places the debate
            // title 100 px below the top of the scroll view.
            fieldToFixScrool.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus && !FeatureFlags.isLoggedIn()) {
                    binding.etNewComment.clearFocus()
                    AppNavigator.openLogin(fieldToFixScrool.context)
                }
                if (hasFocus) {
                    binding.articleScrollView.scrollY = binding.articleCommentDebateTitle.top - 100
                }
            }

            binding.btnNewComment.setOnClickListener {
               submitNewComment()
            }

            // Pushes each successful comment list into the adapter for as long as the lifecycle
            // scope lives. onCreate launches a collector on the same flow, so each Success also
            // reaches setComments from there.
            lifecycleScope.launch {
                commentViewModel.articleState.collect { state ->
                    if (state is UiState2.Success<*>) {
                        commentAdapter.setComments(state.value as List<CommentEntity>)
                    }
                }
            }

        }
    }

    /**
     * Without dfpData, neither banner nor interstitial is shown. The banner is shown only to
     * non-subscribers. The interstitial depends only on the ad manager's two checks, not on
     * subscription.
     */
    private fun loadAds(article: ArticleEntity) {
        val adSlidesUrl = article.dfpData ?: return
        if (FeatureFlags.isSubscribed() == false) {
            DfpAdManager.showBanner(this, binding.articleAdLayout, adSlidesUrl, article.url)
        }
        if (DfpAdManager.isAdEnabled(true) && DfpAdManager.isInterstitialEnabled()) {
            val pageSlotUrl = article.url
            DfpAdManager.showInterstitial(this, adSlidesUrl, pageSlotUrl)
        }
    }


    /**
     * Click handler for the author label. It asks the body web view to measure again and to
     * reapply window insets.
     */
    private fun openArticleFromAuthor(){
        binding.articleWebViewContainer.webView.requestLayout()
        binding.articleWebViewContainer.webView.requestApplyInsets()
    }


    /**
     * Shown from the header comment icon when the article has comments disabled (commentMode 0).
     */
    private fun showInfoDialog(){
        AlertDialog.Builder(this)
            .setMessage(R.string.comments_disabled_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()

    }
    /**
     * Binds the readable state after the paywall check. The recommendation block needs ads
     * enabled, a free article and a non-debate type; for example, a free DEBATE article hides it.
     * The read-next block is shown only to subscribers on non-debate articles.
     */
    private fun bindArticle(article: ArticleEntity, isUserSubscribed: Boolean) {
        val enableTeads = DfpAdManager.isAdEnabled(article.isFree)
        if (enableTeads == false) binding.taboolaLayout.visibility = View.GONE else
            binding.taboolaLayout.visibility = if (article.isFree && (article.type != ArticleEntity.Type.DEBATE)
            ) View.VISIBLE else View.GONE

        binding.articleToRead.visibility = if (isUserSubscribed && (article.type != ArticleEntity.Type.DEBATE)
        ) View.VISIBLE else View.GONE

        binding.articleAuthor.visibility = View.VISIBLE

        binding.articleAuthor.setOnClickListener { openArticleFromAuthor() }


        binding.articleImageZoompicto.visibility = View.VISIBLE
        // The zoom hint fades in only the first time. FontScale records that it was shown, so
        // later articles show the icon without the animation.
        if(FontScale.isZoomHintShown()==false) {
            binding.articleImageZoompicto.animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            FontScale.setZoomHintShown()
        }

        binding.articleWhiteGradient.visibility = View.GONE
        binding.articleBlocker.root.visibility = View.GONE
        binding.articleCommentButton.visibility = View.VISIBLE
        // The order of the branches matters. A disabled thread wins over everything, then a zero
        // count, then the debate label, then the plural count. For example, a DEBATE article with
        // 0 comments gets the zero-count string.
        binding.articleCommentButton.text = when {
            article.commentMode == 0 -> this.getString(R.string.item_commentbutton_noNumber)
            article.commentCount == 0 -> this.getString(R.string.item_commentbutton_one)
            article.type == ArticleEntity.Type.DEBATE -> this.getResources().getString(R.string.item_commentbutton_debate)
            else -> this.getResources()
                .getQuantityString(R.plurals.item_commentbutton_number, article.commentCount, article.commentCount)
        }

        // The optional extra HTML goes through the same page builder and base URL as the body,
        // into its own web view.
        article.extraHtml?.let {
            binding.articleExtraWebView.loadDataWithBaseURL(
                "https://www.news.example/",
                DrawableLoader.buildArticleHtml(this, it),
                "text/html; charset=utf-8",
                "utf-8",
                ""
            )
        }
        // With comments disabled, the button becomes inert and the header icon is tinted grey.
        // Otherwise the header icon scrolls to the inline debate section (140 px above its title,
        // over 500 ms) or opens the comments screen and sends a click event.
        if (article.commentMode == 0) {
            binding.articleCommentButton.isActivated = false
            binding.articleCommentButton.isCheckable = false
            binding.articleCommentButton.isClickable = false
            binding.headerComment.setColorFilter(
                ContextCompat.getColor(binding.headerComment.context, R.color.black_50)
            )
            binding.headerComment.setOnClickListener { showInfoDialog() }
        } else {
            binding.headerComment.setOnClickListener {
                if (article.type == ArticleEntity.Type.DEBATE) {
                    binding.articleScrollView.smoothScrollTo(
                        binding.articleScrollView.scrollX,
                        binding.articleCommentDebateTitle.top - 140,
                        500
                    )
                } else {
                    AppNavigator.openComments(this, article.id)
                    Analytics.sendEvent(
                        "click.action", emptyMap<String, String>()
                            + ("click_chapter1" to "article")
                            + ("click_chapter2" to "tool_bar_article")
                            + ("click_chapter3" to "commenter")
                            + ("click" to "perso_commenter")
                    )
                }
            }
            // The button opens the comments screen for every type. debateComments hides it on
            // debate articles.
            binding.articleCommentButton.setOnClickListener { AppNavigator.openComments(this, article.id) }
        }
    }


    /**
     * Paywall state: this hides the parts meant for readers and shows the gradient and the
     * blocker. An article without topics gets the blocker meant for every topic.
     */
    private fun bindBlockedArticle(article: ArticleEntity) {
        binding.articleToRead.visibility = View.GONE
        binding.taboolaLayout.visibility = View.GONE
        binding.articleAuthor.visibility = View.GONE
        binding.articleWhiteGradient.visibility = View.VISIBLE
        binding.articleImageZoompicto.visibility = View.GONE
        binding.articleImageCaption.setOnClickListener(null)
        binding.articleImage.setOnClickListener(null)
        binding.articleBlocker.root.visibility = View.VISIBLE
        val blocker = blockerManager.getArticleBlocker(article.topics.firstOrNull()?.id.orEmpty())
        if (blocker != null) {
            binding.articleBlocker.title.text = blocker.text1Value
            binding.articleBlocker.subtitle.text = blocker.text2Value
            // In day mode the light colour is used. In night mode the dark colour is used, and the
            // elvis falls back to the light one when the dark one is null. A null result skips the
            // call, while a string that Color.parseColor cannot read makes it throw
            // IllegalArgumentException. The three blocks below follow the same rule.
            val titleColor =
                if (!resources.isNightMode()) blocker.text1Color else blocker.text1ColorDark ?: blocker.text1Color
            titleColor?.let {
                binding.articleBlocker.title.setTextColor(
                    Color.parseColor(titleColor)
                )
            }
            val subColor = if (!resources.isNightMode()) blocker.text2Color else blocker.text2ColorDark ?: blocker.text2Color
            subColor?.let {
                binding.articleBlocker.subtitle.setTextColor(
                    Color.parseColor(subColor)
                )
            }

            val blockerColor =
                if (!resources.isNightMode()) blocker.text1Background else blocker.text1BackgroundDark ?: blocker.text1Background
            blockerColor?.let {
                binding.articleBlocker.title.setBackgroundColor(
                    Color.parseColor(blockerColor)
                )
            }
            val blockerSubColor =
                if (!resources.isNightMode()) blocker.text2Background else blocker.text2BackgroundDark ?: blocker.text2Background
            blockerSubColor?.let {
                binding.articleBlocker.subtitle.setBackgroundColor(
                    Color.parseColor(blockerSubColor)
                )
            }
        }
        // The tracking label joins the page_chapter3 tracking parameter and the id with "::". For
        // example, "sport" and "42" give "sport::42". A missing parameter is rendered as "null" by
        // the string template.
        binding.articleBlocker.button.setOnClickListener {
            val c =
                "${article.trackingParams.get("page_chapter3")}::${article.id}"
            Analytics.trackPaywallClick(
                "article_payant",
                "article_bloqueur",
                c,
                "paywall",
                article.topics.firstOrNull()?.name
            )
            // Launched through paywallLauncher so that a RESULT_OK return reloads the article.
            paywallLauncher.launch(FentenoActivity.createIntent(this))
        }
        binding.articleBlocker.icon.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.negative
            )
        )
        // The login caption is shown only to logged-out readers. Its text is parsed from an HTML
        // string resource.
        binding.articleBlocker.caption.visibility = if (FeatureFlags.isLoggedIn() == true) View.GONE else View.VISIBLE
        binding.articleBlocker.caption.text = HtmlCompat.fromHtml(getString(R.string.blocker_login), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.articleBlocker.caption.setOnClickListener { AppNavigator.openLogin(it.context, false) }

        // The paywall display is tracked only on the first body bind.
        if (contentLoaded == false) {
            Analytics.trackPaywallDisplay()
        }
    }

    /**
     * Called from the comment adapter when the reply action is tapped. A logged-out user is sent
     * to login. Otherwise the comment becomes the reply target, the keyboard opens, and the debate
     * title is scrolled to 100 px below the top.
     */
    internal fun onCommentResponseClicked(comment:CommentEntity,position:Int){
        val isLoggedIn = FeatureFlags.isLoggedIn()
        if (isLoggedIn == false) {
            binding.etNewComment.clearFocus()
            AppNavigator.openLogin(this)
        }else{
            setCurrentComment(comment)
            binding.etNewComment.showKeyboard()
            binding.articleScrollView.scrollY = binding.articleCommentDebateTitle.top - 100
        }
    }

    /**
     * Replaces the picture area with the video web view, which has JavaScript on and the
     * fullscreen chrome client, and loads only the first video's embed. An embed starting with an
     * iframe tag is wrapped in a zero-margin page, and the view height is set to 300 dp.
     */
    private fun bindVideoArticle(article: ArticleEntity) {
        binding.articleSlideshow.root.visibility = View.GONE
        binding.articleImage.visibility = View.GONE
        binding.articleImageLayout.setOnClickListener(null)
        binding.articleImageLayout.visibility = View.GONE
        val video = binding.articleVideoWebView
        video.visibility = View.VISIBLE
        video.settings.javaScriptEnabled = true
        video.webChromeClient = FullscreenWebChromeClient(this, article.isFree)

        val videos = article.videos
        val video1 = videos.firstOrNull()
        if (video1 != null) {
            video1.htmlEmbed.let {
                var text = it
                if (text.startsWith("<iframe")) {
                    video.layoutParams.height = video.context.resources.dpToPx(300)
                    text = "<html><body style='margin:0;padding:0;'>$text</body></html>"
                }
                video.loadDataWithBaseURL(
                    "https://www.news.example/",
                    text,
                    "text/html",
                    null,
                    null
                )

                // This test runs on the text after wrapping. An embed that began with an iframe
                // now starts with the html tag, so only raw embeds that begin with a host prefix
                // hide the ad layout.
                if (text.startsWithAny(youtubeEmbedHosts)) {
                    Log.v("RSSLOG", "YOUTUBE EMBED EN TITRE")
                    binding.articleAdLayout.visibility = View.GONE
                }

                Log.v("LOGWV", text)
            }
        }
    }

    /**
     * Either reselects an existing tab or rebuilds the tabs. reset starts true when the tab count
     * differs from the topic count, and it also becomes true when any existing tab's tag equals
     * the path at its index. Only when the referer path is found and reset stays false is the tab
     * at that index selected. In every other case the tabs are repopulated with the referer topic
     * marked, and a tab tap opens that topic and finishes this screen.
     */
    private fun bindNavBarTabs(navBar: NavBarItemV2Entity?) {
        if (navBar == null) return
        val items = navBar.topics
        val currentTabIndex = items.indexOfFirst { it.path == topicPathReferer }
        var reset = binding.articleActivityTabLayout.tabCount != items.size
        items.forEachIndexed { index, item ->
            val tab = binding.articleActivityTabLayout.getTabAt(index)
            if (tab?.tag == item.path) {
                reset = true
            }
        }

        val populated = binding.articleActivityTabLayout
            if (currentTabIndex != -1 && reset==false) {
                binding.articleActivityTabLayout.selectTab(binding.articleActivityTabLayout.getTabAt(currentTabIndex))
            }else{
                val currentTopicPath = topicPathReferer
                NavBarTabsBinder.populateTabs(
                    binding.articleActivityTabLayout,
                    navBar,
                    true,
                    { _, topic ->
                        currentTopicPath == topic.path
                    },
                    { tab ->
                        tab.tag?.toString()?.let { topicPath ->
                            val path = tab.text?.toString()
                            // Opens the topic as a new screen only when AppNavigator.handleTopic
                            // reports false.
                            if (AppNavigator.handleTopic(this, topicPath) == false) {
                                AppNavigator.openTopic(this, topicPath, path)
                            }
                            finish()
                        }
                    }
                )
            }

        // When the referer topic is not in the bar, the indicator height is set to 0 so no tab
        // looks selected.
        if(currentTabIndex==-1){
            binding.articleActivityTabLayout.setSelectedTabIndicatorHeight(0)
        }

    }

    /**
     * Binds the full article and can run more than once. Steps guarded by contentLoaded run only
     * the first time, and contentLoaded is set at the very end so every check here sees the same
     * value.
     */
    private fun bindArticleBody(article: ArticleEntity) {
        val isFromPush = fromPush
        // Reveals the root view that onCreate hid for push launches.
        if (isFromPush) binding.root.visibility = View.VISIBLE
        var contents = article.content.orEmpty()
        if (contentLoaded == false) {
            Analytics.trackArticle(article, fromPush)
            loadAds(article)
            if (DfpAdManager.isAdEnabled(article.isFree)){
                // Added only once, because the first-bind guard keeps repeated binds from stacking
                // listeners.
                binding.articleScrollView.viewTreeObserver.addOnScrollChangedListener { refreshWebLayoutOnScroll() }
            }
        }
        updateHeaderVisibility()

        // When ads are enabled and the content does not start with a video host, slot markup is
        // inserted into the HTML. The placement and WebViewAdSlot are created only on the first
        // bind, and later binds reuse them.
        if (DfpAdManager.isAdEnabled(article.isFree)
            && contents.startsWithAny(youtubeEmbedHosts) == false
        ) {
            val settings = AdPlacementSettings.Builder().build()
            if (contentLoaded == false) {
                adPlacement = TeadsSDK.createInReadPlacement(
                    this,
                    128283,
                    settings
                )
                teadsAdView = WebViewAdSlot(baseContext, binding.articleWebViewContainer.webView, this, "#teadsV5")
            }
            contents = DrawableLoader.insertTeadsSlot(contents)
        }
        if (contents.startsWithAny(youtubeEmbedHosts) && DfpAdManager.isAdEnabled(article.isFree)) {
            Log.v("RSSLOG", "YOUTUBE EMBED")
            binding.articleAdLayout.visibility = View.GONE
        }

        // The web view client gets the ad slot, which may be null. The chrome client receives
        // isFree, which controls whether the header reappears after fullscreen.
        binding.articleWebViewContainer.webView.webViewClient = ArticleWebViewClient(teadsAdView, this)
        binding.articleWebViewContainer.webView.webChromeClient = FullscreenWebChromeClient(this, article.isFree)
        // Exposes SlideshowJsInterface to the page's scripts under the name JSBridge.
        binding.articleWebViewContainer.webView.addJavascriptInterface(
            SlideshowJsInterface(this, article.summary),
            "JSBridge"
        )
        binding.articleWhiteGradient.visibility = View.GONE
        val title = article.title
        // setText is skipped when the view already shows the same title.
        if (title != binding.articleTitle.text) {
            binding.articleTitle.text = title
        }
        // A non-subscriber on a paid article gets the teaser instead of the content. The teaser
        // replaces contents, so any ad slot inserted above is dropped, and the paywall state is
        // bound.
        val subscribed = FeatureFlags.isSubscribed()
        if (subscribed == false && article.isFree == false) {
            contents = article.teaser.toString()
            bindBlockedArticle(article)
        } else {
            bindArticle(article, subscribed)
        }

        // Tags fullscreen-capable embeds with a video class. For example, <iframe
        // allowfullscreen="true"> becomes <iframe class='video' allowfullscreen="true">.
        if (contents.contains("allowfullscreen=")) {
            Log.v("LOG-LOG", " Contains allow Full Screen")
            contents = contents.replace(
                "allowfullscreen=",
                "class='video' allowfullscreen="
            )
        }

        val html = DrawableLoader.buildArticleHtml(this, contents)
        binding.articleWebViewContainer.webView.loadDataWithBaseURL(
            "https://www.news.example/",
            html,
            "text/html; charset=utf-8",
            "utf-8",
            ""
        )

        // The loyalty banner fades out over 2 s once the scroll passes 500 px. It fades back in
        // over 1 s only after that fade has finished and the scroll returns above 20 px.
        // animationDone is shared with the animation listeners, so the fade-in cannot start during
        // the fade-out. The version check is there because View.setOnScrollChangeListener needs
        // API 23.
        var startAnimation = false
        val animationDone = AtomicReference<Boolean?>(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.articleScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, x, y, oldX, oldY ->
                Log.v("LOGSV", "X $x")
                Log.v("LOGSV", "Y $y")
                if (binding.loyaltyBanner.root.visibility != View.GONE && !startAnimation && y > 500) {
                    startAnimation = true
                    val banner = binding.loyaltyBanner.root
                    banner.alpha = 1f
                    banner.visibility = View.VISIBLE
                    banner.animate()
                        .alpha(0f)
                        .setDuration(2000)
                        .setListener(ArticleAnimationHideListener(banner, animationDone))
                }
                else if (binding.loyaltyBanner.root.visibility == View.GONE &&
                    startAnimation && animationDone.get() == true && (y < 20)) {
                    startAnimation = false
                    val banner = binding.loyaltyBanner.root
                    banner.alpha = 0f
                    banner.visibility = View.VISIBLE
                    banner.animate().alpha(1f).setDuration(1000)
                        .setListener(AnimationFlagResetListener(animationDone))
                }
            })
        }
        // The video player is bound separately only for readable articles and only when none of
        // the videos' embeds already appear in the body HTML.
        if (article.videos.isEmpty() == false && (article.isFree || FeatureFlags.isSubscribed())) {
            val finded = article.videos.firstOrNull {
                contents.contains(it.htmlEmbed)
            }
            if (finded == null) bindVideoArticle(article)
        }
        bindLocation(article)
        // TOP articles get the ranked list, DEBATE articles get the inline comment thread, and all
        // other types get the related list.
        when (article.type) {
            ArticleEntity.Type.TOP -> bindTopArticles(article.relatedArticles)
            ArticleEntity.Type.DEBATE -> debateComments()
            else -> bindRelatedArticles(article.relatedArticles)
        }
        // Recommendation thumbnails are requested only when ads are enabled and the article is not
        // a debate.
        if (DfpAdManager.isAdEnabled(article.isFree) && (article.type != ArticleEntity.Type.DEBATE)) {
            loadThumbnails(article.url)
        }
        contentLoaded = true
    }


    /**
     * Runs on every scroll when ads are enabled. It requests a relayout of the body web view while
     * the author label's visible bottom edge lies between 0 and the scroll view's bottom.
     */
    private fun refreshWebLayoutOnScroll() {
        val scrollBounds = Rect()
        binding.articleAuthor.getGlobalVisibleRect(scrollBounds)
        if (scrollBounds.bottom < binding.articleScrollView.bottom && scrollBounds.bottom > 0) {
            binding.articleWebViewContainer.webView.requestLayout()
        }
    }

    /**
     * Picks the dark or light recommendation slot from the night-mode state. The unit is attached
     * to the layout before its content is fetched.
     */
    private fun loadThumbnails(articleUrl: String) {
        val slotName = if (this.resources.isNightMode()) {
            "Below Article Thumbnails Dark Mode"
        } else {
            "Below Article Thumbnails"

        }
        val unit = TaboolaUnitFactory.createClassicUnit(
            this,
            articleUrl,
            slotName,
            "thumbs-feed-01",
            2,
            "article"
        )

        binding.taboolaLayout.addView(unit)
        unit.fetchContent()
    }

    /**
     * The subscriber banner appears only for subscribers, and only when the view model does not
     * report the article as blocked.
     */
    private fun updateHeaderVisibility() {
        val isArticleBlocked = articleViewModel.isArticleBlocked()
        val canSeePremium = FeatureFlags.isSubscribed()
        val shouldShowHeader = !isArticleBlocked && canSeePremium
        binding.articleSubscriberBanner.root.visibility = if (shouldShowHeader) View.VISIBLE else View.GONE
    }

    private fun openPreferences() {
        AppNavigator.openPreferences(this)
    }

    /**
     * Switches the recommendation and read-next blocks for the signed-in user's subscription
     * state.
     */
    private fun onUserChanged(user: UserEntity) {
        if (user.isSubscribed) {
            showSubscriberLayout()
        } else {
            showNonSubscriberLayout()
        }
    }


    /**
     * Every type except DIAPORAMA stays on this screen. A DIAPORAMA is handed to the slideshow
     * screen and this one finishes, after the header has already been bound.
     */
    private fun showArticle(article: ArticleSummaryEntity) {
        updateHeaderVisibility()
        bindArticleContent(article)
        when (article.type) {
            ArticleEntity.Type.ARTICLE,
            ArticleEntity.Type.DATA,
            ArticleEntity.Type.TOP,
            ArticleEntity.Type.PODCAST,
            ArticleEntity.Type.VIDEO,
            ArticleEntity.Type.LIVE,
            ArticleEntity.Type.DEBATE -> Unit
            ArticleEntity.Type.DIAPORAMA -> {

                startActivity(
                    SlideshowArticleActivity.newIntent(this, article)
                )
                finish()
            }
        }
    }


    /**
     * A null or blank location hides both the icon and the name.
     */
    private fun bindLocation(article: ArticleEntity) {
        binding.articleLocationIcon.visibility =
            if (article.location == null || article.location?.isBlank() == true) View.GONE else View.VISIBLE
        binding.articleLocationName.visibility =
            if (article.location == null || article.location?.isBlank() == true) View.GONE else View.VISIBLE

        binding.articleLocationName.text = article.location
    }

    /**
     * No pictures hides the image and the slideshow. One picture shows a single image loaded from
     * its last URL, which throws NoSuchElementException if its URL list is empty. Two or more
     * pictures go to a SlideshowController.
     */
    private fun bindPictures(article: ArticleSummaryEntity) {
        if (article.pictures.isEmpty()) {
            binding.articleSlideshow.root.visibility = View.GONE
            binding.articleImage.visibility = View.GONE
        } else if (article.pictures.size == 1) {
            binding.articleSlideshow.root.visibility = View.GONE
            val image = article.pictures.first()

            binding.articleImage.loadImage(
                image.urls.last()
            )
            binding.articleImage.setOnClickListener { openPhotoGallery(article, it) }
            // Null and blank parts are dropped before joining. For example, legend "Sunset", a
            // blank credit and author "Staff" give "Sunset - Staff".
            val status = listOfNotNull(image.legend, image.credit, image.author)
                .filter { data ->
                    data.isBlank() == false
                }
                .joinToString(separator = " - ")
            binding.articleImageCaption.text = status
            binding.articleImageLayout.setOnClickListener { openPictureSlideshow(article, it) }
        } else {
            binding.articleImage.visibility = View.GONE
            val slideshowController = SlideshowController(
                binding.articleSlideshow,
                true,
                true
            )
            slideshowController.bind(article)
        }
    }


    /**
     * Opens the gallery at the first picture.
     */
    private fun openPhotoGallery(article: ArticleSummaryEntity,view:View,) {
        AppNavigator.openGallery(view.context, article, 0)
    }

    /**
     * Opens the gallery at the first picture, like openPhotoGallery.
     */
    private fun openPictureSlideshow(article: ArticleSummaryEntity,view:View,) {
        AppNavigator.openGallery(view.context, article, 0)
    }

    /**
     * Hides the recommendation block. The read-next block is shown only when the summary carries
     * related articles, and is hidden when there is no summary.
     */
    private fun showSubscriberLayout() {
        updateHeaderVisibility()
        binding.taboolaLayout.visibility = View.GONE
        binding.articleToRead.visibility =
            if (articleSummary?.relatedArticles?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * Hides read-next and shows recommendations only for a free, non-debate summary. A null
     * summary fails the isFree check, so the block is hidden.
     */
    private fun showNonSubscriberLayout() {
        binding.articleToRead.visibility = View.GONE
        binding.taboolaLayout.visibility = if (articleSummary?.type != ArticleEntity.Type.DEBATE &&
            articleSummary?.isFree == true
        ) View.VISIBLE else View.GONE
    }

    /**
     * Binds everything the summary alone provides. The tab header appears only for paid articles
     * when the navigation bar flag is on. The title is cleared here, and bindArticleBody fills it
     * once the full article arrives.
     */
    private fun bindArticleContent(article: ArticleSummaryEntity) {
        val isFree = article.isFree
        val showTabs = !isFree && Flags.isNavbarEnabled
        if (showTabs) {
            binding.headerLayout.visibility = View.VISIBLE
            bindNavBarTabs(articleViewModel.navBar)
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        // A first topic that is not an ArticleEntity.Topic, or no topic at all, leaves the label
        // empty.
        binding.articleTopic.text = (article.topics.firstOrNull() as? ArticleEntity.Topic)?.name ?: ""

        binding.articlePremiumIcon.visibility = if (isFree) View.GONE else View.VISIBLE

        binding.articleTitle.text = ""
        binding.articleLead.text = article.subtitle
        binding.articleAuthor.text = article.author
        bindArticleHeader(article)
        bindPictures(article)
        configureWebViews()
        bindActionButtons(article)
        updateHeaderVisibility()
    }

    /**
     * Both content web views run JavaScript with DOM storage and zoom disabled, and share the same
     * user agent. Only the extra web view allows multiple windows.
     */
    private fun configureWebViews() {

        binding.articleVideoWebView.settings.javaScriptEnabled = true
        binding.articleWebViewContainer.webView.settings.apply {
            javaScriptEnabled = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            builtInZoomControls = true
            domStorageEnabled = true
            setSupportZoom(false)
            userAgentString = "com.example.sportsnews/android/6.6.19-2"
        }
        binding.articleExtraWebView.settings.apply {
            javaScriptEnabled = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            builtInZoomControls = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            setSupportZoom(false)
            userAgentString = "com.example.sportsnews/android/6.6.19-2"
        }
    }

    /**
     * With no related articles the whole read-next block is hidden. Otherwise the list is filled
     * through the lazily built adapter.
     */
    private fun bindRelatedArticles(relatedArticles: List<RelatedArticle>) {
        if (relatedArticles.isNotEmpty()) {
            binding.articleToReadList.layoutManager = LinearLayoutManager(this)
            binding.articleToReadList.adapter = relatedAdapter
            relatedAdapter.setItems(relatedArticles)
        } else {
            binding.articleToRead.visibility = View.GONE
        }
    }

    /**
     * TOP articles always hide the read-next block and show the ranked list instead.
     */
    private fun bindTopArticles(topArticles: List<RelatedArticle>) {
        binding.articleToRead.visibility = View.GONE
        binding.articleTopList.addItemDecoration(ItemSpacingDecoration(R.dimen.item_spacing))
        binding.articleTopList.layoutManager = LinearLayoutManager(this)
        binding.articleTopList.adapter = topArticlesAdapter
        topArticlesAdapter.setItems(topArticles)
    }

    private fun bindActionButtons(article: ArticleSummaryEntity) {
        // The filled icon needs both the saved flag and a login.
        setBookmarkIcon(article.isBookmarked && FeatureFlags.isLoggedIn())

        binding.headerBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.headerPreferences.setOnClickListener {
            openPreferences()
            Analytics.sendEvent(
                "click.action", emptyMap<String, String>()
                    + ("click_chapter1" to "article")
                    + ("click_chapter2" to "tool_bar_article")
                    + ("click_chapter3" to "mes_preferences")
                    + ("click" to "mes_preferences")
            )
        }

        // A logged-in tap toggles the bookmark and draws the icon from the state the view model
        // returns. A logged-out tap goes through the login dispatcher, which carries the article
        // so the bookmark can follow.
        binding.headerBookmark.setOnClickListener {
            if (FeatureFlags.isLoggedIn()) {
                val canAddBookmark = articleViewModel.toggleBookmark(article)
                setBookmarkIcon(canAddBookmark)

                Analytics.trackBookmark()

                val params = emptyMap<String, String>() +
                    ("click_chapter1" to "article") +
                    ("click_chapter2" to "tool_bar_article") +
                    ("click_chapter3" to "favoris")
                Analytics.sendEvent(
                    "click.action",
                    params + ("click" to "perso_favoris_${"RGB".lowercase()}_${article.id}")
                )
            }else{
                startAndForwardResult(
                    LoginDispatcherActivity.newBookmarkIntent(this@ArticleActivity, article)
                )
                Analytics.sendEvent(
                    "click.action", emptyMap<String, String>()
                        + ("click_chapter1" to "article")
                        + ("click_chapter2" to "tool_bar_article")
                        + ("click_chapter3" to "favoris")
                        + ("click" to "perso_favoris_non_connecte")
                )
            }
        }

        binding.headerShare.setOnClickListener {
            shareArticle(article)
            Analytics.sendEvent(
                "click.action", emptyMap<String, String>()
                    + ("click_chapter1" to "article")
                    + ("click_chapter2" to "tool_bar_article")
                    + ("click_chapter3" to "partager")
                    + ("click" to "partager")
            )
        }
    }
    /**
     * The filled, tinted icon is shown only when the article is bookmarked and the user is logged
     * in. Every other case shows the empty white icon.
     */
    private fun setBookmarkIcon(isBookmarked: Boolean) {
        binding.headerBookmark.apply {
            if (isBookmarked && FeatureFlags.isLoggedIn()) {
                setImageResource(R.drawable.ic_article_bookmark_full)
                setColorFilter(ContextCompat.getColor(context, R.color.caldes))
            } else {
                setImageResource(R.drawable.ic_article_bookmark_off)
                setColorFilter(ContextCompat.getColor(context, R.color.white))
            }
        }
    }



    /**
     * Runs HTML5 fullscreen video for the web views. The views are looked up once at construction,
     * so it must be created after setContentView. Showing a custom view hides the header, the
     * scroll view and the bottom bar, and saves the requested orientation. Hiding it reverses
     * those steps and notifies the callback.
     */
    class FullscreenWebChromeClient(
        activity: Activity,
        private var showHeader: Boolean
    ) : WebChromeClient() {

        private var activityRef: Activity? = activity
        private var fullscreenContainer: FrameLayout? = activity.findViewById(R.id.fullscreen_container)
        private var constraintLayout: ConstraintLayout? = activity.findViewById(R.id.header_container)
        private var nestedSrollView: NestedScrollView? = activity.findViewById<NestedScrollView>(R.id.article_scroll_view)
        private var linearLayout1: LinearLayout? = activity.findViewById<LinearLayout>(R.id.bottom_bar)

        var customViewCallback: CustomViewCallback? = null
        var originalOrientation: Int = 0
        var customView: View? = null

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // A second show request while a view is already displayed hides the current one and
            // returns without showing the new view.
            if (customView != null) {
                onHideCustomView()
                return
            }
            customView = view
            // The orientation is saved here and restored in onHideCustomView, because fullscreen
            // lifts the lock to unspecified.
            originalOrientation = activityRef!!.getRequestedOrientation()
            customViewCallback = callback

            fullscreenContainer!!.addView(customView, FrameLayout.LayoutParams(-1, -1))

            fullscreenContainer?.setVisibility(View.VISIBLE)

            constraintLayout?.setVisibility(View.GONE)

            nestedSrollView?.setVisibility(View.GONE)
            linearLayout1?.setVisibility(View.GONE)

            activityRef!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            activityRef!!.getWindow().getDecorView().setSystemUiVisibility(4)
        }

        override fun onHideCustomView() {
            // Returns early when nothing is in fullscreen, so repeated calls do nothing.
            val view = customView ?: return

            fullscreenContainer?.removeView(view)

            fullscreenContainer?.setVisibility(View.GONE)

            constraintLayout?.setVisibility(if ((showHeader == false) && Flags.isNavbarEnabled) View.VISIBLE else View.GONE)
            nestedSrollView?.setVisibility(View.VISIBLE)
            linearLayout1?.setVisibility(View.VISIBLE)

            customView = null
            customViewCallback?.onCustomViewHidden()

            activityRef?.setRequestedOrientation(originalOrientation)
            activityRef?.window?.decorView?.setSystemUiVisibility(0)
        }
    }

    /**
     * Called by the ad slot once its container exists. It requests an ad for the summary's URL, or
     * for the default page URL resource when opened by id. A received ad or a ratio change resizes
     * the slot from the container's measured width. A failure or error destroys the slot, and
     * closing pauses it.
     */
    override fun onAdViewReady(adContainer: ViewGroup) {
        adPlacement.requestAd(
            AdRequestSettings.Builder()
                .pageSlotUrl(
                    articleSummary?.url ?: this.getString(R.string.teads_default_page_url)
                )
                .build(), object : InReadAdViewListener {
                override fun onAdReceived(adView: InReadAdView, adRatio: AdRatio) {
                    teadsAdView?.addAdView(adView)
                    teadsAdView?.updateOffset(adRatio.getAdSlotRatio(binding.articleWebViewContainer.root.measuredWidth))
                }

                override fun onFailToReceiveAd(errorMsg: String) {
                    teadsAdView?.destroy()
                }

                override fun adOpportunityTrackerView(adOpportunityTrackerView: AdOpportunityTrackerView) {
                    teadsAdView?.addTrackerView(adOpportunityTrackerView)
                }

                override fun onAdError(errorCode: Int, errorMsg: String) {
                    teadsAdView?.destroy()
                }

                override fun onAdRatioUpdate(adRatio: AdRatio) {
                    teadsAdView?.updateOffset(adRatio.getAdSlotRatio(binding.articleWebViewContainer.root.measuredWidth))
                }

                override fun onAdClosed() {
                    teadsAdView?.pause()
                }

                override fun onAdClicked() {}

                override fun onAdImpression() {}
            })
    }

    /**
     * Visibility changes of the slot need no handling here.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {}

    /**
     * Called from the related list's favourite action. It builds a minimal summary from the
     * related item: publication time set to now, empty text fields, and one picture whose URLs are
     * all the item's image URL. The toggled state returned by the view model is not used.
     */
    internal fun onRelatedFavoriteClick(article: RelatedArticle) {
        val summary= ArticleSummaryEntity(
            article.id,
            article.isFree,
            article.title,
            article.type,
            Instant.now(),
            null,
            "",
            "",
            "",
            article.commentCount,
            article.commentMode,
            null,
            listOf(
                PictureEntity(
                    article.imageId,
                    article.imageTitle,
                    "",
                    listOf(article.imageUrl),
                    article.imageUrl,
                    article.imageUrl
                )
            ),
            emptyList(),
            emptyList()
        )

        articleViewModel.toggleBookmark(summary)
    }

    /**
     * Blank input posts nothing. The !! holds because the send button is wired only inside
     * debateComments, which runs only with a non-null articleId. The current reply target is sent
     * with the text, and null means a top-level comment.
     */
    private fun submitNewComment(){

        Log.v("LOG00",">>>> SUBMIT ${binding.etNewComment.text.isNullOrBlank()} ")
        if(binding.etNewComment.text.isNullOrBlank()==false){
            commentViewModel.postComment(
                articleId!!,
                binding.etNewComment.text.toString(),
                currentComment
            )
        }
    }



    /**
     * Forwards a report with the reader's text. A successful report reloads the comments through
     * the collector in onCreate.
     */
    internal fun onCommentReportClicked(comment: CommentEntity, text: String) {
        commentViewModel.reportComment(comment, text)
    }


    /**
     * Each callback adapter receives this activity, so the adapter's actions come back to the
     * internal handlers here.
     */
    private fun createCommentAdapter()=
        CommentAdapter(
            this,
            CommentReportAdapter(this),
            CommentResponseAdapter(this),
            UserBlockAdapter(this)
        )

    /**
     * Starts the view model's search with the pseudo. Its Success triggers a comment reload in
     * onCreate.
     */
    internal fun onUserBlockClicked(userPseudo: String, forceReload: Boolean){
        commentViewModel.searchArticles(userPseudo)
    }

    private fun createBlockerManager() = ServiceLocator.configurationPresenter

    private fun createRelatedAdapter()=RelatedArticleAdapter(
        this,
        RelatedFavoriteAdapter(this)
    )

    private fun createTopArticlesAdapter() = RelatedArticlesAdapter(this)

    /**
     * Intent extra keys, prefixed with the class name to avoid collisions with other extras.
     */
    companion object {
        private const val EXTRA_ARTICLE = "ArticleActivity.EXTRA_ARTICLE"
        private const val EXTRA_ARTICLE_ID = "ArticleActivity.EXTRA_ARTICLE_ID"
        private const val EXTRA_ARTICLE_TITLE = "ArticleActivity.EXTRA_ARTICLE_TITLE"
        private const val EXTRA_ARTICLE_TOPICPATH_REFERER = "ArticleActivity.EXTRA_ARTICLE_TOPICPATH_REFERER"
        private const val EXTRA_ARTICLE_FROM_PUSH = "ArticleActivity.EXTRA_ARTICLE_FROM_PUSH"

        // Opens from a list with the full summary, so the cached copy can be shown without waiting
        // for the id-based load.
        fun newIntent(context: Context, article: ArticleSummaryEntity, topicPathReferer: String): Intent =
            Intent(context, ArticleActivity::class.java)
                .putExtra(EXTRA_ARTICLE, article)
                .putExtra(EXTRA_ARTICLE_TOPICPATH_REFERER, topicPathReferer)

        // Opens from an id, as onResume restarts and push launches do. The article is then loaded
        // by id, and the title is shown in the meantime.
        fun newIntent(context: Context, articleId: String, title: String?, fromPush: Boolean = false): Intent =
            Intent(context, ArticleActivity::class.java)
                .putExtra(EXTRA_ARTICLE_ID, articleId)
                .putExtra(EXTRA_ARTICLE_TITLE, title)
                .putExtra(EXTRA_ARTICLE_FROM_PUSH, fromPush)
    }

    /**
     * Only Success states change the screen: a summary, a full article or a user are each routed
     * to their binder. Loading, Failure, Idle and any other payload type are ignored.
     */
    override suspend fun emit(value: UiState<Any>) {
        when (value) {
            is UiState.Success -> when (value.value) {
                is ArticleSummaryEntity -> showArticle(value.value)
                is ArticleEntity -> bindArticleBody(value.value)
                is UserEntity -> onUserChanged(value.value)
            }
            is UiState.Loading -> Unit
            is UiState.Failure -> Unit
            is UiState.Idle -> Unit
        }
    }

    /**
     * The order matters: the binding must exist before loading starts and before the collectors
     * below call back into binders that touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shows any pending in-app message from the messaging SDK on this screen.
        Batch.Messaging.setDoNotDisturbEnabled(false)

        Batch.Messaging.popPendingMessage()?.let {
            Batch.Messaging.show(this, it)
        }

        binding = ArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Push launches stay invisible until bindArticleBody has content to show.
        if(fromPush) binding.root.visibility=View.GONE

        Didomi.getInstance().setupUI(this)

        val articleSummary = articleSummary
        // Uses the cached summary when available. Otherwise it loads by id, and throws when
        // neither a summary nor an id was passed.
        val cached = articleSummary?.let { articleViewModel.cacheArticle(it) }
        if (cached == null) {
            val id = articleId ?: throw Exception("Missing articleId")
            articleViewModel.loadArticle(id, false) ?: throw Exception("Missing articleId")
            binding.articleTitle.setText(articleTitle)
        }

        // The activity itself is the collector, so every state goes through emit on the main
        // thread of the lifecycle scope.
        lifecycleScope.launch {
            articleViewModel.articleState.collect(this@ArticleActivity)
        }

        lifecycleScope.launch {
            articleViewModel.userState.collect(this@ArticleActivity)
        }

        // Taken after the load has started, as the reference that onResume compares against.
        wasSubscribed = FeatureFlags.isSubscribed()
        wasLoggedIn =FeatureFlags.isLoggedIn()

        lifecycleScope.launch {
            commentViewModel.articleState.collect { state ->
                if (state is UiState2.Success<*>) {
                    commentAdapter.setComments(state.value as List<CommentEntity>)
                }
            }
        }
        // A successful post clears the field and the reply target, which also restores the plain
        // comment list, and closes the keyboard.
        lifecycleScope.launch {
            commentViewModel.commentPostState.collect { state ->
                if (state is UiState2.Success<*>) {
                    binding.etNewComment.text = null
                    setCurrentComment(null)
                    hideKeyboard(this@ArticleActivity)
                }
            }
        }
        // Reloads the thread after a successful report so the change shows up.
        lifecycleScope.launch {
            commentViewModel.reportState.collect { state ->
                if (state is UiState2.Success<*>) {
                    articleId?.let { commentViewModel.loadArticle(it) }
                }
            }
        }
        // Reloads the thread after a successful block search.
        lifecycleScope.launch {
            commentViewModel.searchState.collect { state ->
                if (state is UiState2.Success<*>) {
                    articleId?.let { commentViewModel.loadArticle(it) }
                }
            }
        }
        // The back press is handled in three steps. Unsent text asks for confirmation before
        // finishing. An active reply target is cleared, the keyboard closes and the debate title
        // is scrolled back into view. Otherwise the screen finishes.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.etNewComment.text?.isNotEmpty() == true) {
                        AlertDialog.Builder(this@ArticleActivity)
                            .setMessage(R.string.comment_discard_confirmation)
                            .setPositiveButton(
                                android.R.string.ok,
                                { dialog, which ->
                                    finish()
                                }
                            )
                            .setNegativeButton(android.R.string.cancel, null)
                            .create()
                            .show()
                    }else if(currentComment!=null){
                        setCurrentComment(null)
                        hideKeyboard(this@ArticleActivity)
                        binding.articleScrollView.scrollY = binding.articleCommentDebateTitle.top - 100
                    } else {
                        finish()
                    }
                }
            }
        )
    }

    /**
     * A changed font scale, subscription or login restarts the screen by opening a fresh instance
     * by id and finishing this one. Because the restart carries only the id and title, the new
     * instance always loads the article by id.
     */
    override fun onResume() {
        super.onResume()
        if(textScale!=FontScale.textScale){
            textScale=FontScale.textScale
            articleId?.let { AppNavigator.openArticle(this, it, articleTitle) }
            this@ArticleActivity.finish()
        }
        val currentSubscription = FeatureFlags.isSubscribed()
        if (wasSubscribed != currentSubscription) {
            articleId?.let { AppNavigator.openArticle(this, it, articleTitle) }
            this@ArticleActivity.finish()
        }else{
            val currentLogin = FeatureFlags.isLoggedIn()
            if (wasLoggedIn != currentLogin) {
                articleId?.let {
                    AppNavigator.openArticle(this, it, articleTitle)
                }
                this@ArticleActivity.finish()
            }
        }

        // The loyalty banner is shown only for non-debate articles opened with a summary. Id-only
        // launches have no summary and get no banner.
        if (articleSummary?.type != ArticleEntity.Type.DEBATE && articleSummary != null) {
            LoyaltyDebugManager.showBanner(
                this@ArticleActivity,
                "ARTICLE",
                binding.loyaltyBanner
            )
        }
    }
}
