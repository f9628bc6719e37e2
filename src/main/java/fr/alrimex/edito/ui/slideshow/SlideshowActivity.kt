/*
 * Shows an article's pictures in a ViewPager2, one SlideshowFragment per picture, with one tab per
 * picture, previous and next buttons, a counter and a logo that closes the screen. The article and
 * starting index arrive as intent extras and are read lazily; the article goes to
 * SlideshowViewModel before the pager adapter is attached. A page-change callback keeps tabs,
 * buttons and counter in step with the visible page, and onCreate finally jumps to the starting
 * index.
 */
package fr.alrimex.edito.ui.slideshow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import ads.setVisibleAndEnabled
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerTabsBinding
import app.resources2.ColorRes
import app.resources2.StringRes
import viewmodel.SlideshowViewModel
import base.BaseActivity

class SlideshowActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ARTICLE = "SlideshowActivity.EXTRA_ARTICLE"
        private const val EXTRA_PICTURE_INDEX = "SlideshowActivity.EXTRA_PICTURE_INDEX"
        private const val EXTRA_INCONTENT_PICTURE_URL = "SlideshowActivity.EXTRA_INCONTENT_PICTURE_URL"

        fun createIntent(context: Context, article: ArticleSummaryEntity, pictureIndex: Int) = Intent(
            context,
            SlideshowActivity::class.java
        ).putExtra(EXTRA_ARTICLE, article)
            .putExtra(EXTRA_PICTURE_INDEX, pictureIndex)

        /**
         * Sets the index to -1 alongside the picture URL, which the activity exposes as
         * inContentPictureUrl.
         */
        fun createInContentIntent(context: Context, article: ArticleSummaryEntity, inContentPictureURL: String): Intent = Intent(
            context,
            SlideshowActivity::class.java
        ).putExtra(EXTRA_ARTICLE, article)
            .putExtra(EXTRA_PICTURE_INDEX, -1)
            .putExtra(EXTRA_INCONTENT_PICTURE_URL, inContentPictureURL)
    }

    /**
     * Each page fragment receives only its position; the count comes from the article's pictures,
     * matching the tabs added in onCreate.
     */
    private class SlideshowPagerAdapter(fragmentActivity: BaseActivity, private val article: ArticleSummaryEntity) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment = SlideshowFragment.newInstance(position)
        override fun getItemCount() = article.pictures.size
    }

    private lateinit var binding: PagerTabsBinding
    /**
     * Throws IllegalArgumentException on first access if the intent lacks an ArticleSummaryEntity
     * under EXTRA_ARTICLE.
     */
    private val article by lazy { resolveArticleExtra() }
    /**
     * Falls back to 0 when the extra is absent; createInContentIntent stores -1.
     */
    val initialPictureIndex by lazy { resolvePictureIndex() }
    /**
     * Null unless the activity was started through createInContentIntent.
     */
    val inContentPictureUrl by lazy { resolveInContentPictureUrl() }

    private val viewModel by viewModels<SlideshowViewModel>()
    /**
     * Built once, so the same callback instance is registered with the pager.
     */
    private val pageChangeListener by lazy { createPageChangeListener() }

    private fun resolveArticleExtra(): ArticleSummaryEntity = when {
        // The typed getSerializableExtra overload exists from Android 13; older versions use the
        // untyped call with a safe cast, so a wrong type becomes null and then the exception.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getSerializableExtra(EXTRA_ARTICLE, ArticleSummaryEntity::class.java)
        else -> intent.getSerializableExtra(EXTRA_ARTICLE) as? ArticleSummaryEntity
    } ?: throw IllegalArgumentException("Extra $EXTRA_ARTICLE:${ArticleEntity::class.java.simpleName} required for ${SlideshowActivity::class.java.simpleName}")

    private fun resolvePictureIndex() = intent.getIntExtra(EXTRA_PICTURE_INDEX, 0)

    private fun resolveInContentPictureUrl(): String? = intent.getStringExtra(EXTRA_INCONTENT_PICTURE_URL)

    private fun onPreviousClicked(view: View) {
        // Relies on the page-change callback to refresh tabs, buttons and counter after the page
        // moves.
        binding.viewPager.currentItem -= 1
    }

    private fun onNextClicked(view: View) {
        binding.viewPager.currentItem += 1
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun createPageChangeListener() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Keeps the tab indicator in step with swipes; getTabAt yields null when no tab exists
            // at that position.
            binding.tabLayout.getTabAt(position)?.select()
            // Example with 3 pictures: page 0 passes false for previous, page 2 (lastIndex) passes
            // false for next, page 1 passes true to both.
            binding.previousButton.setVisibleAndEnabled(position > 0)
            binding.nextButton.setVisibleAndEnabled(position < article.pictures.lastIndex)
            // Converts the zero-based page to the one-based number shown, so page 0 of 3 pictures
            // passes 1 and 3.
            updateCounterText(position + 1, article)
        }
    }

    private fun updateCounterText(position: Int, article: ArticleSummaryEntity) {
        // counterFormat receives the one-based position followed by the picture total.
        binding.titleText.text = getString(StringRes.counterFormat, position, article.pictures.size)
    }

    override fun applyStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, ColorRes.statusBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PagerTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The article is set before the adapter exists, so it is in place before any page fragment
        // is created.
        viewModel.setArticle(article)
        binding.viewPager.adapter = SlideshowPagerAdapter(this, article)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        // One tab per picture keeps tab positions equal to pager positions for getTabAt.
        for(i in article.pictures) {
            binding.tabLayout.apply {
                this.addTab(this.newTab())
            }
        }

        // Shows the first page's counter; the callback replaces it when another page is selected.
        updateCounterText(1, article)

        binding.previousButton.setOnClickListener(this::onPreviousClicked)
        binding.nextButton.setOnClickListener(this::onNextClicked)
        binding.logoImage.setOnClickListener(this::onCloseClicked)

        // Runs after the callback is registered, so its page selection updates tabs, buttons and
        // counter.
        binding.viewPager.setCurrentItem(initialPictureIndex)
    }
}
