/*
 * Carries out one fade step on FadeTimer's handler. It advances the step count held in the timer,
 * reports that step's level, and then either reposts itself or finishes.
 */
package net.zentetor.babysleep.util;

class FadeStepRunnable implements Runnable {

    final FadeTimer owner;

    FadeStepRunnable(FadeTimer owner) {
        this.owner = owner;
    }

    /**
     * Reports the next lower level; the last step reports 0 and then finishes the fade.
     */
    @Override
    public void run() {
        if (owner.cancelled) {
            return;
        }
        owner.step++;
        // Integer division rounds down: with volume 7, step 1 gives 7 * 19 / 20 = 6.
        int level = owner.volume * (FadeTimer.STEPS - owner.step) / FadeTimer.STEPS;
        owner.listener.onFadeVolume(level);
        // Checked again because the listener may cancel during onFadeVolume; in that case neither
        // another step nor onFadeFinished follows.
        if (owner.cancelled) {
            return;
        }
        if (owner.step < FadeTimer.STEPS) {
            owner.scheduleNextStep();
        } else {
            owner.listener.onFadeFinished();
        }
    }
}
