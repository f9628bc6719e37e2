/*
 * Enum whose constants each carry a message, a numeric error code and a retry count, fixed when
 * the constant is built and read back only through the getters.
 */
package errors;

/**
 * An error reported through JsonBuilder.reportError: its message, code and retry count.
 */
public enum ErrorType {
    ;

    private final String message;
    private final int errorCode;
    private final int retryCount;

    ErrorType(String message, int errorCode, int retryCount) {
        this.message = message;
        this.errorCode = errorCode;
        this.retryCount = retryCount;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
