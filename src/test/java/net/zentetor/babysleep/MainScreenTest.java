/*
 * Robolectric tests that drive the main screen through real view clicks. Each test checks the
 * outcome in the sound controller's set, the playback service's foreground state, stored prefs,
 * started intents and tracker hits. Every test begins with main(), which marks the welcome as seen
 * so the launch lands on MainActivity, then runs 300 ms of scheduled work. tap() clicks a view and
 * idles the looper, so posted work is done before the assertions run. Replacing host with a new
 * AppHost and calling main() again acts as an app restart, which must restore state from prefs.
 */
package net.zentetor.babysleep;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.relaxfm.babysleep.R;
import java.util.*;
import net.zentetor.babysleep.modules.ModuleManager;
import net.zentetor.babysleep.sounds.*;
import net.zentetor.babysleep.utils.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A fresh host is made for each test instance. The initializer block after it clears the
     * global tracker's hits, so any hit list read later holds only this test's events.
     */
    private AppHost host = new AppHost();
    { GoogleAnalytics.getInstance(host.app).newTracker(R.xml.global_tracker).clearHits(); }

    private MainActivity main() {
        Prefs.set(Prefs.WELCOME_SEEN, true);
        MainActivity a = (MainActivity) host.launch();
        host.advance(300);
        return a;
    }

    /**
     * Depth-first search for the first view whose tag_sound tag is the same object as s; the
     * identity test works because enum constants are singletons. It returns null when no view
     * carries the tag, and tap() then fails with a NullPointerException rather than an assertion.
     */
    private static View find(View v, Sound s) {
        if (v.getTag(R.id.tag_sound) == s) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * A voice is found by ordinal, so the voice box children must follow VoiceSound declaration
     * order. Any other argument is cast to Integer as a view id, so another type throws
     * ClassCastException. performClick returns false when the view has no click listener, which
     * fails the test.
     */
    private void tap(MainActivity a, Object what) {
        View v = what instanceof Sound ? find(a.findViewById(R.id.box_sounds), (Sound) what)
                : what instanceof VoiceSound ? ((ViewGroup) a.findViewById(R.id.box_voices)).getChildAt(((VoiceSound) what).ordinal())
                : a.findViewById((Integer) what);
        assertTrue(v.performClick());
        host.idle();
    }

    private Set<?> sounds() { return ModuleManager.getInstance().getSoundController().getSounds(); }

    /**
     * Both conditions must hold, so a service whose foreground was stopped counts as not playing
     * even though a notification was recorded earlier.
     */
    private boolean playing() {
        var s = shadowOf(host.service);
        return !s.isForegroundStopped() && s.getLastForegroundNotification() != null;
    }

    private String text(MainActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private int shown(MainActivity a, int id) { return a.findViewById(id).getVisibility(); }

    @Test
    public void soundGridSelectsSwitchesStopsAndIsRestored() {
        MainActivity a = main();
        // Grid selection is exclusive: FOREST replaces RAIN, and tapping the selected sound again
        // clears it. The 600 ms advance lets the delayed stop run before the service is checked.
        tap(a, Sound.RAIN);
        assertEquals(Set.of(Sound.RAIN), sounds());
        assertTrue(playing());
        tap(a, Sound.FOREST);
        assertEquals(Set.of(Sound.FOREST), sounds());
        tap(a, Sound.FOREST);
        host.advance(600);
        assertEquals(Set.of(), sounds());
        assertFalse(playing());
        tap(a, Sound.CAT);
        // The saved selection is a comma-terminated list of keys, here only CAT's key.
        assertEquals("cat_purring,", Prefs.get(Prefs.SOUNDS));
        // Restart: the CAT cell must come back drawn with the pressed background resource.
        host = new AppHost();
        a = main();
        assertEquals(R.drawable.bg_circle_sound_pressed,
                shadowOf(find(a.getWindow().getDecorView(), Sound.CAT).getBackground()).getCreatedFromResId());
    }

    @Test
    public void voicePresetOneAtATimeCancelledAndRestored() {
        MainActivity a = main();
        tap(a, Sound.RAIN);
        // Only one voice is allowed at a time, alongside the grid sound: HUM_MALE replaces SHH_1
        // while RAIN stays, and a second tap on HUM_MALE removes it.
        tap(a, VoiceSound.SHH_1);
        tap(a, VoiceSound.HUM_MALE);
        assertEquals(Set.of(Sound.RAIN, VoiceSound.HUM_MALE), sounds());
        tap(a, VoiceSound.HUM_MALE);
        assertEquals(Set.of(Sound.RAIN), sounds());
        tap(a, VoiceSound.SHH_2);
        host = new AppHost();
        a = main();
        ViewGroup box = a.findViewById(R.id.box_voices);
        // After restart, the chosen voice is fully opaque, the others are dimmed to 0.4, and RAIN
        // plus SHH_2 are back in the controller.
        assertEquals(1f, box.getChildAt(VoiceSound.SHH_2.ordinal()).getAlpha(), 0);
        assertEquals(0.4f, box.getChildAt(VoiceSound.SHH_1.ordinal()).getAlpha(), 0.01);
        assertEquals(Set.of(Sound.RAIN, VoiceSound.SHH_2), sounds());
    }

    @Test
    public void pauseStopsServiceAndPlayResumesSameSounds() {
        MainActivity a = main();
        tap(a, Sound.RAIN);
        assertEquals("Pause", text(a, R.id.btn_play));
        // Pause and resume go through the same button, whose label flips between Pause and Play.
        // Resuming must bring back the same set without selecting it again.
        tap(a, R.id.btn_play);
        assertFalse(playing());
        assertEquals("Play", text(a, R.id.btn_play));
        tap(a, R.id.btn_play);
        assertTrue(playing());
        assertEquals("Pause", text(a, R.id.btn_play));
        assertEquals(Set.of(Sound.RAIN), sounds());
    }

    @Test
    public void sleepTimerCountsDownCancelsAndEndsPaused() {
        MainActivity a = main();
        tap(a, Sound.RAIN);
        tap(a, R.id.btn_timer);
        assertEquals(View.VISIBLE, shown(a, R.id.timer_panel));
        tap(a, R.id.bubble_1m);
        assertEquals(View.GONE, shown(a, R.id.timer_panel));
        // Right after one minute is chosen the label may already have ticked once, so either 1:00
        // or 0:59 is accepted. One more second of scheduled time then gives 0:58.
        assertTrue(text(a, R.id.txt_time_left).matches("1:00|0:59"));
        host.advance(1000);
        assertEquals("0:58", text(a, R.id.txt_time_left));
        tap(a, R.id.btn_timer);
        // Infinity cancels the countdown, so after 61 s the label is empty and sound still plays.
        // A one-minute timer left to run out instead ends with an empty label, the button back on
        // Play and the service out of the foreground.
        tap(a, R.id.bubble_infinity);
        host.advance(61000);
        assertEquals("", text(a, R.id.txt_time_left));
        assertTrue(playing());
        tap(a, R.id.btn_timer);
        tap(a, R.id.bubble_1m);
        host.advance(61000);
        assertEquals("", text(a, R.id.txt_time_left));
        assertEquals("Play", text(a, R.id.btn_play));
        assertFalse(playing());
    }

    @Test
    public void settingsPanelHidesAdRowsOnceAdsRemoved() {
        MainActivity a = main();
        tap(a, R.id.btn_three_dots);
        assertEquals(View.VISIBLE, shown(a, R.id.settings_panel));
        assertEquals(View.VISIBLE, shown(a, R.id.settings_item_remove_ads));
        assertEquals(View.VISIBLE, shown(a, R.id.settings_item_more_lullabies));
        // Tapping the panel itself closes it. ADS_REMOVED is then set straight in prefs, so
        // reopening must read it again to hide both ad rows.
        tap(a, R.id.settings_panel);
        Prefs.set(Prefs.ADS_REMOVED, true);
        tap(a, R.id.btn_three_dots);
        assertEquals(View.GONE, shown(a, R.id.settings_item_remove_ads));
        assertEquals(View.GONE, shown(a, R.id.settings_item_more_lullabies));
    }

    /**
     * Opens the settings panel and taps a row, then checks three things: the panel closed, an
     * ACTION_VIEW intent for url was started, and the newest hit's event action equals event.
     * Reading only the last hit keeps earlier hits from the same test out of the check.
     */
    private void opens(MainActivity a, int row, String url, String event) {
        tap(a, R.id.btn_three_dots);
        tap(a, row);
        assertEquals(View.GONE, shown(a, R.id.settings_panel));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(a).newTracker(R.xml.global_tracker).getHits();
        assertEquals(event, hits.get(hits.size() - 1).get("ea"));
    }

    @Test
    public void termsAndMoreLullabiesFromSettingsAreLoggedThenOpened() {
        MainActivity a = main();
        opens(a, R.id.settings_item_terms_of_use, "https://policy.example/terms", "Terms of use clicked");
        opens(a, R.id.settings_item_more_lullabies, "market://details?id=net.zentetor.lullabies", "More lullabies clicked");
        // With activity checks on, nothing resolves the store or browser intent, so the row must
        // start no activity instead of failing.
        shadowOf(host.app).checkActivities(true); // no store and no browser
        tap(a, R.id.btn_three_dots);
        tap(a, R.id.settings_item_more_lullabies);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void playbackNotificationOpensMainScreen() {
        tap(main(), Sound.RAIN);
        // Starting a sound posts the foreground notification on channel_sounds with the app title.
        Notification n = shadowOf(host.service).getLastForegroundNotification();
        assertEquals("channel_sounds", n.getChannelId());
        assertEquals("Baby Sleep", shadowOf(n).getContentTitle());
        // The notification's content intent targets MainActivity, so tapping it reopens the main
        // screen.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
    }
}
