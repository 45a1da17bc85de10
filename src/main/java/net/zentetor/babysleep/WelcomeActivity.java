/*
 * Shows the first screen. If Prefs.WELCOME_SEEN is already true, it forwards straight to
 * MainActivity and finishes; otherwise it shows the welcome layout and wires the start, language,
 * terms and background taps.
 */
package net.zentetor.babysleep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.analytics.events.AnalyticsScreen;
import net.zentetor.babysleep.utils.Analytics;
import net.zentetor.babysleep.utils.Prefs;

public class WelcomeActivity extends BaseActivity {

    View startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Prefs.get(Prefs.WELCOME_SEEN)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning here skips setContentView and the screen tracking, so a forwarded launch
            // logs no welcome screen.
            return;
        }
        setContentView(R.layout.activity_welcome);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new WelcomeClickListener(this));
        findViewById(R.id.btn_language).setOnClickListener(new LanguageClickListener(this));
        findViewById(R.id.txt_terms_of_use).setOnClickListener(new TermsClickListener(this));
        findViewById(R.id.welcome_background).setOnClickListener(new AnimateClickListener(this));
        Analytics.trackScreen(AnalyticsScreen.WELCOME_SCREEN);
    }
}
