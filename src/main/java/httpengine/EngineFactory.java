package httpengine;

import coroutines.DispatcherProvider;
import coroutines.TaskDispatcher;

public abstract class EngineFactory {
    /**
     * Returns whatever dispatcher the provider supplies, so engines share its threads.
     */
    public static final TaskDispatcher defaultEngine() {
        return DispatcherProvider.getDispatcher();
    }
}
