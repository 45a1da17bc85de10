package net.zentetor.babysleep;

import android.view.View;

import net.zentetor.babysleep.utils.LocaleHelper;

class LanguageClickListener implements View.OnClickListener {

    final WelcomeActivity welcomeActivity;

    LanguageClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is hosted by the welcome screen.
        LocaleHelper.showLanguageDialog(welcomeActivity);
    }
}
