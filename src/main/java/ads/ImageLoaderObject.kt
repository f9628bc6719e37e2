/*
 * Two equivalent entry points that both delegate to the ImageView loadImage extension with a url
 * that may be null.
 */
package ads

import android.widget.ImageView

object ImageLoader {
    fun loadImage(view: ImageView, url: String?) = view.loadImage(url)
    fun load(view: ImageView, url: String?) = view.loadImage(url)
}
