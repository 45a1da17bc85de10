// Stand-in for the obfuscated notification builder names of the support library that the app
// calls (X.c_2). Every call is handed on to the real NotificationCompat.Builder of
// com.android.support:support-compat.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class X {

    private X() {
    }

    public static class c_2 {

        private final NotificationCompat.Builder builder;

        public c_2(Context context, String channelId) {
            builder = new NotificationCompat.Builder(context, channelId);
        }

        /**
         * Small icon.
         */
        public c_2 c(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /**
         * Content title.
         */
        public c_2 c(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /**
         * Content text.
         */
        public c_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /**
         * Content intent, sent when the notification is tapped.
         */
        public c_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /**
         * Accent colour.
         */
        public c_2 a(int color) {
            builder.setColor(color);
            return this;
        }

        /**
         * Builds the notification.
         */
        public Notification a() {
            return builder.build();
        }
    }
}
