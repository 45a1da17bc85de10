// Stand-in for the Google Analytics screen-view hit builder (HitBuilders.ScreenViewBuilder,
// obfuscated as h): builds the field map of a hit of type "screenview".
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class h {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public h() {
        fields.put("t", "screenview");
    }

    /**
     * Custom dimension, field "cd" followed by the index.
     */
    public h a(int index, String value) {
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
