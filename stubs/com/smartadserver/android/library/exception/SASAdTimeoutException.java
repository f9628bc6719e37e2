// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): ad-call failure.
package com.smartadserver.android.library.exception;

public class SASAdTimeoutException extends Exception {
    public SASAdTimeoutException(String message) {
        super(message);
    }
}
