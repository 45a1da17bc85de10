package net.zentetor.babysleep.player;

import android.content.Context;

/**
 * Lets SoundMixer build players without knowing their class. DefaultPlayerFactory returns a
 * CrossfadePlayer.
 */
public interface PlayerFactory {

    /**
     * @param fadeOffset     The time, in ms, before the end of a sound at which the next loop
     *                       is started.
     */
    AudioPlayer create(Context context, int resId, long fadeOffset);
}
