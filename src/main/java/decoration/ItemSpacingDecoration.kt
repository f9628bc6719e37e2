/*
 * Adds top spacing to every item except the first, so the gaps fall only between items.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

// Leaves the given dimension between consecutive items.
class ItemSpacingDecoration(@DimenRes private val spacingRes: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset. A view being removed reports NO_POSITION (-1), so it gets
        // none either. With items 0, 1 and 2, only 1 and 2 are pushed down.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = view.resources.getDimensionPixelSize(spacingRes)
        }
    }
}
