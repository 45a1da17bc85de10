/*
 * Posted by SoundSelector.select to highlight the chosen sound from the grid's message queue. A
 * null sound clears every highlight.
 */
package net.zentetor.babysleep.ui;

import net.zentetor.babysleep.sounds.Sound;

class SelectSoundRunnable implements Runnable {

    final SoundSelector owner;
    final Sound sound;

    SelectSoundRunnable(SoundSelector owner, Sound sound) {
        this.owner = owner;
        this.sound = sound;
    }

    @Override
    public void run() {
        owner.grid.highlightSound(sound);
    }

}
