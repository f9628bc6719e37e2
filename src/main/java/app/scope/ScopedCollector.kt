package app.scope

import app.logging.Log2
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
    private val scope = CoroutineScope(context)

    companion object;

    fun cancel() {
        scope.cancel()
    }

    protected val scopeInternal: CoroutineScope
        get() = scope

    suspend fun <T> collectSafely(
        flow: Flow<T>,
        onStart: () -> Unit,
        onValue: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // onStart, the catch handler and onValue run on the background context, not the caller's;
        // callbacks that touch UI state must switch back themselves.
        flow
            .onStart { onStart() }
            .catch { ex ->
                // Cancellation is not reported as an error
                if (ex !is CancellationException) {
                    // An exception without a message is still logged, under a fixed placeholder
                    // text.
                    Log2.logMessage(ex.message ?: "Error without message")
                    Log2.logDetails(ex.stackTraceToString())
                    onError(ex)
                }
            }
            .onEach { value -> onValue(value) }
            .flowOn(
                CoroutineContexts.background()
            )
            .collect()
    }
}
