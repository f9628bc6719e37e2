package fr.alrimex.edito.ui.article

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.atomic.AtomicReference

// Hides the layout once the animation ends and marks it as hidden in the shared flag.
class ArticleAnimationHideListener internal constructor(
    private val layout: ConstraintLayout,
    private val flag: AtomicReference<Boolean?>
) : AnimatorListenerAdapter() {

    /**
     * Runs only when the animation finishes, so the layout stays visible while it plays and the
     * flag stays unchanged until then.
     */
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        // True here means hidden; AnimationFlagResetListener sets the same reference back to
        // false.
        flag.set(true)
    }
}
