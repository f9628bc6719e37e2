/*
 * Suspends until a Play Services Task finishes, then returns its result, rethrows its exception,
 * or throws CancellationException if it was cancelled. A task that is already complete is answered
 * without suspending; otherwise a completion listener resumes the coroutine.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T? {
    return awaitInternal(null)
}

private suspend fun <T> Task<T>.awaitInternal(cancellationToken: com.google.android.gms.tasks.CancellationTokenSource?): T? {
    // fast path
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task " + this + " was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    // The listener runs directly on the completing thread, and a cancelled task cancels the
    // continuation instead of resuming it.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(java.util.concurrent.Executor(Runnable::run)) {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        }
    }
}
