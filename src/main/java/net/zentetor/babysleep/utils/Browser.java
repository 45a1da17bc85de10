/*
 * Opens a URL with ACTION_VIEW from any context. When no app can handle it, the exception goes to
 * Analytics instead of crashing the caller.
 */
package net.zentetor.babysleep.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Browser {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Outside an activity there is no task to start the browser in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Analytics.logException(ex);
        }
    }
}
