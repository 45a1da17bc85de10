/*
 * Tests TimerControllerImpl's resume of a timer saved in prefs, and the end of a running timer
 * stopping playback.
 */
package net.zentetor.babysleep.modules;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import net.zentetor.babysleep.AppHost;
import net.zentetor.babysleep.utils.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerControllerImplTest {

    @Test
    public void resumesOnlyAnUnexpiredSavedTimer() {
        AppHost host = new AppHost();
        long now = System.currentTimeMillis();
        // Start 100 s ago with a 600 s duration: the constructor resumes with 500 s left and
        // rewrites the duration to the remaining 500000 ms. Start 700 s ago is past the 600 s
        // duration, so nothing resumes and 0 s remain.
        Prefs.set(Prefs.TIMER_START, now - 100000);
        Prefs.set(Prefs.TIMER_DURATION, 600000L);
        TimerControllerImpl timer = new TimerControllerImpl();
        assertTrue(timer.isRunning());
        assertEquals(500, timer.getRemainingSeconds(), 1);
        assertEquals(500000, Prefs.get(Prefs.TIMER_DURATION), 1000);
        timer.cancel();
        Prefs.set(Prefs.TIMER_START, now - 700000);
        Prefs.set(Prefs.TIMER_DURATION, 600000L);
        timer = new TimerControllerImpl();
        assertFalse(timer.isRunning());
        assertEquals(0, timer.getRemainingSeconds());
    }

    @Test
    public void endStopsTheSoundAfterTenSecondsAndClearsPrefs() {
        AppHost host = new AppHost();
        Prefs.set(Prefs.SOUNDS, "rain,");
        SoundController sounds = ModuleManager.getInstance().getSoundController();
        host.idle();
        sounds.start();
        host.idle();
        assertTrue(host.service.isForeground());
        TimerController timer = ModuleManager.getInstance().getTimerController();
        boolean[] finished = {false};
        timer.addListener(new TimerController.TimerListener() {
            public void onTick(int left) {}
            public void onFinish() { finished[0] = true; }
        });
        // After 3 s onFinish fires, the timer stops, both prefs are zeroed, the sound stops, and
        // the service leaves the foreground and stops itself.
        timer.start(3);
        host.advance(3000);
        assertTrue(finished[0]);
        assertFalse(timer.isRunning());
        assertEquals(0L, (long) Prefs.get(Prefs.TIMER_START));
        assertEquals(0L, (long) Prefs.get(Prefs.TIMER_DURATION));
        assertFalse(sounds.isActive());
        assertFalse(host.service.isForeground());
        assertTrue(shadowOf(host.service).isStoppedBySelf());
    }
}
