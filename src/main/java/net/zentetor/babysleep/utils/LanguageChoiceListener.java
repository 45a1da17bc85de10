/*
 * Handles a choice in the language dialog. It stores the chosen code, logs it, closes the dialog
 * and recreates the activity so that the new language takes effect.
 */
package net.zentetor.babysleep.utils;

import android.app.Activity;
import android.content.DialogInterface;

import net.zentetor.babysleep.analytics.events.AnalyticsEvent;
import net.zentetor.babysleep.analytics.events.EventParam;
import net.zentetor.babysleep.sounds.Language;

class LanguageChoiceListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final Language[] languages;

    LanguageChoiceListener(Activity activity, Language[] languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position in the list, so it indexes the array the names were built from.
        Language language = languages[which];
        // Stored before recreate, because the recreated activity is wrapped by LocaleHelper, which
        // reads Prefs.LANGUAGE.
        Prefs.set(Prefs.LANGUAGE, language.getCode());
        // The language code is sent as the event label.
        Analytics.logEvent(AnalyticsEvent.LANG_SELECTED, language.getCode(), new EventParam[0]);
        dialog.dismiss();
        // Only this activity is recreated; other activities pick up the language when they are
        // next created.
        activity.recreate();
    }
}
