/*
 * Receives a named log record with error code, retry count, host and extra parameters.
 */
package app.logging;

import java.util.Map;

public abstract interface LogCallback {

    public abstract void write(String name, String info, int errorCode, int numRetries, String host, Map params);

}
