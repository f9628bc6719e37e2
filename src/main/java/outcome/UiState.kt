package outcome

/**
 * Represents the state of a UI operation.
 */
sealed interface UiState {
    /**
     * Idle and Loading are singletons; Success and Failure compare by identity.
     */
    object Idle : UiState
    object Loading : UiState
    class Success(val message: Any?) : UiState
    class Failure(val throwable: Throwable) : UiState
}
