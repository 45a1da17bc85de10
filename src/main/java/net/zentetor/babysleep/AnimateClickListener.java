/*
 * Plays the scale-up-and-down animation on the welcome screen's start button each time the
 * listener's view is clicked.
 */
package net.zentetor.babysleep;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.relaxfm.babysleep.R;

class AnimateClickListener implements View.OnClickListener {

    final WelcomeActivity welcomeActivity;

    AnimateClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        // The animation is loaded again on every click, and it runs on startButton whatever view v
        // was clicked.
        Animation anim = AnimationUtils.loadAnimation(welcomeActivity, R.anim.scale_up_and_down);
        welcomeActivity.startButton.startAnimation(anim);
    }
}
