/*
 * Each Pref bundles a key, a value class and a default; get and set pick the matching
 * SharedPreferences method by comparing that class. The preferences object is static and stays
 * null until init runs, so any get or set before init throws. Two Pref constants can share one key
 * and value, as PREMIUM and ADS_REMOVED do.
 */
package net.zentetor.babysleep.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default shared preferences. init must run before any get or set. Values are
 * Boolean, Integer, Long or String.
 */
public class Prefs {

    /**
     * A key with its value type (Boolean, Integer, Long or String) and the value returned while
     * nothing is stored under the key.
     */
    public static class Pref<T> {

        private final String key;
        /**
         * Compared by identity in get and set; any class other than Boolean, Integer or Long takes
         * the String path.
         */
        private final Class<T> type;
        private final T defaultValue;

        public Pref(String key, Class<T> type, T defaultValue) {
            this.key = key;
            this.type = type;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * The default values are returned only while the key is absent from the file.
     */
    public static final Pref<Boolean> WELCOME_SEEN = new Pref<Boolean>("welcome_seen", Boolean.class, false);
    public static final Pref<String> SOUNDS = new Pref<String>("sounds", String.class, "");
    public static final Pref<Long> TIMER_START = new Pref<Long>("timer_start", Long.class, 0L);
    public static final Pref<Long> TIMER_DURATION = new Pref<Long>("timer_duration", Long.class, 0L);
    public static final Pref<Boolean> ADS_REMOVED = new Pref<Boolean>("ads_removed", Boolean.class, false);
    /**
     * The licence is premium exactly when ads were removed, so both names share one value.
     */
    public static final Pref<Boolean> PREMIUM = ADS_REMOVED;
    /**
     * A Language code such as "de" or "zh_CN". Null while no language was chosen.
     */
    public static final Pref<String> LANGUAGE = new Pref<String>("language", String.class, null);

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static <T> T get(Pref<T> pref) {
        // A key that is absent returns the default, so the fallback values passed to the getters
        // below are never used.
        if (!preferences.contains(pref.key)) {
            return pref.defaultValue;
        }

        Object value;
        // A key stored under another type makes the SharedPreferences getter throw
        // ClassCastException.
        if (pref.type == Boolean.class) {
            value = preferences.getBoolean(pref.key, false);
        } else if (pref.type == Integer.class) {
            value = preferences.getInt(pref.key, 0);
        } else if (pref.type == Long.class) {
            value = preferences.getLong(pref.key, 0L);
        } else {
            value = preferences.getString(pref.key, null);
        }
        return pref.type.cast(value);
    }

    /**
     * Boolean, Integer and Long values must not be null, since they are unboxed. A null String
     * makes SharedPreferences remove the key, so get returns the default again.
     */
    public static <T> void set(Pref<T> pref, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (pref.type == Boolean.class) {
            editor.putBoolean(pref.key, (Boolean) value);
        } else if (pref.type == Integer.class) {
            editor.putInt(pref.key, (Integer) value);
        } else if (pref.type == Long.class) {
            editor.putLong(pref.key, (Long) value);
        } else {
            editor.putString(pref.key, (String) value);
        }
        // apply makes the value visible to get at once and writes it to disk in the background.
        editor.apply();
    }
}
