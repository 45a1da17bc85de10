/*
 * Rewinds a finished player to position 0 so the next loop can start it again.
 */
package net.zentetor.babysleep.player;

import android.media.MediaPlayer;

final class RewindOnCompletion implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }

}
