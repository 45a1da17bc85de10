/*
 * Closes its OverlayPanel when the panel's container view itself is clicked; OverlayPanel's
 * constructor installs it.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class HideClickListener implements View.OnClickListener {

    final OverlayPanel owner;

    HideClickListener(OverlayPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A tap on the panel's own background, outside its items, closes it.
        owner.hide();
    }
}
