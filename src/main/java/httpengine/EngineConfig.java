/*
 * Engine settings: a proxy that is null by default, and a connection limit defaulting to 4.
 */
package httpengine;

public abstract class EngineConfig {
    private java.net.Proxy proxy;
    private int maxConnections = 4;

    public final java.net.Proxy getProxy() {
        return this.proxy;
    }

    public final int getMaxConnections() {
        return this.maxConnections;
    }
}
