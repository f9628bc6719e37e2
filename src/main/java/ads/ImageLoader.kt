/*
 * Remote images are loaded into an ImageView. Urls ending in ".svg" go to Coil with an SVG
 * decoder, and all others go to Picasso. The Picasso path turns the scale type into fit and crop
 * options and can apply an ImageTransformation for a background color. It shows a neutral
 * placeholder while loading and the default article image on failure. onSuccess runs only after a
 * successful load.
 */
package ads

import android.net.Uri
import android.view.Gravity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources2.ArticleColorRes
import app.resources2.ColorRes
import com.squareup.picasso.Picasso
import image.cache.LoadCallback
import coil.ComponentRegistry
import coil.ImageLoader
import coil.request.ImageRequest
import coil.decode.SvgDecoder
import imagetransform.ImageTransformation

fun ImageView.loadImage(
    url: String?,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    fallbackResId: Int? = null,
    backgroundColorRes: Int? = null
) {
    loadImageWithCallback(
        url,
        scaleType,
        fallbackResId,
        backgroundColorRes
    ) {}
}

fun ImageView.loadImageWithCallback(
    url: String?,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    fallbackResId: Int? = null,
    backgroundColorRes: Int? = null,
    onSuccess: () -> Unit
) {
    // The suffix check is case-sensitive and applies to the raw string, so ".SVG" or an svg url
    // followed by a query string goes to Picasso.
    if (url != null && url.endsWith(".svg")) {
        // The SVG path ignores scaleType, fallbacks and background color.
        loadSvg(this, url, onSuccess)
    } else {
        // ArticleColorRes.defaultImage is used both when there is no url and as the error image.
        loadWithPicasso(
            this,
            url,
            ArticleColorRes.defaultImage,
            scaleType,
            backgroundColorRes,
            onSuccess
        )
    }
}

private fun loadWithPicasso(
    view: ImageView,
    url: String?,
    placeholderResId: Int,
    scaleType: ImageView.ScaleType,
    fallbackColorResId: Int?,
    onSuccess: () -> Unit
) {
    // A null or blank url shows the placeholder at once and never invokes onSuccess.
    if (url.isNullOrBlank()) {
        view.setImageResource(placeholderResId)
        return
    }

    var requestCreator = Picasso
        .get()
        .load(url)

    // fit() sizes the request to the view's measured size. CENTER is handled the same as
    // CENTER_CROP, and every other scale type loads without fit.
    requestCreator = when (scaleType) {
        ImageView.ScaleType.CENTER -> requestCreator
            .fit()
            .centerCrop(Gravity.CENTER)

        ImageView.ScaleType.CENTER_INSIDE -> requestCreator
            .fit()
            .centerInside()

        ImageView.ScaleType.CENTER_CROP -> requestCreator
            .fit()
            .centerCrop(Gravity.CENTER)

        else -> requestCreator
    }

    if (fallbackColorResId != null) {
        requestCreator = requestCreator
            .transform(ImageTransformation(fallbackColorResId, 0))
    }

    requestCreator
        .placeholder(ColorRes.imageBackground)
        .error(placeholderResId)
        .into(view, object : LoadCallback {
            override fun onSuccess() {
                onSuccess.invoke()
            }

            // On failure the view's scale type and background color are changed. Nothing here
            // resets them on a later load into the same view.
            override fun onError(e: Exception) {
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        ColorRes.imageErrorBackground
                    )
                )
            }
        })
}

/**
 * Uri.decode turns percent-escapes back into characters before Coil receives the url. Each call
 * builds its own ImageLoader with the SVG decoder registered.
 */
private fun loadSvg(view: ImageView, url: String, onSuccess: () -> Unit) {
    val context = view.context
    val request = ImageRequest
        .Builder(context)
        .data(Uri.decode(url))
        .target(view)
        .listener(onSuccess = { _, _ -> onSuccess() })
        .build()

    ImageLoader
        .Builder(context)
        .components(
            ComponentRegistry
                .Builder()
                .apply { add(SvgDecoder.Factory()) }
                .build()
        )
        .build()
        .enqueue(request)
}
