/*
 * wrap builds a context with the saved locale, and showLanguageDialog lets the user change the
 * saved code. A choice is saved by LanguageChoiceListener and reaches the screen through wrap when
 * the activity is recreated.
 */
package net.zentetor.babysleep.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.analytics.events.AnalyticsEvent;
import net.zentetor.babysleep.sounds.Language;

import java.util.Locale;

/**
 * Applies the language saved in Prefs.LANGUAGE and lets the user choose it.
 */
public class LocaleHelper {

    /**
     * Without a saved language the context is returned as it is.
     */
    public static Context wrap(Context context) {
        // Null when fromCode gives no Language for the stored value.
        Locale locale = getSavedLocale();
        if (locale == null) {
            return context;
        }

        // A copy of the configuration, so the context's own configuration stays unchanged;
        // createConfigurationContext returns a new context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Codes with a region, such as "zh_CN", are split at '_' into language and country.
     */
    private static Locale getSavedLocale() {
        Language language = Language.fromCode(Prefs.get(Prefs.LANGUAGE));
        if (language == null) {
            return null;
        }

        String[] parts = language.getCode().split("_");
        // "zh_CN" becomes Locale("zh", "CN"), and "de" becomes Locale("de").
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * Lists every Language by its native name, with the saved one checked. A choice recreates the
     * activity, so it is wrapped again in the new locale.
     */
    public static void showLanguageDialog(Activity activity) {
        Language[] languages = Language.values();
        String[] names = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            names[i] = activity.getString(languages[i].getNameResId());
        }
        Language saved = Language.fromCode(Prefs.get(Prefs.LANGUAGE));
        // The ordinal works as a list index because names is built from values() in the same
        // order; -1 leaves every item unchecked.
        int checkedItem = saved != null ? saved.ordinal() : -1;

        // The dialog has no buttons. Picking an item saves it and closes the dialog through
        // LanguageChoiceListener.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.language)
                .setSingleChoiceItems(names, checkedItem, new LanguageChoiceListener(activity, languages))
                .show();
        Analytics.logEvent(AnalyticsEvent.LANG_DIALOG_SHOWN);
    }
}
