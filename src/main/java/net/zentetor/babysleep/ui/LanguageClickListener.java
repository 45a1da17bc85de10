/*
 * Forwards a tap on the language item to SettingsView's listener, then closes the settings panel.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {

    final SettingsView owner;

    LanguageClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onLanguageClick();
        owner.hide();
    }

}
