// Stand-in for the Google Analytics event hit builder (HitBuilders.EventBuilder, obfuscated as
// e): builds the field map of a hit of type "event".
package com.google.android.gms.analytics;

public class e extends HitBuilder {

    public e() {
        super("event");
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
}
