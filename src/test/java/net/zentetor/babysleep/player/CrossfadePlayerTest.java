/*
 * Tests CrossfadePlayer, which keeps two MediaPlayers for one raw resource and starts the idle one
 * before the active one ends, so the loop overlaps. The tests read its fields directly: playerA,
 * playerB, activePlayer, playing and errorCount.
 */
package net.zentetor.babysleep.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import com.relaxfm.babysleep.R;
import net.zentetor.babysleep.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class CrossfadePlayerTest {

    @Test
    public void switchesBeforeTheEndAndAlternates() {
        AppHost host = new AppHost();
        CrossfadePlayer p = new CrossfadePlayer(host.app, R.raw.rain, 1000);
        p.start();
        // The switch comes 1000 + 250 ms before the 30000 ms end, at 28750 ms. One millisecond
        // earlier only A plays, and at 28750 B starts and becomes active. 29000 ms later A is
        // active again.
        host.advance(30000 - 1000 - 250 - 1);
        assertTrue(p.playerA.isPlaying());
        assertFalse(p.playerB.isPlaying());
        host.advance(1);
        assertTrue(p.playerB.isPlaying());
        assertSame(p.playerB, p.activePlayer);
        host.advance(30000 - 1000);
        assertSame(p.playerA, p.activePlayer);
        assertTrue(p.playerA.isPlaying());
    }

    @Test
    public void missingPlayersLeaveSilenceOrOneLoop() {
        AppHost host = new AppHost();
        // Resource 0 yields no players, and start does not throw. Dropping B leaves A looping
        // alone through 60 s.
        CrossfadePlayer none = new CrossfadePlayer(host.app, 0, 1000);
        none.start();
        assertNull(none.playerA);
        CrossfadePlayer p = new CrossfadePlayer(host.app, R.raw.rain, 1000);
        p.start();
        p.playerB.release();
        p.playerB = null; // as when the factory gives no second player
        host.advance(60000);
        assertSame(p.playerA, p.activePlayer);
        assertTrue(p.playerA.isPlaying());
    }

    @Test
    public void errorsRebuildThePlayers() {
        AppHost host = new AppHost();
        CrossfadePlayer p = new CrossfadePlayer(host.app, R.raw.rain, 1000);
        p.start();
        MediaPlayer a = p.playerA, b = p.playerB;
        // An error rebuilds both players, releases the old ones to END, restarts the new A and
        // counts 1. An error while paused counts 2 and leaves the players null and not playing.
        shadowOf(a).invokeErrorListener(1, -1004);
        assertNotSame(a, p.playerA);
        assertNotSame(b, p.playerB);
        assertEquals(State.END, shadowOf(a).getState());
        assertTrue(p.playerA.isPlaying());
        assertEquals(1, p.errorCount);
        p.pause();
        shadowOf(p.playerB).invokeErrorListener(1, 0);
        assertNull(p.playerA);
        assertFalse(p.playing);
        assertEquals(2, p.errorCount);
    }

    @Test
    public void fadeOutPausesAndStopAfterReleases() {
        AppHost host = new AppHost();
        CrossfadePlayer p = new CrossfadePlayer(host.app, R.raw.rain, 1000);
        p.start();
        MediaPlayer a = p.playerA;
        // fadeOut halves the volume by 250 ms and pauses at 500 ms. start resumes at volume 1.
        p.fadeOut();
        host.advance(250);
        assertEquals(0.5f, shadowOf(a).getLeftVolume(), 0.001f);
        assertTrue(a.isPlaying());
        host.advance(250);
        assertFalse(a.isPlaying());
        assertFalse(p.playing);
        p.start();
        assertTrue(a.isPlaying());
        assertEquals(1f, shadowOf(a).getLeftVolume(), 0.001f);
        // stopAfter(1000) fades: at 500 ms B's volume is 0.5, and at 1000 ms both players are
        // released.
        p.stopAfter(1000);
        host.advance(500);
        assertEquals(0.5f, shadowOf(p.playerB).getRightVolume(), 0.001f);
        host.advance(500);
        assertNull(p.playerA);
        assertNull(p.playerB);
        assertEquals(State.END, shadowOf(a).getState());
    }

    @Test
    public void factoryRetriesOnceThenGivesNull() {
        AppHost host = new AppHost();
        ShadowLog.clear();
        // Resource 0 fails twice, logging attempts 0 and 1, then the factory returns null.
        assertNull(MediaPlayerFactory.create(host.app, 0, true, null));
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            if (item.msg.startsWith("Number")) log.append(item.msg).append('|');
        }
        assertEquals("Number of failed attempts: 0|Number of failed attempts: 1|", log.toString());
    }
}
