package httpengine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * Disposes a handle once the job it is attached to completes.
 */
final class HandleDisposer implements Function1<Throwable, Unit> {
    private final DisposableHandle handle;

    HandleDisposer(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // Runs the same way whether the job completed, failed or was cancelled. The cause is
        // ignored.
        handle.dispose();
        return Unit.INSTANCE;
    }
}
