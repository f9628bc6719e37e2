/*
 * Turns finger drags on this layout into movement callbacks. A press stores the raw screen
 * position, whether it arrives through interception or onTouchEvent. Each move then reports the
 * distance from the stored point to the new one and stores the new point. The listener can be
 * replaced or cleared at any time, and a null listener drops the moves.
 */
package app.layout

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Overlay that hands finger drags on it to its listener, so the content under it can scroll along.
 */
class MovableFrameLayout(context: Context) : FrameLayout(context) {

    interface MoveListener {
        fun onMove(dx: Int, dy: Int)
    }

    private var moveListener: MoveListener? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setMoveListener(listener: MoveListener?) {
        moveListener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastX = event.rawX
            lastY = event.rawY
        }
        // Returning false never takes the gesture from children. This layout only sees moves in
        // onTouchEvent when no child consumes the press.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are previous minus current, so a finger moving up by 30 px reports dy =
                // 30. toInt truncates each step's delta.
                moveListener?.onMove((lastX - event.rawX).toInt(), (lastY - event.rawY).toInt())
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }
}
