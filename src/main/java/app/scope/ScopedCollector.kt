package app.scope

import app.log.LogTags
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.util.concurrent.CancellationException

/**
 * Every collectSafely call and every job launched on scopeInternal share one scope, so cancel()
 * stops all of them together.
 */
abstract class ScopedCollector(context: CoroutineContext) {
    protected val scope = CoroutineScope(context)

    companion object;

    fun cancel() {
        scope.cancel()
    }

    fun clear() = cancel()

    fun close() = cancel()

    fun release() = cancel()

    protected val scopeInternal: CoroutineScope
        get() = scope

    suspend fun <T> collectSafely(
        flow: Flow<T>,
        onStart: () -> Unit,
        onValue: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The flow runs on the background context; onStart, the catch handler and onValue run in
        // this collector's scope.
        flow
            .flowOn(
                CoroutineContexts.background()
            )
            .onStart { onStart() }
            // Before catch, so an exception thrown by onValue reaches onError too.
            .onEach { value -> onValue(value) }
            .catch { ex ->
                // Cancellation is not reported as an error
                if (ex !is CancellationException) {
                    // An exception without a message is still logged, under a fixed placeholder
                    // text.
                    LogTags.error(ex.message ?: "Error without message")
                    LogTags.debug(ex.stackTraceToString())
                    onError(ex)
                }
            }
            .collect()
    }

    @JvmName("collectFlowSafely")
    suspend fun <T> Flow<T>.collectSafely(
        onLoading: () -> Unit,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) = collectSafely(this, onLoading, onSuccess, onError)
}
