/*
 * Declares the playback control the UI uses: starting and stopping, editing the active sounds, and
 * finding a voice preset or sound category among them.
 */
package net.zentetor.babysleep.modules;

import java.util.Set;

import net.zentetor.babysleep.player.SoundInfo;
import net.zentetor.babysleep.sounds.Sound;
import net.zentetor.babysleep.sounds.VoiceSound;

public interface SoundController {

  void start();

  void stop();

  boolean isActive();

  void addSound(SoundInfo sound);

  void removeSound(SoundInfo sound);

  boolean hasSounds();

  Set<SoundInfo> getSounds();

  VoiceSound getSoundPreset();

  Sound getSoundCategory();

}
