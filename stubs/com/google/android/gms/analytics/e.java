// Stand-in for the Google Analytics event hit builder (HitBuilders.EventBuilder, obfuscated as
// e): builds the field map of a hit of type "event".
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class e {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public e() {
        fields.put("t", "event");
    }

    /**
     * Event category, field "ec".
     */
    public e b(String category) {
        fields.put("ec", category);
        return this;
    }

    /**
     * Event action, field "ea".
     */
    public e a(String action) {
        fields.put("ea", action);
        return this;
    }

    /**
     * Event label, field "el".
     */
    public e c(String label) {
        fields.put("el", label);
        return this;
    }

    /**
     * Event value, field "ev".
     */
    public e a(long value) {
        fields.put("ev", String.valueOf(value));
        return this;
    }

    /**
     * Custom dimension, field "cd" followed by the index.
     */
    public e a(int index, String value) {
        fields.put("cd" + index, value);
        return this;
    }

    /**
     * Builds the hit.
     */
    public Map<String, String> a() {
        return new LinkedHashMap<String, String>(fields);
    }
}
