package httpengine;

import java.util.Set;

import attributes.AttributeKey;
import collections.SetBuilders;

public abstract class EngineAttributes {
    private static final AttributeKey capabilitiesKey = new AttributeKey("EngineCapabilities");
    /**
     * Capabilities every engine advertises by default; not exposed by any getter here.
     */
    private static final Set supportedCapabilities = SetBuilders.setOf(io.ktor.client.plugins.f_2.d);

    public static final AttributeKey getCapabilitiesKey() {
        return capabilitiesKey;
    }
}
