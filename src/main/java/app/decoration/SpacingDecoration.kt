package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

// Leaves spacingRes between the items of a horizontal list and edgeRes before the first and after the last.
class SpacingDecoration(@DimenRes private val spacingRes: Int, @DimenRes private val edgeRes: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val res = view.resources
        // Only the first item gets edgeRes on its left; every other item gets spacingRes.
        outRect.left = res.getDimensionPixelSize(if (position == 0) edgeRes else spacingRes)
        // The last item also gets edgeRes on its right, so a single item gets the edge on both
        // sides.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.right = res.getDimensionPixelSize(edgeRes)
    }
}
