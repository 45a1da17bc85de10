/*
 * Plays one raw sound as a gapless loop by alternating two MediaPlayers, A and B. start creates A,
 * then B, starts the active player and posts a switch runnable timed to fire fadeOffset ms before
 * the active player ends. That runnable starts the other player, makes it active and schedules the
 * next switch. Volume is kept in percent and applied to both players. fadeOut and stopAfter give a
 * FadeTimer listeners that lower both players and then pause or stop them; those listeners read
 * the package-visible player fields.
 */
package net.zentetor.babysleep.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import net.zentetor.babysleep.utils.Analytics;
import net.zentetor.babysleep.util.FadeTimer;

public class CrossfadePlayer implements AudioPlayer {

    private final Context context;
    private final int soundRes;
    private long fadeOffset;
    private int volume = 100;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the player, so
     * switches run on that thread.
     */
    private Handler handler = new Handler();
    MediaPlayer playerA;
    MediaPlayer playerB;
    MediaPlayer activePlayer;
    private FadeTimer fadeTimer;
    boolean playing = false;
    /**
     * Raised by PlayerErrorListener, which stops reporting exceptions once it reaches 3.
     */
    int errorCount = 0;
    /**
     * One shared runnable instance, so removing callbacks from the handler also drops any pending
     * switch.
     */
    private Runnable switchRunnable = new SwitchRunnable(this);

    public CrossfadePlayer(Context context, int soundRes, long fadeOffset) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and lower the offset is increased by 10%.
            fadeOffset = (long) (fadeOffset * 1.1);
        }
        this.context = context;
        this.soundRes = soundRes;
        this.fadeOffset = fadeOffset;
    }

    @Override
    public void start() {
        playing = true;
        cancelFade();
        boolean instant = false;
        // First start after construction or stop: A becomes active, and instant subtracts another
        // 250 ms from the first switch delay.
        if (playerA == null) {
            instant = true;
            playerA = createPlayer();
            activePlayer = playerA;
        }
        if (activePlayer == null) {
            return; // the sound could not be opened; the next start tries again
        }
        setVolume(volume); // apply here in case fade was interrupted
        activePlayer.start();
        // Example: duration 60000, position 0, fadeOffset 2000, wait 250 gives a delay of 57750
        // ms.
        scheduleSwitch(instant ? 250 : 0);

        // B is prepared after A has started and stays idle until the switch runnable starts it.
        if (playerB == null) {
            playerB = createPlayer();
        }
    }

    @Override
    public void stop() {
        playing = false;
        cancelSwitch();
        // Both players are released and nulled, so the next start rebuilds them. activePlayer is
        // reassigned there because A is null.
        if (playerA != null) {
            playerA.stop();
            playerA.release();
            playerA = null;
        }
        if (playerB != null) {
            playerB.stop();
            playerB.release();
            playerB = null;
        }
    }

    private void cancelFade() {
        if (fadeTimer != null) {
            fadeTimer.cancel();
        }
    }

    /**
     * A null token removes every callback and message on this handler.
     */
    synchronized private void cancelSwitch() {
        handler.removeCallbacksAndMessages(null);
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = MediaPlayerFactory.create(context, soundRes, true, new PlayerErrorListener(this));
        applyVolume(player, volume);
        return player;
    }

    final void switchNow() {
        scheduleSwitch(0);
    }

    /**
     * Players stay prepared. The idle one is rewound to 0 for the next switch, while the active
     * one keeps its position so start resumes it.
     */
    public void pause() {
        playing = false;
        cancelSwitch();
        if (playerA != null && playerA.isPlaying()) {
            playerA.pause();
            if (playerA != activePlayer) {
                playerA.seekTo(0);
            }

        }
        if (playerB != null && playerB.isPlaying()) {
            playerB.pause();
            if (playerB != activePlayer) {
                playerB.seekTo(0);
            }
        }
    }

    @Override
    public void stopAfter(long millis) {
        cancelFade();
        // Any running fade is cancelled first so only one timer drives the volume.
        fadeTimer = new FadeTimer(volume, millis, new StopOnFadeListener(this));
    }

    @Override
    public void fadeOut() {
        cancelFade();
        fadeTimer = new FadeTimer(volume, 500L, new PauseOnFadeListener(this));
    }

    @Override
    public void setVolume(int volume) {
        // The stored percent is reapplied in start and used by createPlayer for new players.
        this.volume = volume;
        applyVolume(playerA, volume);
        applyVolume(playerB, volume);
    }

    final void applyVolume(MediaPlayer player, int percent) {
        if (player != null) {
            // Percent becomes a 0–1 gain for both channels, e.g. 50 gives 0.5f.
            float fraction = percent / 100f;
            try {
                player.setVolume(fraction, fraction);
            } catch (IllegalStateException ex) {
                Analytics.logException(ex);
            }
        }
    }

    synchronized private void scheduleSwitch(long wait) {
        cancelSwitch();
        long delay = activePlayer.getDuration() - activePlayer.getCurrentPosition() - fadeOffset - wait;
        // Near the end the delay can go negative, e.g. duration 5000, position 4900, offset 500
        // gives -400, which is clamped to 10 ms.
        if (delay < 0) {
            delay = 10;
        }
        handler.postDelayed(switchRunnable, delay);
    }

}
