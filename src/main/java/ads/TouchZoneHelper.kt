package ads

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Utility object to increase the touchable area of a view.
 *
 * It uses a TouchDelegate to extend the clickable area around the view.
 */
internal object TouchZoneHelper {
    /**
     * Expands the touch target for a given view by delegating touch events to a larger area.
     *
     * The approach works by:
     * - Getting the view's hit rectangle.
     * - Growing each side of that rectangle so that it reaches at least 24dp from the view's centre
     *   (half the view size plus the padding on that side).
     * - Applying a TouchDelegate on the parent view so that touches within this expanded area are
     *   still dispatched to the original child view.
     *
     * @param view The view to expand the touch target for (typically a small clickable element).
     */
    fun enlargeTouchTarget(view: View) {
        // Run on the UI thread after layout is done, so measurements are valid
        view.post {
            val context = view.context
            val resources = context.resources
            // Doubled below to 24dp, the minimum reach from the view's centre to each edge of the
            // touch area.
            val DEFAULT_TOUCH_TARGET_SIZE_DP: Int = 12
            // Minimum distance in dp from the view's centre to each edge of the hit area
            val touchAreaSize = DeviceUtils.dpToPx(resources, DEFAULT_TOUCH_TARGET_SIZE_DP * 2)

            // Get current clickable hit rect of the view (in its parent's coordinate system)
            val rect = Rect()
            // The hit rect is in the parent's coordinates, as TouchDelegate requires. Each side
            // below moves out only by its shortfall, and padding counts as reach already covered.
            view.getHitRect(rect)

            // Compute how much to inflate on each axis based on view size + padding

            var availableHorizontalSpace = view.width / 2 + view.getPaddingLeft() - touchAreaSize
            // If the horizontal space is too small, expand on the left
            if (availableHorizontalSpace < 0) rect.left += availableHorizontalSpace
            // Example with a 48px touch size: a 20px-wide view with no padding gives 10 + 0 - 48 =
            // -38, so this edge moves out 38px. Right and bottom add the negated value to move
            // outward.
            availableHorizontalSpace = view.width / 2 + view.getPaddingRight() - touchAreaSize
            // If the horizontal space is too small, expand on the right
            if (availableHorizontalSpace < 0) rect.right += -availableHorizontalSpace

            var availableVerticalSpace = view.height / 2 + view.getPaddingTop() - touchAreaSize
            // If the vertical space is too small, expand on the top
            if (availableVerticalSpace < 0) rect.top += availableVerticalSpace
            availableVerticalSpace = view.height / 2 + view.getPaddingBottom() - touchAreaSize
            // If the vertical space is too small, expand on the bottom
            if (availableVerticalSpace < 0) rect.bottom += -availableVerticalSpace

            // A parent that is not a View gets no delegate. A View holds one TouchDelegate, so
            // enlarging a sibling later replaces this one.
            val parent = view.getParent()
            // Apply the expanded touch area to the parent so children can receive extended hit events
            if (parent is View) {
                parent.touchDelegate = TouchDelegate(rect, view)
            }
        }
    }
}
