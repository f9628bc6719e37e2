/*
 * Base for log entries identified by a type string and an optional JSON payload; subclasses supply
 * both, and equality compares type plus payload text.
 */
package app.logging.nodes;

import java.util.Arrays;

import org.json.JSONObject;

public abstract class LogNode {

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LogNode)) {
            return false;
        }

        LogNode logNode = (LogNode) o;

        // Payloads compare by their toString output, so two null payloads match but a null and a
        // non-null never do.
        return getType().equals(logNode.getType())
                && (getPayload() != null
                ? logNode.getPayload() != null
                && getPayload()
                .toString()
                .equals(logNode.getPayload().toString())
                : logNode.getPayload() == null);
    }

    @Override
    public int hashCode() {
        Object[] values = new Object[] {
                getType(),
                getPayload()
        };
        return Arrays.hashCode(values);
    }

    public abstract JSONObject getPayload();
    public abstract String getType();
}
