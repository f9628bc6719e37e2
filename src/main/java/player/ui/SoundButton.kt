/*
 * Shows a 32 dp square, white-tinted sound icon in the bottom-end corner, starting out GONE.
 * setSoundOn records the state and swaps the icon between the sound-on and sound-off drawables. As
 * in the progress bar, a hidden flag set by hide turns later setVisibility calls into no-ops. The
 * collapsed and sound states are saved and restored through SoundSavedState.
 */
package player.ui

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton

import app.scheduler.Utils

import player.R

import tv.teads.sdk.utils.ViewUtils

internal class SoundButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    /**
     * Set here only from restored state; when true, restore leaves the button GONE instead of
     * redrawing its icon.
     */
    private var collapsed: Boolean = false
    private var soundOn = true
    /**
     * Set by hide and never cleared in this class, so after hide every setVisibility call is
     * dropped for the rest of the view's life.
     */
    private var hidden = false

    init {
        tag = "TeadsPlayerSoundButton"
        layoutParams = FrameLayout.LayoutParams(
            ViewUtils.dpToPx(context, 32), ViewUtils.dpToPx(context, 32), Gravity.BOTTOM or Gravity.END
        )
        // 8 dp of padding on each side leaves the icon 16 dp inside the 32 dp button.
        val padding = ViewUtils.dpToPx(context, 8)
        setPadding(padding, padding, padding, padding)
        setImageResource(R.drawable.soundon_button_icon)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setBackgroundResource(R.drawable.button_bg)
        // Starts GONE; hidden is already false here because its initializer runs before this
        // block, so the call goes through.
        visibility = GONE
        setColorFilter(Color.WHITE)
    }

    fun hide() {
        hidden = true
        Utils.runOnMainCoroutine { super.setVisibility(GONE) }
    }

    /**
     * soundOn is stored at once, while the icon swap is passed as a block to
     * Utils.runOnMainCoroutine.
     */
    fun setSoundOn(value: Boolean) {
        soundOn = value
        Utils.runOnMainCoroutine {
            if (value) {
                setImageResource(R.drawable.soundon_button_icon)
            } else {
                setImageResource(R.drawable.soundoff_button_icon)
            }
        }
    }

    /**
     * Collapsed wins over the sound state: the button is set GONE and the icon isn't reapplied;
     * otherwise setSoundOn redraws the icon that matches the saved state.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is SoundSavedState) {
            super.onRestoreInstanceState(parcelable.getSuperState())
            collapsed = parcelable.isCollapsed
            soundOn = parcelable.isSoundOn
            if (collapsed) {
                visibility = GONE
            } else {
                setSoundOn(soundOn)
            }
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SoundSavedState(super.onSaveInstanceState())
        savedState.isCollapsed = collapsed
        savedState.isSoundOn = soundOn
        return savedState
    }

    /**
     * Booleans are written as the ints 1 or 0 and read back with == 1, so only 1 reads as true;
     * reads must follow the write order, collapsed then sound.
     */
    internal class SoundSavedState : BaseSavedState {
        var isCollapsed = false
        var isSoundOn = false
        internal constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            isCollapsed = parcel.readInt() == 1
            isSoundOn = parcel.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (isCollapsed) 1 else 0)
            out.writeInt(if (isSoundOn) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SoundSavedState> = object : Parcelable.Creator<SoundSavedState> {
                override fun createFromParcel(source: Parcel): SoundSavedState? {
                    return SoundSavedState(
                        source
                    )
                }

                override fun newArray(size: Int): Array<SoundSavedState?> {
                    return arrayOfNulls(
                        size
                    )
                }
            }
        }
    }

    /**
     * Drops every call once hide has run; hide itself uses super.setVisibility to get past this
     * check.
     */
    override fun setVisibility(visibility: Int) {
        if (!hidden) {
            super.setVisibility(visibility)
        }
    }
}
