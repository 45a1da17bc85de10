/*
 * Lets tests drive the whole app under Robolectric. The constructor resets App's and
 * ModuleManager's statics, initializes the app again and connects a single SoundService instance
 * to bindService. The tests then pump the main looper through idle or advance, which also hand
 * queued start intents to that service, and they open screens through launch or start, which
 * follow an activity that forwards and finishes. visibleTexts and savePicture read back what is on
 * screen.
 */
package net.zentetor.babysleep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.zentetor.babysleep.modules.ModuleManager;
import net.zentetor.babysleep.modules.SoundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of running the app under Robolectric, and no more: the real SoundService's
 * binder goes to bindService, each intent that starts SoundService goes to that same service's
 * onStartCommand, and ShadowMediaPlayer gets media info for the raw sounds.
 */
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final SoundService service;
    /**
     * Counts the bind intents skipped so far, across calls to idle.
     */
    private int bindsSeen;
    /**
     * Grows by one for each delivered start, so the service sees start ids 1, 2, 3 and so on, as
     * it would from the system.
     */
    private int startId;

    public AppHost() {
        // Robolectric keeps static state between tests of one run, but gives each test a new
        // Application: the process-wide set-up is done again for it.
        setStatic(App.class, "initialized", false);
        // Both fields are found by name through reflection, so renaming either one makes setStatic
        // throw IllegalStateException.
        setStatic(ModuleManager.class, "instance", null);
        App.initialize(app);
        // Every data source reports a duration of 30000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // create() runs the service's onCreate; the same instance receives both the bind and the
        // start commands.
        service = Robolectric.buildService(SoundService.class).create().get();
        // Any bindService for SoundService gets this instance's binder, so bound callers and
        // onStartCommand share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class), service.onBind(null));
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's due tasks and hands the started SoundService its start commands. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // bindService records its intent among the started services too: those are skipped.
        int binds = shadowOf(app).getBoundServiceConnections().size();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (bindsSeen < binds) {
                bindsSeen++;
            } else {
                service.onStartCommand(intent, 0, ++startId);
            }
            // Pumping after each delivery runs what the service posted; intents that this work
            // starts are picked up by the same loop.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the given time pass on the main looper. */
    public void advance(long millis) {
        // Runs every task due within the time span, then delivers any start intents those tasks
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Starts the activity that the manifest's launcher intent resolves to, following forwards. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Null when the manifest has no launcher activity for the package, which makes the next
        // line throw.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(app, info.activityInfo.name));
    }

    /** Starts the activity of the intent, then the one it forwards to while it finishes at once. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume until it is visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            // Only peeks, so an intent that is not followed stays queued for the test to check.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // Follows only a finishing activity that started an explicit intent; implicit intents,
            // such as a browser view, are not followed. The recursion follows chains of several
            // forwards.
            if (activity.isFinishing() && next != null && next.getComponent() != null) {
                return start(shadowOf(activity).getNextStartedActivity());
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the screen's visible text views, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also requires every ancestor to be visible; empty texts are skipped. The walk is
        // depth first, parent before children.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the screen into a PNG file; needs native graphics. */
    public static void savePicture(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A screen that is not laid out has zero size, and createBitmap throws for it; setup() in
        // start lays the screen out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
