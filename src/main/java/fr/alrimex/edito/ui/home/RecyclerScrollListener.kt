/*
 * Keeps the header, error layout and swipe-refresh container stacked as the list scrolls, and asks
 * for more topics at the bottom.
 */
package fr.alrimex.edito.ui.home

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

internal class RecyclerScrollListener(
    private val listView: RecyclerView,
    private val fragment: HomeFragment
) : RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val binding = fragment.requireBinding()

        // Header, sub-header and footer follow the list while the header is scrolling out
        if (listView.computeVerticalScrollOffset () < binding.header.root.height * 2) {
            binding.header.root.y = 0 - min(
                listView.computeVerticalScrollOffset ().toFloat(),
                binding.header.root.height.toFloat()
            )

            // max keeps the error layout from rising above the top once the header is fully
            // hidden.
            binding.errorLayout.y = max(0f, (binding.header.root.y + binding.header.root.height))
            binding.swipeRefresh.y = binding.errorLayout.y + binding.errorLayout.height
        }

        // Reached the bottom while scrolling down: load more
        if (!listView.canScrollVertically(1) && dy > 0) {
            fragment.setSliderVisible(false)
            fragment.viewModel.loadTopics(true)
        }
    }
}
