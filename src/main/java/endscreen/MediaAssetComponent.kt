/*
 * Serves as the abstract base for asset components that render into a MediaView and pass player
 * progress and completion on to registered ProgressControl listeners. Subclasses provide
 * renderMediaView and release. attachMediaView calls super.attach, clears the container and then
 * renders into it.
 */
package endscreen

import android.content.Context

import logging.Loggers

import player.ui.ProgressControl

import tv.teads.sdk.core.a_2
import tv.teads.sdk.core.components.AssetComponent
import tv.teads.sdk.core.model.VideoAsset
import tv.teads.sdk.renderer.MediaView

internal abstract class MediaAssetComponent(
    protected val videoAsset: VideoAsset,
    protected val adCoreInput: a_2,
    protected val context: Context,
    protected val loggers: Loggers
) :
    AssetComponent(videoAsset, adCoreInput) {

    /**
     * Kept in registration order with no removal or duplicate check, so a listener added twice
     * receives each event twice.
     */
    private var listeners: MutableList<ProgressControl> = arrayListOf()

    fun addCreativeProgressListener(creativeProgressListener: ProgressControl) {
        listeners.add(creativeProgressListener)
    }

    /**
     * Existing children are removed before renderMediaView, so repeated attaches do not stack
     * views in the container.
     */
    open fun attachMediaView(mediaView: MediaView) {
        super.attach(mediaView)
        mediaView.removeAllViews()
        renderMediaView(mediaView)
    }

    /**
     * Render the actual view into [viewContainer], that will be shown in the app
     *
     * @param viewContainer
     *  The container view
     */
    protected abstract fun renderMediaView(viewContainer: MediaView)

    abstract fun release()

    fun notifyProgress(duration: Long) {
        listeners.forEach { it.onProgress(duration) }
    }

    /**
     * Read from videoAsset.g() on every access rather than cached.
     */
    val duration: Float
        get() = videoAsset.g()

    fun notifyCompleted() {
        listeners.forEach { it.onCompleted() }
    }

    companion object
}
