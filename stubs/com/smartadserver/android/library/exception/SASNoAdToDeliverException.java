// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): ad-call failure.
package com.smartadserver.android.library.exception;

public class SASNoAdToDeliverException extends Exception {
    public SASNoAdToDeliverException(String message) {
        super(message);
    }
}
