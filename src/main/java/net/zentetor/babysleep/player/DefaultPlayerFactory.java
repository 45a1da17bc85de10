/*
 * Supplies a CrossfadePlayer as the AudioPlayer for each sound, passing the resource id and fade
 * offset straight through.
 */
package net.zentetor.babysleep.player;

import android.content.Context;

public class DefaultPlayerFactory implements PlayerFactory {

    @Override
    public AudioPlayer create(Context context, int resId, long fadeOffset) {
        return new CrossfadePlayer(context, resId, fadeOffset);
    }

}
