/*
 * Sets the shared flag to false when the attached animation ends, so code reading the flag sees it
 * finished.
 */
package fr.alrimex.edito.ui.article

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import java.util.concurrent.atomic.AtomicReference

class AnimationFlagResetListener internal constructor(private val flag: AtomicReference<Boolean?>) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        flag.set(false)
    }
}
