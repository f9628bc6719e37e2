/*
 * Polls how visible each ad component's view is and reports per-asset visibility and dp size to a
 * listener. Each registered LifecycleOwner gets its own RepeatingTask with interval 250, and every
 * task runs updateVisibility. Components and extra views are held weakly, so the tracker does not
 * keep them alive. Polling stops when no component is left to evaluate, or for one owner after
 * postLifecycleUpdate.
 */
package app.visibility

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.scheduler.RepeatingTask
import app.scheduler.Utils
import app.viewability.VisibilityCalculator
import java.lang.ref.WeakReference
import tv.teads.sdk.core.AssetDisplay
import tv.teads.sdk.core.components.AssetComponent
import tv.teads.sdk.utils.ViewUtils

internal class AssetVisibilityTracker(
    components: List<AssetComponent>,
    private val visibilityListener: VisibilityListener
) {
    interface VisibilityListener {
        fun onVisibilityChanged(displays: Map<String, AssetDisplay>?)
    }

    private val components: List<WeakReference<AssetComponent>> = components.map {
        WeakReference<AssetComponent>(
            it
        )
    }
    /**
     * Each owner maps to at most one task, kept in registration order.
     */
    private val trackers: MutableMap<LifecycleOwner, RepeatingTask> =
        LinkedHashMap<LifecycleOwner, RepeatingTask>()
    /**
     * Extra views passed to VisibilityCalculator with every component view; emptied by clearViews.
     */
    private val views: MutableList<WeakReference<View?>> =
        ArrayList<WeakReference<View?>>()

    fun trackView(view: View) {
        views.add(WeakReference<View?>(view))
    }

    fun removeOwner(lifecycleOwner: LifecycleOwner) {
        trackers[lifecycleOwner]?.stop()
        trackers.remove(lifecycleOwner)
    }

    fun clearViews() {
        views.clear()
    }

    fun registerOwner(owner: LifecycleOwner?) {
        if (owner == null) {
            return
        }
        // A repeat registration restarts the owner's existing task instead of creating a second
        // one.
        Utils.runOnMainCoroutine {
            if (!trackers.containsKey(owner)) {
                val task =
                    VisibilityUpdateTask(this)
                trackers[owner] = RepeatingTask(250, task)
            }
            trackers[owner]?.start()
        }
    }

    fun stopAll() {
        for (task in trackers.values) {
            task.stop()
        }
        trackers.clear()
    }

    fun postLifecycleUpdate(lifecycleOwner: LifecycleOwner) {
        // Runs one final visibility pass on the main looper, then stops the owner's task without
        // removing it, so registerOwner can start it again.
        Handler(Looper.getMainLooper()).post {
            this.updateVisibility()
            val task = trackers[lifecycleOwner]
            task?.stop()
        }
    }

    private fun updateVisibility() {
        val visibleViews = views.mapNotNull { it.get() }
        val visibleComponents = components.mapNotNull { it.get() }
            .filter { it.shouldEvaluateVisibility }
        val displays = HashMap<String, AssetDisplay>()
        for (component in visibleComponents) {
            val view = component.view
            if (view != null) {
                val (visibility) = VisibilityCalculator.calculate(view, visibleViews)
                val dpWidth = ViewUtils.pxToDp(view.context, view.measuredWidth)
                val dpHeight = ViewUtils.pxToDp(view.context, view.measuredHeight)
                // Components that share the same asset key overwrite each other's entry.
                displays["${component.asset.a()}"] = AssetDisplay(
                    visibility,
                    dpWidth,
                    dpHeight
                )
            }
        }
        // When no component is left, every task stops, but the listener still receives the empty
        // map.
        if (visibleComponents.isEmpty()) {
            for (task in trackers.values) {
                task.stop()
            }
        }
        visibilityListener.onVisibilityChanged(displays)
    }

    private class VisibilityUpdateTask (private val tracker: AssetVisibilityTracker) :
        Function0<Unit> {
        fun refreshTracker() {
            tracker.updateVisibility()
        }

        override fun invoke() {
            refreshTracker()
        }
    }
}
