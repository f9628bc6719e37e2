// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): ad-call failure.
package com.smartadserver.android.library.exception;

public class SASInvalidFormatTypeException extends Exception {
    public SASInvalidFormatTypeException(String message) {
        super(message);
    }
}
