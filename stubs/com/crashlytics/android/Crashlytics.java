// Stand-in for the Crashlytics crash reporter: exceptions and messages are written to the
// Android log under the tag "Crashlytics". Nothing is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /**
     * Reports a caught exception.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    /**
     * Reports a message.
     */
    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
