// Stand-in for a Google Analytics tracker (Tracker): a sent hit is recorded in
// a list that can be read back and written to the Android log. Nothing is sent over the network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    /**
     * Field that carries the current screen name in every hit sent after setScreenName(String).
     */
    public static final String SCREEN_NAME = "screenName";

    private static final String TAG = "Analytics";

    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;

    Tracker() {
    }

    /**
     * Sets the current screen name.
     */
    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Sends a hit built by one of HitBuilders.
     */
    public synchronized void send(Map<String, String> hit) {
        Map<String, String> sent = new LinkedHashMap<String, String>(hit);
        if (screenName != null) {
            // The screen name goes in under "screenName", while the library sends it as field &cd.
            sent.put(SCREEN_NAME, screenName);
        }
        hits.add(sent);
        Log.i(TAG, "Hit: " + sent);
    }

    /**
     * Copy of the hits sent so far, oldest first.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(hits);
    }

    public synchronized void clearHits() {
        hits.clear();
    }
}
