/*
 * Checks every 100 ms until the sound grid has a non-zero width, then fills it once, because the
 * column count depends on that width.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

class LayoutWaiter implements Runnable {

    final SoundSelector owner;
    final View view;

    LayoutWaiter(SoundSelector owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (owner.grid.isLaidOut()) {
            owner.populate();
        } else {
            view.postDelayed(this, 100);
        }
    }

}
