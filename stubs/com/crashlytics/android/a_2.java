// Stand-in for the Crashlytics crash reporter: exceptions and messages are written to the
// Android log under the tag "Crashlytics". Nothing is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

public class a_2 {

    private static final String TAG = "Crashlytics";

    private a_2() {
    }

    /**
     * Reports a caught exception.
     */
    public static void a(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    /**
     * Reports a message.
     */
    public static void a(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
