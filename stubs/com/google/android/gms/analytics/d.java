// Stand-in for Google Analytics (GoogleAnalytics, obfuscated as d): hands out trackers that
// record and log their hits. Nothing is sent over the network.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class d {

    private static d instance;

    private final Map<Integer, k> trackers = new HashMap<Integer, k>();

    private d() {
    }

    /**
     * The one instance of this process.
     */
    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /**
     * The tracker configured by the given XML resource, the same one for the same resource.
     */
    public synchronized k a(int xmlRes) {
        k tracker = trackers.get(xmlRes);
        if (tracker == null) {
            tracker = new k();
            trackers.put(xmlRes, tracker);
        }
        return tracker;
    }
}
