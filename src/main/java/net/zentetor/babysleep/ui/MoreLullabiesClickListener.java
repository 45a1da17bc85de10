/*
 * Forwards a tap on the more-lullabies item to SettingsView's listener, then closes the settings
 * panel.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class MoreLullabiesClickListener implements View.OnClickListener {

    final SettingsView owner;

    MoreLullabiesClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onMoreLullabiesClick();
        owner.hide();
    }

}
