/*
 * Fade callbacks for fadeOut. Each level goes to both players without changing the owner's stored
 * volume, so a later start restores full volume. The end of the fade pauses playback.
 */
package net.zentetor.babysleep.player;

import net.zentetor.babysleep.util.FadeTimer;

class PauseOnFadeListener implements FadeTimer.FadeListener {

    final CrossfadePlayer owner;

    PauseOnFadeListener(CrossfadePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onFadeVolume(int level) {
        owner.applyVolume(owner.playerA, level);
        owner.applyVolume(owner.playerB, level);
    }

    @Override
    public void onFadeFinished() {
        owner.pause();
    }

}
