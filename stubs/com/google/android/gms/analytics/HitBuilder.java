// Stand-in for the base of the Google Analytics hit builders (HitBuilders.HitBuilder), shared by
// e and h: the field map of one hit, its custom dimensions, and the build.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilder {

    final Map<String, String> fields = new LinkedHashMap<String, String>();

    HitBuilder(String hitType) {
        fields.put("t", hitType);
    }

    /**
     * Custom dimension, field "cd" followed by the index.
     */
    public void a(int index, String value) {
        fields.put("cd" + index, value);
    }

    /**
     * Builds the hit.
     */
    public Map<String, String> a() {
        return new LinkedHashMap<String, String>(fields);
    }
}
