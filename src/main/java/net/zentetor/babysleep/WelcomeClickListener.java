package net.zentetor.babysleep;

import android.content.Intent;
import android.view.View;

import net.zentetor.babysleep.utils.Prefs;

class WelcomeClickListener implements View.OnClickListener {

    final WelcomeActivity welcomeActivity;

    WelcomeClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag is saved before navigating; finish then removes the welcome activity, so Back
        // from the main screen does not return to it.
        Prefs.set(Prefs.WELCOME_SEEN, true);
        welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
        welcomeActivity.finish();
    }
}
