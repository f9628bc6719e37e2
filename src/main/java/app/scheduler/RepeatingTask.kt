/*
 * Runs task at once and then again after every interval milliseconds on a launched coroutine until
 * stop cancels it. start does nothing while that coroutine is still active.
 */
package app.scheduler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RepeatingTask(
    private val interval: Long,
    val task: () -> Unit,
) {
  private var job: Job? = null

  fun start() {
    if (job?.isActive == true) return
    job =
        CoroutineScope(DispatcherProvider.getDispatcher()).launch {
          while (true) {
            task()
            delay(interval)
          }
        }
  }

  fun stop() {
    job?.cancel()
  }
}
