/*
 * Receives the outcome of an HTTP call, with the URI, response body and request parameters.
 */
package app.logging;

import transport.HttpTask;

public abstract interface ResponseCallback {

    public abstract void onFailure(Exception exception, String uri, String responseBody, HttpTask.Params reason);

    public abstract void onSuccess(String result, String uri, HttpTask.Params httpResponse);

}
