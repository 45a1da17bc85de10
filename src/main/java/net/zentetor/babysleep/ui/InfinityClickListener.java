/*
 * Handles the infinity bubble: it tells the timer listener that no time limit was chosen, then
 * hides the panel.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class InfinityClickListener implements View.OnClickListener {

    final TimerView owner;

    InfinityClickListener(TimerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onInfiniteSelected();
        owner.hide();
    }

}
