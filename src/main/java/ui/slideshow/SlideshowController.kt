/*
 * Shows an article's pictures in a ViewPager, together with a tab strip, previous and next buttons
 * and a page counter. bind creates a SlideshowAdapter that inflates one page view per picture and
 * adds one tab per picture. It then installs a page-change listener that keeps the counter, the
 * selected tab and the buttons in step with the pager, and makes the buttons move the pager by one
 * page. tinted controls the tab backgrounds and the control colours, and compact hides the text on
 * each page.
 */
package ui.slideshow

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ads.AppNavigator
import ads.loadImage
import ads.setVisibleAndEnabled
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import app.binding.TabPagerBinding
import app.binding.TextImageBinding
import app.resources2.ArticleColorRes
import app.resources2.ColorIds
import app.resources2.ColorRes
import app.resources2.StringRes

class SlideshowController(
    private val binding: TabPagerBinding,
    private val tinted: Boolean,
    private val compact: Boolean
) {

    private class SlideshowAdapter(
        private val article: ArticleSummaryEntity,
        private val compact: Boolean
    ) : PagerAdapter() {

        /**
         * Pages are keyed by their root view, because instantiateItem returns the same view that
         * it adds to the container.
         */
        override fun isViewFromObject(view: View, other: Any): Boolean {
            return view == other
        }

        /**
         * One page per picture, so an article with no pictures gives a pager with no pages.
         */
        override fun getCount(): Int =
            article.pictures.size

        // Removes the page view when the pager releases it
        override fun destroyItem(container: ViewGroup, position: Int, other: Any) {
            if (other is View) {
                container.removeView(other)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The page is inflated without being attached, then added to the container by hand
            // before its root is returned as the page key.
            val child = TextImageBinding.inflate(LayoutInflater.from(container.context), container, false)
            val page = article.pictures[position]
            val context = child.root.context
            val maxSize = context.resources.getDimension(ColorIds.slideshowImageSize).toInt()
            // Only the picture's first URL is loaded, and first() throws if that picture has no
            // URLs.
            child.icon.loadImage(page.urls.first(), ImageView.ScaleType.CENTER_CROP)
            if (compact) {
                child.title.visibility = View.GONE
                child.subtitle.visibility = View.GONE
                child.caption.visibility = View.GONE
            } else {
                // The heading is formatted from the picture's credit and author, and the article
                // title and picture legend fill the other two fields.
                child.title.text = context.getString(StringRes.slideshowHeadContent, page.credit, page.author)
                child.subtitle.text = article.title
                child.caption.text = page.legend
            }
            // Tapping a page passes the article and that page's index to
            // AppNavigator.openSlideshow.
            child.root.setOnClickListener {
                openPicture(position, it)
            }
            container.addView(child.root)
            return child.root
        }

        private fun openPicture(position: Int, view: View) {
            AppNavigator.openSlideshow(view.context, article, position)
        }
    }

    private fun nextPage(view: View) {
        // Moves forward one page. The listener offers the next button only while the position is
        // below lastIndex.
        binding.pager.currentItem = binding.pager.currentItem + 1
    }

    private fun previousPage(view: View) {
        binding.pager.currentItem = binding.pager.currentItem - 1
    }

    private fun applyTint() {
        val color = ContextCompat.getColor(binding.root.context, ColorRes.slideshowControlTint)
        // One colour is used for both arrow buttons and for the counter text.
        binding.previousButton.backgroundTintList = ColorStateList.valueOf(color)
        binding.nextButton.backgroundTintList = ColorStateList.valueOf(color)
        binding.title.setTextColor(color)
    }

    private fun updateCounterText(pos: Int, total: Int) {
        // The counter is one-based: on the first of 5 pictures it is formatted with 1 and 5.
        binding.title.text = binding.root.context.getString(StringRes.slideshowPageCounter, pos, total)
    }

    fun bind(article: ArticleSummaryEntity) {
        val adapter = SlideshowAdapter(article, compact)
        // Clears the tabs left by any earlier bind, so the strip ends up with one tab per picture
        // of this article.
        binding.tabs.removeAllTabs()
        article.pictures.forEach {
            val tab = binding.tabs.newTab()
            val drawable = ContextCompat.getDrawable(binding.root.context, ArticleColorRes.slideshowTabBackground)
            if (tinted) {
                tab.view.background = drawable
            }
            binding.tabs.addTab(tab)
        }
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This runs on every scroll callback, with the index of the leftmost visible page.
                // For example, while dragging from index 2 toward 3 the counter stays at 3 until
                // the pager settles on index 3.
                updateCounterText(position + 1, article.pictures.size)
                binding.tabs.getTabAt(position)?.select()
                // Previous is shown only after the first page and next only before the last, so
                // with a single picture both stay off.
                binding.previousButton.setVisibleAndEnabled(position > 0)
                binding.nextButton.setVisibleAndEnabled(position < article.pictures.lastIndex)
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.nextButton.setOnClickListener {
            nextPage(it)
        }

        binding.previousButton.setOnClickListener {
            previousPage(it)
        }
        // The counter is set before any scroll event, on the assumption that the first page is
        // showing.
        updateCounterText(1, article.pictures.size)
        if (tinted) {
            applyTint()
        }
    }
}
