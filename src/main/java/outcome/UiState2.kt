/*
 * Models a UI operation as idle, loading, succeeded with data, or failed.
 */
package outcome

sealed class UiState2<out T> {
    object Idle : UiState2<Nothing>()
    object Loading : UiState2<Nothing>()
    /**
     * message and value both just repeat data.
     */
    class Success<out T>(val data: T) : UiState2<T>() {
        val message: T = data
        val value: T = data
    }
    class Failure(val throwable: Throwable) : UiState2<Nothing>() {
        val error: Throwable = throwable
    }
}
