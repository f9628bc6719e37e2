package transport;

/**
 * One extra key and value of a log entry.
 */
public class LogField {

    private final String key;
    /**
     * Any object; nothing here checks its type or nullness.
     */
    private final Object value;

    public LogField(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
