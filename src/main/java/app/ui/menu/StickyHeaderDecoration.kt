/*
 * Draws a pinned copy of one selected list row over the top of a RecyclerView once that row has
 * scrolled up past the top. Taps on that copy are turned into a callback. Each frame, onDrawOver
 * decides whether the copy is shown, measures it to the list width and draws it. The isStickyDrawn
 * flag it sets gates the tap checks, so taps count only while the copy is on screen. Drawing needs
 * the instance registered as an item decoration, and taps need it registered as an item touch
 * listener.
 */
package app.ui.menu

import android.graphics.Canvas
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    private val viewHolder: RecyclerView.ViewHolder,
    private val onViewTapped: (viewHolder: RecyclerView.ViewHolder, motionEvent: MotionEvent) -> Unit,
) : RecyclerView.ItemDecoration(),
    RecyclerView.OnItemTouchListener {
    /**
     * Created on first touch, using the context of the held row view.
     */
    private val gestureDetectorLazy = lazy { createGestureDetector() }

    private val gestureDetector: GestureDetectorCompat  by gestureDetectorLazy

    /**
     * Adapter position of the row to pin. -1, which equals NO_POSITION, makes onDrawOver draw
     * nothing.
     */
    var selectedPosition = -1

    private var isStickyDrawn = false
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Cleared first so any early return below leaves taps disabled for this frame.
        isStickyDrawn = false

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstCompletelyVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()

        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
        if (selectedPosition == RecyclerView.NO_POSITION) return
        // The selected row is already fully visible at the top, so no copy is needed.
        if (firstCompletelyVisibleItemPosition == selectedPosition) return
        // Lists that fit without scrolling never show the copy.
        if (!canScrollVertically(parent) || !shouldDrawSticky(firstVisibleItemPosition, layoutManager)) return

        isStickyDrawn = true
        layoutStickyItem(parent)
        drawStickyItem(canvas = canvas, dx = parent.paddingLeft.toFloat(), dy = 0f)
    }

    // The sticky copy is drawn once the selected item has scrolled past the top of the list.
    private fun shouldDrawSticky(
        firstVisibleItemPosition: Int,
        layoutManager: LinearLayoutManager,
    ): Boolean {
        // Example: if the selected row is 2 and the first visible row is 5, the row has scrolled
        // away above, so it is pinned. If the selected row is 7, it is below and is not pinned.
        if (selectedPosition in 0..<firstVisibleItemPosition) return true
        // When the selected row is the partly visible first row, pin it only once its top has
        // reached the list's top edge.
        if (selectedPosition == firstVisibleItemPosition && isStickyPinned(manager = layoutManager)) return true

        return false
    }

    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        event: MotionEvent,
    ): Boolean {
        // This returns true for a single tap-up inside the drawn copy, which claims that tap from
        // the list.
        return gestureDetector.onTouchEvent(event).also {
            Log.d("PLZKM", "onInterceptTouchEvent: $it")
        }
    }

    override fun onTouchEvent(
        rv: RecyclerView,
        event: MotionEvent,
    ) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    private fun createGestureDetector() = GestureDetectorCompat(
        viewHolder.itemView.context,
        TapGestureListener()
    )

    private fun drawStickyItem(
        canvas: Canvas,
        dx: Float,
        dy: Float,
    ) {
        canvas.save()
        canvas.translate(dx, dy)
        viewHolder.itemView.draw(canvas)
        canvas.restore()
    }

    private fun layoutStickyItem(parent: ViewGroup) {
        // Width is fixed to the list. Height is unbounded so the row takes its own wanted height.
        val parentWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val parentHeightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)


        // Combines the list spec, its padding and the row's layout params. For example, a
        // MATCH_PARENT width becomes exactly the list width minus horizontal padding.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            /* spec = */ parentWidthSpec,
            /* padding = */ parent.paddingLeft + parent.paddingRight,
            /* childDimension = */ viewHolder.itemView.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            /* spec = */ parentHeightSpec,
            /* padding = */ parent.paddingTop + parent.paddingBottom,
            /* childDimension = */ viewHolder.itemView.layoutParams.height
        )
        viewHolder.itemView.measure(
            childWidthSpec,
            childHeightSpec
        )


        // Laid out at the origin. Its place on screen comes from the canvas translation in
        // drawStickyItem.
        viewHolder.itemView.layout(
            0, 0, viewHolder.itemView.measuredWidth, viewHolder.itemView.measuredHeight
        )
    }

    private fun canScrollVertically(view: RecyclerView) =
        view.canScrollVertically(-1) || view.canScrollVertically(
            1
        )

    private fun isStickyPinned(manager: LinearLayoutManager): Boolean {
        val stickyView = manager.findViewByPosition(selectedPosition) ?: return false
        val topDecorationHeight = manager.getTopDecorationHeight(stickyView)
        val decoratedTop = manager.getDecoratedTop(stickyView)

        // decoratedTop is the view top minus the top decoration height. So this holds once the
        // view's own top is at or above 0. Example: with a decoration of 4, a decoratedTop of -4
        // means top is 0.
        if (decoratedTop <= -topDecorationHeight)
            return true

        return false
    }

    /**
     * Lets callers rebind the held row view. The next drawn frame measures and lays it out again.
     */
    fun updateViewHolder(update: (viewHolder: RecyclerView.ViewHolder) -> Unit) {
        viewHolder.apply(update)
    }

    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {

            // Claiming the tap-up makes onInterceptTouchEvent return true for taps on the copy.
            return isTouchInItem(e)
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            if (isTouchInItem(event)) {
                // Runs only once the detector has ruled out a double tap.
                onViewTapped(viewHolder, event)
            }
            return true
        }

        private fun isTouchInItem(event: MotionEvent): Boolean {
            if (!isStickyDrawn) return false

            val hitRect = android.graphics.Rect()
            // The hit rect comes from the 0,0-based layout done in layoutStickyItem.
            viewHolder.itemView.getHitRect(hitRect)

            val x = event.x
            val y = event.y

            return hitRect.contains(x.toInt(), y.toInt())
        }
    }
}
