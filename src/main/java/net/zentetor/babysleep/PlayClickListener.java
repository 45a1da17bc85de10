/*
 * Forwards a tap on the play button to MainActivity.onPlayClick, which toggles playback and
 * relabels the button.
 */
package net.zentetor.babysleep;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    PlayClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.onPlayClick();
    }
}
