/*
 * Tests SoundMixer with a factory whose AudioPlayer stubs record each call into log, so the order
 * of create, volume, start, fade and stop can be checked.
 */
package net.zentetor.babysleep.player;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import net.zentetor.babysleep.AppHost;
import net.zentetor.babysleep.sounds.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundMixerTest {

    final List<String> log = new ArrayList<>();

    /**
     * Each call is recorded as the resource id followed by the action.
     */
    class Rec implements AudioPlayer {
        final int res;
        Rec(int res) { this.res = res; }
        public void start() { log.add(res + " start"); }
        public void stop() { log.add(res + " stop"); }
        public void fadeOut() { log.add(res + " fade"); }
        public void setVolume(int v) { log.add(res + " vol " + v); }
        public void stopAfter(long ms) { log.add(res + " stopAfter"); }
    }

    @Test
    public void keepsOnePlayerPerKeyAndStartsOnlyWhileRunning() {
        AppHost host = new AppHost();
        SoundMixer mixer = new SoundMixer(host.app, (c, res, offset) -> {
            log.add(res + " new " + offset);
            return new Rec(res);
        });
        int rain = Sound.RAIN.getResId(), fan = Sound.FAN.getResId();
        mixer.addSound(Sound.RAIN, 40);
        mixer.addSound(Sound.RAIN, 90);
        mixer.start();
        mixer.pause();
        mixer.addSound(Sound.FAN, 70);
        mixer.removeSound(Sound.RAIN);
        mixer.start();
        // Trace: the first RAIN add creates the player at offset 3800 with volume 40. The second
        // add is ignored, since no volume 90 appears. start starts rain, and pause fades it. FAN
        // added while paused is created and given its volume but not started. Removing RAIN stops
        // it, and start starts only fan.
        assertEquals(List.of(rain + " new 3800", rain + " vol 40", rain + " start", rain + " fade",
                fan + " new 3800", fan + " vol 70", rain + " stop", fan + " start"), log);
    }
}
