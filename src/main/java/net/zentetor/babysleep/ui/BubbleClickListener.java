/*
 * Handles a tap on one timer bubble. It looks up the bubble's duration by view id in the owner's
 * map, reports it to the timer listener and hides the panel.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class BubbleClickListener implements View.OnClickListener {

    final TimerView owner;
    final Integer bubbleId;

    BubbleClickListener(TimerView owner, Integer bubbleId) {
        this.owner = owner;
        this.bubbleId = bubbleId;
    }

    @Override
    public void onClick(View view) {
        long duration = owner.getDurations().get(bubbleId);
        owner.listener.onTimerSelected(duration);
        owner.hide();
    }

}
