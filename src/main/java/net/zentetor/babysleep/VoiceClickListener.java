/*
 * Binds one VoiceSound to its bubble. A tap passes that voice to MainActivity.onVoiceClick, which
 * selects it, or deselects it if it is already the preset.
 */
package net.zentetor.babysleep;

import android.view.View;

import net.zentetor.babysleep.sounds.VoiceSound;

class VoiceClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final VoiceSound voice;

    VoiceClickListener(MainActivity mainActivity, VoiceSound voice) {
        this.mainActivity = mainActivity;
        this.voice = voice;
    }

    @Override
    public void onClick(View v) {
        mainActivity.onVoiceClick(voice);
    }
}
