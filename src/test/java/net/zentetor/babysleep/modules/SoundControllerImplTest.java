/*
 * Tests SoundControllerImpl's persistence of the selection as a comma-terminated key list in
 * Prefs.SOUNDS, and its start and stop against the playback service.
 */
package net.zentetor.babysleep.modules;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import net.zentetor.babysleep.AppHost;
import net.zentetor.babysleep.sounds.Sound;
import net.zentetor.babysleep.sounds.VoiceSound;
import net.zentetor.babysleep.utils.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundControllerImplTest {

    @Test
    public void loadsKnownKeysAndSavesThemWithCommas() {
        AppHost host = new AppHost();
        // Loading drops the unknown key bogus. Adding SHH_3 saves its key, shh_shh_shh_shh_shh,
        // and every key ends with a comma. Key order is not fixed, so the keys are compared as a
        // set.
        Prefs.set(Prefs.SOUNDS, "rain,bogus,shh_1,");
        SoundController c = new SoundControllerImpl(host.app);
        assertEquals(new HashSet<>(Arrays.asList(Sound.RAIN, VoiceSound.SHH_1)), c.getSounds());
        c.addSound(VoiceSound.SHH_3);
        String saved = Prefs.get(Prefs.SOUNDS);
        assertTrue(saved.endsWith(","));
        assertEquals(Set.of("rain", "shh_1", "shh_shh_shh_shh_shh"),
                new HashSet<>(Arrays.asList(saved.split(","))));
        // Stop on this directly built controller leaves the saved string as it was.
        c.stop();
        assertEquals(saved, Prefs.get(Prefs.SOUNDS));
    }

    @Test
    public void startNeedsSoundsAndStopClearsSavedSoundsWhileBound() {
        AppHost host = new AppHost();
        SoundController c = ModuleManager.getInstance().getSoundController();
        host.idle();
        // Start with no sounds does nothing. After RAIN is added, start brings the service to the
        // foreground. Stop then clears the saved string but keeps the in-memory set.
        c.start();
        host.idle();
        assertFalse(c.isActive());
        assertFalse(host.service.isForeground());
        c.addSound(Sound.RAIN);
        c.start();
        host.idle();
        assertTrue(host.service.isForeground());
        c.stop();
        assertFalse(c.isActive());
        assertEquals("", Prefs.get(Prefs.SOUNDS));
        assertEquals(Set.of(Sound.RAIN), c.getSounds());
    }
}
