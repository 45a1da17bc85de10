package net.zentetor.babysleep.animation;

import android.view.animation.Animation;

/**
 * Start and repeat are no-ops. Subclasses must still implement onAnimationEnd.
 */
public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
