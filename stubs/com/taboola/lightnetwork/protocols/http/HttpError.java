// Stand-in for the Taboola SDK (com.taboola, not served): an HTTP failure.
package com.taboola.lightnetwork.protocols.http;

public class HttpError {
    private final String message;

    public HttpError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HttpError: " + message;
    }
}
