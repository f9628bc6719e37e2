/*
 * Declares a request that can be sent using a chosen HTTP method.
 */
package app.logging;

public interface HttpRequest {

    void send();

    void setMethod(HttpMethod method);

    public enum HttpMethod {
            POST,
            GET
    }
}
