/*
 * Supplies coroutine dispatchers: Default and IO as properties, and Main through getDispatcher.
 */
package app.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
  val default: CoroutineDispatcher get() = Dispatchers.Default
  val io: CoroutineDispatcher get() = Dispatchers.IO

  fun getDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
