/*
 * Covers the rate prompt shown after a number of launches, what each of its buttons does, the
 * order and fields of tracker hits, and the forwarding of media player errors to the Crashlytics
 * log tag. launch(times) launches the app repeatedly and returns the newest dialog only while it
 * is still showing, so null means no prompt this round. Launches add up across calls within one
 * test.
 */
package net.zentetor.babysleep;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.relaxfm.babysleep.R;
import java.util.List;
import java.util.Map;
import net.zentetor.babysleep.analytics.events.*;
import net.zentetor.babysleep.utils.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateAndAnalyticsTest {
    private final AppHost host = new AppHost();
    { GoogleAnalytics.getInstance(host.app).newTracker(R.xml.global_tracker).clearHits(); }
    /**
     * The activity from the most recent launch, used to read the intent that the rate button
     * starts.
     */
    private Activity last;

    private AlertDialog launch(int times) {
        Prefs.set(Prefs.WELCOME_SEEN, true);
        for (int i = 0; i < times; i++) last = host.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * Every button press must dismiss the dialog once posted work has run.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        host.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratePromptAfterFiveLaunchesLaterResetsNeverStops() {
        // Trace: four launches show nothing and the fifth shows the prompt. Later resets the
        // count, so four more show nothing and the tenth prompts again. Never stops it, so six
        // more launches stay silent.
        assertNull(launch(4));
        click(launch(1), BUTTON_NEUTRAL);
        assertNull(launch(4));
        click(launch(1), BUTTON_NEGATIVE);
        assertNull(launch(6));
    }

    @Test
    public void rateOpensStoreAndEndsPrompt() {
        // Rate opens the store listing for the app's package and ends the prompt, so five more
        // launches show none.
        click(launch(5), BUTTON_POSITIVE);
        Intent i = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.relaxfm.babysleep", i.getDataString());
        assertNull(launch(5));
    }

    @Test
    public void rateWithoutStoreShowsNoThanks() {
        // With no store activity resolvable, Rate still dismisses the prompt and shows no toast.
        shadowOf(host.app).checkActivities(true);
        click(launch(5), BUTTON_POSITIVE);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void screensAndEventsReachTrackerFirstWithLicenceType() {
        WelcomeActivity w = (WelcomeActivity) host.launch();
        w.startButton.performClick();
        Activity a = host.start(shadowOf(w).getNextStartedActivity());
        a.findViewById(R.id.btn_play).performClick();
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(a).newTracker(R.xml.global_tracker).getHits();
        // Only the first hit, the welcome screenview, carries cd1 with the licence type. Later
        // screenviews omit it, and events carry category, action and the current screen name.
        assertEquals(Map.of("t", "screenview", "cd1", "Free", "screenName", "Welcome Screen"), hits.get(0));
        assertEquals(Map.of("t", "screenview", "screenName", "Home Screen"), hits.get(1));
        assertEquals(Map.of("t", "event", "ec", "Event", "ea", "Play clicked", "screenName", "Home Screen"), hits.get(2));
        // An event logged with a LICENSE_TYPE param puts cd1 on that hit, which is the fourth, at
        // index 3.
        Analytics.logEvent(AnalyticsEvent.SOUND_SELECTED, "rain", new EventParam(EventParam.EventParamType.LICENSE_TYPE, "Free"));
        assertEquals("Free", GoogleAnalytics.getInstance(a).newTracker(R.xml.global_tracker).getHits().get(3).get("cd1"));
    }

    @Test
    public void playerErrorReachesCrashReporter() {
        // Every MediaPlayer gets 30 s media that reports error what 1 extra 2 one second in.
        // Clicking the first voice starts playback, and the 1.5 s advance passes that point.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 0);
            info.scheduleErrorAtOffset(1000, 1, 2);
            return info;
        });
        Prefs.set(Prefs.WELCOME_SEEN, true);
        Activity a = host.launch();
        ((ViewGroup) a.findViewById(R.id.box_voices)).getChildAt(0).performClick();
        host.idle();
        host.advance(1500);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Crashlytics");
        // The error is logged twice: first as a message, then as a throwable whose message holds
        // the same codes.
        assertEquals("Media player error what: 1 extra: 2", logs.get(0).msg);
        assertTrue(logs.get(1).throwable.getMessage().contains("what: 1 extra: 2"));
    }
}
