package imagetransform

import android.graphics.Bitmap
import android.graphics.Canvas
import com.squareup.picasso.Transformation

/**
 * Draws the picture over a solid background, inset by the margin, so that transparent parts show
 * the background colour.
 */
class ImageTransformation(private val backgroundColor: Int, private val margin: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        // A 100x80 source with margin 8 gives a 116x96 result.
        val result = Bitmap.createBitmap(source.width + 2 * margin, source.height + 2 * margin, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            drawColor(backgroundColor)
            drawBitmap(source, margin.toFloat(), margin.toFloat(), null)
        }
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle()
        return result
    }

    /**
     * Both parameters are in the key, so cached results for different colours or margins never
     * mix.
     */
    override fun key(): String = "background($backgroundColor,$margin)"
}
