/*
 * Draws a thin bar along the bottom of its parent whose filled width follows a playback position
 * as a share of a duration. The duration must be set with setDuration for the percent to be
 * finite. Each position passed to show becomes a target for the inner ProgressTimer. onDraw
 * advances that timer by elapsed wall-clock time and redraws every 33 ms until the target is
 * reached. A hidden flag turns later setVisibility calls into no-ops, and position and length are
 * kept across instance-state saving.
 */
package player.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import app.scheduler.Utils

import tv.teads.sdk.utils.ViewUtils

import kotlin.math.min

internal class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ProgressControl {

    /**
     * While true, the overridden setVisibility drops every call; hide and unhide go through
     * super.setVisibility so they get past this gate.
     */
    private var hidden = false
    private val paint = Paint()
    private val bounds = Rect()
    /**
     * A var because reset swaps in a fresh timer that carries over only the length.
     */
    private var timer = ProgressTimer()

    init {
        tag = TAG
        // Spans the parent's width, 4 dp tall, pinned to the bottom-start corner when the parent
        // is a FrameLayout.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(context, 4),
            Gravity.BOTTOM or Gravity.START
        )
        paint.color = Color.parseColor("#7DB6E4")

    }

    // Moves the position towards a target over elapsed wall-clock time.
    internal class ProgressTimer {
        /**
         * Milliseconds still to advance before the target is reached; zero or less means no
         * animation is running.
         */
        private var remaining = 0.0
        private var lastTime = 0.0
        /**
         * Total duration in ms; with length 0 the double division in update yields Infinity or NaN
         * instead of throwing.
         */
        var length = 0.0
        var position = 0.0
        var percent = 0.0

        fun jumpTo(msecs: Double) {
            remaining = 0.0
            position = msecs
        }

        /**
         * Stores the distance from the current position to msecs; a target at or behind the
         * position gives remaining <= 0, so the position stays where it is.
         */
        fun startAnimation(msecs: Double, now: Double) {
            remaining = msecs - position
            lastTime = now
        }

        val isAnimating: Boolean
            get() = remaining > 0.0

        /**
         * Advances by the wall time since the previous call, capped by remaining so it never
         * passes the target. Example: position 1000 and startAnimation(3000, t) give remaining
         * 2000. update(t + 33) then moves position to 1033 and remaining to 1967, and with length
         * 10000 percent becomes 10.33.
         */
        fun update(now: Double) {
            if (isAnimating) {
                val msecs = min(now - lastTime, remaining)
                position += msecs
                remaining -= msecs
                lastTime = now
            }
            percent = position / length * 100
        }
    }

    /**
     * Sets the target either animated or at once, then asks for a redraw; onDraw is what calls
     * update and turns the new position into a width.
     */
    private fun applyProgress(value: Double, animate: Boolean) {
        if (animate) {
            timer.startAnimation(value, System.currentTimeMillis().toDouble())
        } else {
            timer.jumpTo(value)
        }
        postInvalidate()
    }

    /**
     * The visibility change is queued only when the view isn't already VISIBLE, and setVisibility
     * still ignores it while hidden.
     */
    override fun show(position: Long) {
        if (visibility != VISIBLE) {
            Utils.runOnMainCoroutine {
                visibility = VISIBLE
            }
        }
        Utils.runOnMainCoroutine {
            applyProgress(position.toDouble(), true)
        }
    }

    fun setDuration(msecs: Double) {
        timer.length = msecs
    }

    fun hide() {
        hidden = true
        Utils.runOnMainCoroutine { super.setVisibility(GONE) }

    }

    fun unhide() {
        hidden = false
        Utils.runOnMainCoroutine { super.setVisibility(VISIBLE) }
    }

    /**
     * Every draw advances the timer, so drawing and animation share one clock.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        timer.update(System.currentTimeMillis().toDouble())
        bounds.bottom = height
        // Filled width from the percent: 10.33 % of a 600 px wide view gives right = 61 after
        // truncation; left and top stay at the Rect default of 0.
        bounds.right = (timer.percent * width / 100).toInt()
        canvas.drawRect(bounds, paint)
        // Schedules the next frame about 33 ms later only while time remains, so the redraw loop
        // stops by itself once the target is reached.
        if (timer.isAnimating) {
            postInvalidateDelayed(33)
        }
    }

    /**
     * Restores position and length and jumps there without animation; any other Parcelable goes
     * straight to View.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is ProgressSavedState) {
            super.onRestoreInstanceState(parcelable.superState)
            timer.position = parcelable.position
            timer.length = parcelable.length
            applyProgress(timer.position, false)
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val saveState = ProgressSavedState(super.onSaveInstanceState())
        saveState.position = timer.position
        saveState.length = timer.length
        return saveState
    }

    /**
     * Gate for the hidden flag: every outside call, including those from show and reset, is
     * ignored between hide and unhide.
     */
    override fun setVisibility(visibility: Int) {
        if (!hidden) {
            super.setVisibility(visibility)
        }
    }

    /**
     * Carries position and length across saving; the parcel constructor must read the doubles in
     * the same order writeToParcel writes them.
     */
    internal class ProgressSavedState : BaseSavedState {
        var position = 0.0
        var length = 0.0

        internal constructor(superState: Parcelable?) : super(superState)
        private constructor(parcel: Parcel) : super(parcel) {
            position = parcel.readDouble()
            length = parcel.readDouble()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeDouble(position)
            out.writeDouble(length)
        }

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<ProgressSavedState> {
                    override fun createFromParcel(source: Parcel): ProgressSavedState? {
                        return ProgressSavedState(
                            source
                        )
                    }

                    override fun newArray(size: Int): Array<ProgressSavedState?> {
                        return arrayOfNulls(
                            size
                        )
                    }
                }
        }
    }

    /**
     * Hides the bar, which is ignored while hidden. Starts a fresh timer at position 0 with no
     * pending animation, keeping only the duration.
     */
    override fun reset() {
        Utils.runOnMainCoroutine { setVisibility(GONE) }
        val timer = ProgressTimer().apply { length = this@ProgressBar.timer.length }
        this.timer = timer
    }

    companion object {
        private const val TAG = "TeadsPlayerProgressBar"
    }
}
