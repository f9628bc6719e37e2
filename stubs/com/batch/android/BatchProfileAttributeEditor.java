// Stand-in for the Batch push SDK (com.batch.android, not served): profile attribute editor; changes reach the profile on save().
package com.batch.android;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BatchProfileAttributeEditor {
    private final Map<String, Object> target;
    private final List<Runnable> changes = new ArrayList<>();

    BatchProfileAttributeEditor(Map<String, Object> target) {
        this.target = target;
    }

    public BatchProfileAttributeEditor setAttribute(String key, boolean value) {
        changes.add(() -> target.put(key, value));
        return this;
    }

    public BatchProfileAttributeEditor setAttribute(String key, String value) {
        changes.add(() -> target.put(key, value));
        return this;
    }

    public BatchProfileAttributeEditor addToArray(String key, String value) {
        changes.add(() -> array(key).add(value));
        return this;
    }

    public BatchProfileAttributeEditor removeFromArray(String key, String value) {
        changes.add(() -> array(key).remove(value));
        return this;
    }

    @SuppressWarnings("unchecked")
    private Set<String> array(String key) {
        Object value = target.get(key);
        if (!(value instanceof Set)) {
            value = new LinkedHashSet<String>();
            target.put(key, value);
        }
        return (Set<String>) value;
    }

    /**
     * Changes go only into the in-memory map that Batch.User.fetchTagCollections reads, whereas
     * the Batch SDK sends them on to its servers.
     */
    public void save() {
        synchronized (target) {
            for (Runnable change : changes) {
                change.run();
            }
        }
        changes.clear();
    }
}
