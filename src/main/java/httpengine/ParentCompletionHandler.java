package httpengine;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

/**
 * Cancels a call's job when its caller's job fails or is cancelled.
 */
final class ParentCompletionHandler implements Function1<Throwable, Unit> {
    private final Job callJob;

    ParentCompletionHandler(Job callJob) {
        this.callJob = callJob;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // A null cause means the caller completed normally, and the call keeps running.
        if (cause != null) {
            // Only the message is carried over, not the cause itself.
            callJob.cancel(new CancellationException(cause.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
