/*
 * Supplies the coroutine dispatcher for engine work, which is the shared IO dispatcher.
 */
package httpengine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class EngineFactory {
    public static final CoroutineDispatcher defaultEngine() {
        return Dispatchers.getIO();
    }
}
