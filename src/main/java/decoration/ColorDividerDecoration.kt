package decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * A light grey line, as high as the given dimension resource, under each row but the last.
 */
class ColorDividerDecoration(private val heightRes: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val height = parent.resources.getDimensionPixelSize(heightRes)
        // childCount - 1 skips the last visible row, so zero or one child draws nothing. The
        // height is resolved again on every draw.
        for (i in 0 until parent.childCount - 1) {
            val bottom = parent.getChildAt(i).bottom.toFloat()
            canvas.drawRect(parent.paddingLeft.toFloat(), bottom, (parent.width - parent.paddingRight).toFloat(), bottom + height, paint)
        }
    }
}
