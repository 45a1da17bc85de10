/*
 * Forwards a tap on the timer button to MainActivity.onTimerClick, which logs the tap and shows
 * the timer panel.
 */
package net.zentetor.babysleep;

import android.view.View;

class TimerClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    TimerClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.onTimerClick();
    }
}
