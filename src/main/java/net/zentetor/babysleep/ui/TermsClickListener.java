/*
 * Forwards a tap on the terms item to SettingsView's listener, then closes the settings panel.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class TermsClickListener implements View.OnClickListener {

    final SettingsView owner;

    TermsClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onTermsClick();
        owner.hide();
    }

}
