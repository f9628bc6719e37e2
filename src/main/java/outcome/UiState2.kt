package outcome

sealed class UiState2 {
    /**
     * Idle and Loading are singletons; Success and Failure compare by identity.
     */
    object Idle : UiState2()
    object Loading : UiState2()
    class Success(val message: Any?) : UiState2()
    class Failure(val throwable: Throwable) : UiState2()
}
