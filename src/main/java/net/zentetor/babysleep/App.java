/*
 * Performs the one-time process set-up, either from Application.onCreate or from any other caller
 * of initialize, and a static flag read under the class lock guards it.
 */
package net.zentetor.babysleep;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import net.zentetor.babysleep.modules.ModuleManager;
import net.zentetor.babysleep.notification.SoundChannel;
import net.zentetor.babysleep.utils.Prefs;

/**
 * Sets up the process-wide parts once: Prefs, the modules and the notification channels.
 */
public class App extends Application {

    private static boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    /**
     * Returns true only when this call did the set-up, false when it had been done already.
     */
    public static synchronized boolean initialize(Context context) {
        if (initialized) {
            return false;
        }

        // Statics keep the application context rather than an Activity; the fallback covers a
        // context whose getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Prefs.init(appContext);
        ModuleManager.install(appContext);
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SoundChannel.createChannels(appContext, appContext.getPackageName());
        }
        // The flag is set only after every step has returned, so a step that throws leaves it
        // false and the next call runs all the steps again.
        initialized = true;
        return true;
    }
}
