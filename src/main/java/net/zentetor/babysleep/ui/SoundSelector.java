/*
 * Connects the sound grid to a selection listener and remembers the selected sound. The
 * constructor posts a LayoutWaiter, which fills the grid with every SoundCategory once it has a
 * width. Taps go through SoundClickListener, which calls select and reports the change.
 */
package net.zentetor.babysleep.ui;

import android.view.View;

import net.zentetor.babysleep.sounds.Sound;
import net.zentetor.babysleep.sounds.SoundCategory;

public class SoundSelector {

    final SoundSelectionListener listener;
    Sound selectedSound = null;
    SoundGrid grid;

    public interface SoundSelectionListener {
        void onSoundDeselected(Sound sound);
        void onSoundChanged(Sound newSound, Sound oldSound);
    }

    public SoundSelector(View container, SoundSelectionListener listener) {
        this.listener = listener;
        grid = new SoundGrid(container);
        waitForLayout(container);
    }

    private void waitForLayout(View container) {
        container.post(new LayoutWaiter(this, container));
    }

    final void populate() {
        grid.addGroups(SoundCategory.values(), new SoundClickListener(this));
    }

    public void select(Sound sound) {
        // The field changes at once, so the next tap compares against it even before the highlight
        // has run.
        selectedSound = sound;
        // Enforce highlight rather than immediate set, as it might arrive before population.
        grid.getContainer()
            .post(new SelectSoundRunnable(this, sound));
    }

}
