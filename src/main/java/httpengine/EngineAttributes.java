/*
 * Holds the attribute key for engine capabilities, plus a set whose only entry is the HttpTimeout
 * plugin.
 */
package httpengine;

import java.util.Set;

import io.ktor.util.AttributeKey;
import kotlin.collections.SetsKt;

public abstract class EngineAttributes {
    private static final AttributeKey capabilitiesKey = new AttributeKey("EngineCapabilities");
    private static final Set supportedCapabilities = SetsKt.setOf(io.ktor.client.plugins.HttpTimeout.Plugin);

    public static final AttributeKey getCapabilitiesKey() {
        return capabilitiesKey;
    }
}
