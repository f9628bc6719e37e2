package outcome

/**
 * Represents the state of a UI operation.
 */
sealed interface UiState<out T> {
    /**
     * Idle and Loading are singletons; Success and Failure compare by identity. Error is a
     * Failure, so a screen matching Failure also sees it.
     */
    object Idle : UiState<Nothing>
    object Loading : UiState<Nothing>
    class Success<out T>(val data: T) : UiState<T> {
        val message: T = data
        val value: T = data
    }
    open class Failure(val throwable: Throwable) : UiState<Nothing> {
        val error: Throwable = throwable
    }
    class Error(throwable: Throwable) : Failure(throwable)
}
