/*
 * Fade callbacks for stopAfter. Each level goes to both players without changing the stored
 * volume, and the end of the fade stops and releases them.
 */
package net.zentetor.babysleep.player;

import net.zentetor.babysleep.util.FadeTimer;

class StopOnFadeListener implements FadeTimer.FadeListener {

    final CrossfadePlayer owner;

    StopOnFadeListener(CrossfadePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onFadeVolume(int level) {
        owner.applyVolume(owner.playerA, level);
        owner.applyVolume(owner.playerB, level);
    }

    @Override
    public void onFadeFinished() {
        owner.stop();
    }

}
