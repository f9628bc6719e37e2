/*
 * Callbacks for playback progress; each does nothing unless overridden.
 */
package player.ui

interface ProgressControl {
    fun show(position: Long) {}
    fun reset() {}
    fun onProgress(duration: Long) {}
    fun onCompleted() {}
}
