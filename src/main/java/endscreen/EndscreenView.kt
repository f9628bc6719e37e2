/*
 * Builds a full-size overlay for the end of a video creative, with a title, a close button and an
 * optional call-to-action button whose icon comes from a configured id. It implements
 * ProgressControl, so the player drives it. onCompleted blurs a frame from the
 * PlayerBitmapProvider and uses it as the background. onProgress and the close button both go
 * through dismiss. User actions are forwarded to the EndscreenActionListener given at
 * construction, and the close path notifies the listener before dismiss runs.
 */
package endscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import databinding.EndscreenBinding

import kotlin.math.roundToInt

import player.ui.ProgressControl

import resources.Drawables

import app.scheduler.Utils.runOnMainCoroutine

import tv.teads.sdk.core.model.VideoAsset
import tv.teads.sdk.renderer.f_2

internal class EndscreenView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val playerBitmap: PlayerBitmapProvider,
    val settings: VideoAsset.Settings.EndscreenSettings,
    actionListener: EndscreenActionListener
) : FrameLayout(context, attrs, defStyleAttr), ProgressControl {

    /**
     * Callbacks for the two user actions; onCloseClick is invoked before the view's own dismiss
     * step.
     */
    internal interface EndscreenActionListener {
        fun onCloseClick()
        fun onCallClick()
    }

    /**
     * Supplies the frame blurred in onCompleted; a null bitmap leaves the background view
     * untouched.
     */
    internal interface PlayerBitmapProvider {
        fun getBitmap(): Bitmap?
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding: EndscreenBinding =
        EndscreenBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Hidden until the creative completes
        f_2.g(this)

        // Registering a listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        binding.root.setOnClickListener { onRootClick(it) }

        // The call button and its label are bound only when settings.b() yields a CallButton whose
        // a() is non-null; otherwise both views are passed to f_2.g.
        if (settings.b()?.a() == null) {
            f_2.g(binding.endscreenCallButton)
            f_2.g(binding.endscreenCallButtonLabel)
        } else {
            bindCallButton(settings.b(), actionListener)
        }

        binding.endscreenTitle.text = settings.d()

        binding.endscreenCloseButton.setOnClickListener { onDismissButtonClicked(actionListener, it) }

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Compares id with each a_2 entry's b() string in turn; null or unmatched ids fall back to the
     * learnMore drawable, so an unknown id such as "foo" still gets that icon.
     */
    private fun resolveCallIcon(id: String?): Int {
        return when (id) {
            VideoAsset.Settings.a_2.BOOK_NOW.b() -> Drawables.bookNow
            VideoAsset.Settings.a_2.CONTACT_US.b() -> Drawables.contactUs
            VideoAsset.Settings.a_2.LEARN_MORE.b() -> Drawables.learnMore
            VideoAsset.Settings.a_2.REPLAY.b() -> Drawables.replay
            VideoAsset.Settings.a_2.SHOP_NOW.b() -> Drawables.shopNow
            VideoAsset.Settings.a_2.SIGN_UP.b() -> Drawables.signUp
            VideoAsset.Settings.a_2.DOWNLOAD.b() -> Drawables.download
            else -> Drawables.learnMore
        }
    }

    /**
     * Returns null for a null input; otherwise runs a RenderScript Gaussian blur from an
     * allocation over the scaled bitmap into one over a second bitmap and returns that second
     * bitmap.
     */
    private fun blurBitmap(context: Context, bitmap: Bitmap?): Bitmap? {
        bitmap?.let {
            val scale = 1f
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (scale * bitmap.width).roundToInt(),
                (scale * bitmap.height).roundToInt(),
                false
            )
            val blurredBitmap = Bitmap.createBitmap(scaledBitmap)
            val rs = RenderScript.create(context)
            // U8_4 is the element type matching ARGB_8888 bitmaps, which both allocations are
            // created from.
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val allocationIn = Allocation.createFromBitmap(rs, scaledBitmap)
            val allocationOut = Allocation.createFromBitmap(rs, blurredBitmap)
            script.run {
                // ScriptIntrinsicBlur accepts radii above 0 up to 25, so 20 is close to the
                // strongest blur it offers.
                setRadius(20.0f)
                setInput(allocationIn)
                forEach(allocationOut)
            }
            // The allocations, script and RenderScript context are destroyed only after copyTo has
            // written the result back into blurredBitmap.
            allocationOut.copyTo(blurredBitmap)
            allocationIn.destroy()
            allocationOut.destroy()
            script.destroy()
            rs.destroy()
            return blurredBitmap
        }
        return null
    }

    private fun bindCallButton(callButton: VideoAsset.Settings.CallButton?, actionListener: EndscreenActionListener) {
        binding.endscreenCallButtonLabel.text = callButton?.a()
        binding.endscreenCallButton.setOnClickListener { onCallButtonClicked(actionListener, it) }
        binding.endscreenCallButton.setImageResource(resolveCallIcon(callButton?.b()))
    }

    private fun onRootClick(view: View) {
        // Nothing to do
    }

    private fun onCallButtonClicked(actionListener: EndscreenActionListener, view: View) {
        actionListener.onCallClick()
    }

    private fun onDismissButtonClicked(actionListener: EndscreenActionListener, view: View) {
        actionListener.onCloseClick()
        dismiss()
    }

    /**
     * Does nothing when visibility is already GONE; otherwise the f_2.g call is posted through
     * runOnMainCoroutine, so it runs on the main thread whichever thread called dismiss.
     */
    private fun dismiss() {
        if (visibility != View.GONE) {
            runOnMainCoroutine {
                f_2.g(this@EndscreenView)
            }
        }
    }

    /**
     * Every progress report, whatever its value, goes through dismiss.
     */
    override fun onProgress(duration: Long) {
        dismiss()
    }

    override fun onCompleted() {
        // The blur runs on the calling thread before the coroutine starts; only the view updates
        // are posted to the main thread.
        val backgroundBitmap = blurBitmap(context, playerBitmap.getBitmap())
        runOnMainCoroutine {
            f_2.h(this)
            if (backgroundBitmap != null) {
                binding.endscreenBackground.apply {
                    this.background = BitmapDrawable(context.resources, backgroundBitmap)
                    // The background view takes the bitmap's pixel height, so a 1280x720 frame
                    // gives 720 px, and requestLayout applies the change.
                    layoutParams.height = backgroundBitmap.height
                    requestLayout()
                }
            }
        }
    }
}
