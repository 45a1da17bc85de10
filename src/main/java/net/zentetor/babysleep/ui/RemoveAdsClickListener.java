/*
 * Forwards a tap on the remove-ads item to SettingsView's listener, then closes the settings
 * panel.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class RemoveAdsClickListener implements View.OnClickListener {

    final SettingsView owner;

    RemoveAdsClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onRemoveAdsClick();
        owner.hide();
    }

}
