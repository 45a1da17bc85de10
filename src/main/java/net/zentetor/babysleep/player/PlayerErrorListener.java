/*
 * Recovers from a MediaPlayer error by logging it, reporting at most three exceptions per owner,
 * and then stopping and rebuilding both players if they were playing. Returning true marks the
 * error handled, so MediaPlayer does not also call the completion listener.
 */
package net.zentetor.babysleep.player;

import android.media.MediaPlayer;

import net.zentetor.babysleep.utils.Analytics;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final CrossfadePlayer owner;

    PlayerErrorListener(CrossfadePlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Analytics.log("Media player error what: " + what + " extra: " + extra);
        if (owner.errorCount < 3) {
            owner.errorCount++;
            Analytics.logException(new PlayerException("Media player onError (" + owner.errorCount + ") " +
                    "what: " + what + " extra: " + extra));
        }
        // Read before stop, because stop sets playing to false.
        boolean wasPlaying = owner.playing;
        owner.stop();
        if (wasPlaying) {
            owner.start();
        }
        return true;
    }

}
