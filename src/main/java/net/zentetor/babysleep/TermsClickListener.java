package net.zentetor.babysleep;

import android.view.View;

import net.zentetor.babysleep.analytics.events.AnalyticsEvent;
import net.zentetor.babysleep.analytics.events.EventParam;
import net.zentetor.babysleep.utils.Analytics;
import net.zentetor.babysleep.utils.Browser;

class TermsClickListener implements View.OnClickListener {

    final WelcomeActivity welcomeActivity;

    TermsClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        // The screen is passed as the literal "welcome" with an empty parameter array, not as an
        // AnalyticsScreen value.
        Analytics.logEvent(AnalyticsEvent.TERMS_OF_USE_CLICKED, "welcome", new EventParam[0]);
        Browser.openUrl(welcomeActivity, MainActivity.TERMS_URL);
    }
}
