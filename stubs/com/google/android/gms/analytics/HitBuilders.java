// Stand-in for the Google Analytics hit builders (HitBuilders): each builds the field map of one
// hit, with its custom dimensions.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {

        final Map<String, String> fields = new LinkedHashMap<String, String>();

        HitBuilder(String hitType) {
            // Keys here lack the leading & that the library's field names carry, such as &t, &ec
            // and &cd1.
            fields.put("t", hitType);
        }

        /**
         * Custom dimension, field "cd" followed by the index.
         */
        @SuppressWarnings("unchecked")
        public T setCustomDimension(int index, String dimension) {
            fields.put("cd" + index, dimension);
            return (T) this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<String, String>(fields);
        }
    }

    /**
     * A hit of type "screenview".
     */
    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    /**
     * A hit of type "event".
     */
    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            super("event");
        }

        /**
         * Event category, field "ec".
         */
        public EventBuilder setCategory(String category) {
            fields.put("ec", category);
            return this;
        }

        /**
         * Event action, field "ea".
         */
        public EventBuilder setAction(String action) {
            fields.put("ea", action);
            return this;
        }

        /**
         * Event label, field "el".
         */
        public EventBuilder setLabel(String label) {
            fields.put("el", label);
            return this;
        }

        /**
         * Event value, field "ev".
         */
        public EventBuilder setValue(long value) {
            fields.put("ev", String.valueOf(value));
            return this;
        }
    }
}
