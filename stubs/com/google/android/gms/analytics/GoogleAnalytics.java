// Stand-in for Google Analytics (GoogleAnalytics): hands out trackers that
// record and log their hits. Nothing is sent over the network.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Map<Integer, Tracker> trackers = new HashMap<Integer, Tracker>();

    private GoogleAnalytics() {
    }

    /**
     * The one instance of this process.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        // The context is not used, while the library reads the app's settings through it.
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The tracker configured by the given XML resource, the same one for the same resource.
     */
    public synchronized Tracker newTracker(int xmlRes) {
        Tracker tracker = trackers.get(xmlRes);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(xmlRes, tracker);
        }
        return tracker;
    }
}
