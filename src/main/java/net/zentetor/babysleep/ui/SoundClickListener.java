package net.zentetor.babysleep.ui;

import android.view.View;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.sounds.Sound;

class SoundClickListener implements View.OnClickListener {

    final SoundSelector owner;

    SoundClickListener(SoundSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only views tagged by SoundGrid carry a Sound, so other clicks are ignored.
        Sound sound = (Sound) view.getTag(R.id.tag_sound);
        if (sound != null) {
            // Tapping the selected sound clears the selection and reports it deselected. Tapping
            // another sound reports it together with the previous one, which may be null.
            if (sound == owner.selectedSound) {
                owner.select(null);
                owner.listener.onSoundDeselected(sound);
            } else {
                Sound previous = owner.selectedSound;
                owner.select(sound);
                owner.listener.onSoundChanged(sound, previous);
            }
        }
    }

}
