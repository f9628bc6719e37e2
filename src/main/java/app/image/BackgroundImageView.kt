/*
 * Draws its bitmap scaled to the view's width and pinned at a fixed screen position, so the view
 * seems to slide over a still image as it scrolls. A scroll listener, registered only while
 * attached, triggers redraws, and each onDraw reads the view's screen position and shifts the
 * canvas by it.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

internal class BackgroundImageView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(
    context, attrs, defStyle
) {

    companion object

    // Used to compute visible drawing bounds
    private val screenLocation = IntArray(2)
    private var visibleTop = 0
    private var visibleBottom = 0
    private var parentTop = 0
    /**
     * Invalidating on every scroll makes onDraw recompute the offset from the new position.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        invalidate()
    }

    init {
        tag = "TeadsBackgroundImageFrameLayout"
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * A recycled bitmap can't be drawn, so call this only once the view won't draw again.
     */
    fun recycleBitmap() {
        var drawable = drawable

        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            if (null != bitmap) {
                bitmap.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver?.addOnScrollChangedListener(
            scrollListener
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    override fun onDraw(canvas: Canvas?) {
        if (drawable != null && canvas != null && drawable.intrinsicHeight > 0 && drawable.intrinsicWidth > 0) {
            getLocationOnScreen(screenLocation)
            visibleTop = screenLocation[1] - parentTop
            visibleBottom = visibleTop + height
            canvas.save()
            // Moves the image top to screen y parentTop: a view at screen y 1200 with parentTop
            // 200 shifts the canvas up 1000.
            canvas.translate(0f, -visibleTop.toFloat())
            // Keeps the aspect ratio in integer math: width 1080 and a 500x250 image give
            // 1080*250/500 = 540.
            val scaledHeight = width * drawable.intrinsicHeight / drawable.intrinsicWidth
            drawable.setBounds(0, 0, width, scaledHeight)
            drawable.draw(canvas)
            // When the scaled image is shorter than the view, one more copy is drawn directly
            // below it.
            if (scaledHeight < height) drawable.setBounds(0, scaledHeight, width, scaledHeight * 2)
                .also { drawable.draw(canvas) }
            canvas.restore()
        }
    }

    // Set specific attributes for background
    fun setImageBackground(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
        super.setScaleType(ImageView.ScaleType.CENTER)
        // The black color fills any area the drawable leaves uncovered.
        super.setBackgroundColor(Color.BLACK)
    }

    /**
     * This is compared with getLocationOnScreen, so it must be a screen coordinate.
     */
    fun setParentTop(top: Int) {
        parentTop = top
    }

}
