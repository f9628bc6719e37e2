/*
 * Works out how much of a view is visible. It takes the view's on-screen rectangle, subtracts each
 * other shown view that overlaps that rectangle, and divides by the full size. The result is a
 * whole percentage.
 */
package app.viewability

import android.graphics.Rect
import android.view.View

/**
 * Share of a view, in percent, that is on screen and not covered by the given views.
 */
object VisibilityCalculator {

    data class Visibility(val percent: Int, val visibleRect: Rect)

    fun calculate(view: View, coveringViews: List<View>): Visibility {
        val visible = Rect()
        val total = view.width.toLong() * view.height
        /**
         * A view with no size, a view that is hidden, or a view wholly off screen gives 0.
         */
        if (total <= 0 || !view.isShown || !view.getGlobalVisibleRect(visible)) return Visibility(0, visible)
        var area = visible.width().toLong() * visible.height()
        for (other in coveringViews) {
            val covered = Rect()
            if (other !== view && other.isShown && other.getGlobalVisibleRect(covered) && covered.intersect(visible)) {
                area -= covered.width().toLong() * covered.height()
            }
        }
        /**
         * For example, a 100x200 view with 100x100 on screen and a 50x100 overlay over that part
         * gives (10000 - 5000) * 100 / 20000 = 25. Clamping at zero keeps overlapping coverers
         * from making the area negative.
         */
        return Visibility((area.coerceAtLeast(0) * 100 / total).toInt(), visible)
    }
}
