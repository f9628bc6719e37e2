/*
 * Binds a menu banner row. It applies the banner's optional background color and image, and shows
 * the button only to users without subscriber access. A button click sends an analytics click and
 * then opens the navigator screen. performHitClick lets a caller replay a touch event against the
 * button's bounds.
 */
package app.ui.menu

import ads.AppNavigator
import ads.ColorHelper
import ads.TouchZoneHelper
import ads.loadImage
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.binding.ImageButtonRowBinding
import session.FeatureFlags
import analytics.Analytics

class BannerViewHolder(
    private val binding: ImageButtonRowBinding
) : MenuItems.Holder(binding.root) {
    override fun bind(item: MenuItems.Item) {

        // A non-banner item yields null here. Parsing the color then receives null, and loadImage
        // also receives null.
        val banner = item as? MenuItems.Item.Banner

       val color = ColorHelper.parseColorOrNull(banner?.backgroundColor)
        if (color != null) {
            binding.root.setBackgroundColor(
                color
            )
        }
        binding.imageView.loadImage(banner?.imageUrl)

        binding.button.apply {
            // The touch target is enlarged on every bind, whether the button is shown or hidden.
            visibility = if (FeatureFlags.hasSubscriberAccess()) {
                View.GONE
            } else View.VISIBLE
            TouchZoneHelper.enlargeTouchTarget(this)
            setOnClickListener {
                onBannerClicked(this@BannerViewHolder, it)
            }
        }
    }

    private fun onBannerClicked(
        viewHolder: BannerViewHolder,
        view: View
    ) {
        val event = "sticky_sabonner"
        val param2 = "navigation_naturelle"
        val param3 = ""

        Analytics.trackClick(
            name = "app_menu",
            param1 = "menu",
            param2 = event,
            param3 = param2,
            param4 = param3
        )
        AppNavigator.openFenteno(viewHolder.binding.root.context)

    }

    fun performHitClick(event: MotionEvent) {
        val rect = Rect()
        binding.button.getHitRect(rect)
        // The hit rect is in the parent's coordinate space, so the event's x and y must be in that
        // same space for the check to match.
        if (rect.contains(event.x.toInt(), event.y.toInt())) {
            binding.button.performClick()
        }
    }


}
