package net.zentetor.babysleep;

import android.view.View;

import net.zentetor.babysleep.analytics.events.AnalyticsEvent;
import net.zentetor.babysleep.utils.Analytics;

class ThreeDotsClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ThreeDotsClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The tap is logged first, then MainActivity's settings pop-up opens.
        Analytics.logEvent(AnalyticsEvent.THREE_DOTS_CLICKED);
        mainActivity.settingsPopUp.show();
    }
}
