/*
 * Keeps the chosen sounds in a set mirrored to Prefs as comma-separated keys, and drives
 * SoundService over a binding that completes asynchronously, so until SoundServiceConnection sets
 * service, calls only update the set, Prefs and the playing flag. Adding a sound plays it at
 * volume 100 and brings the service to the foreground if needed; removing the last one stops the
 * service after 500 ms.
 */
package net.zentetor.babysleep.modules;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

import net.zentetor.babysleep.player.SoundInfo;
import net.zentetor.babysleep.sounds.Sound;
import net.zentetor.babysleep.sounds.VoiceSound;
import net.zentetor.babysleep.utils.Prefs;

public class SoundControllerImpl implements SoundController {

  private Context context;
  private boolean bound;
  private Set<SoundInfo> sounds = new HashSet<SoundInfo>();
  private ServiceConnection connection = new SoundServiceConnection(this);

  SoundService service;

  boolean playing;


  public SoundControllerImpl(Context context) {
    this.context = context.getApplicationContext();
    this.sounds = loadSounds();

    bindToService();
    // Requires ModuleManager to be installed; this also creates the timer controller, which may
    // resume a saved countdown.
    ModuleManager.getInstance().getTimerController().addListener(new TimerFinishListener(this));
  }

  private void bindToService() {
    context.bindService(new Intent(context, SoundService.class), connection, Context.BIND_AUTO_CREATE);
    // Set right after the request; isServiceBound also needs service, which only the connection
    // callback fills in.
    bound = true;
  }

  private boolean isServiceBound() {
    return bound && service != null;
  }

  private Set<SoundInfo> loadSounds() {
    Set<SoundInfo> sounds = new HashSet<SoundInfo>();
    // A stored value like "a,b," yields the keys a and b because split drops trailing empty
    // strings; keys that match neither a Sound nor a VoiceSound are dropped.
    for (String key : Prefs.get(Prefs.SOUNDS).split(",")) {

      SoundInfo sound = Sound.fromKey(key);
      if (sound == null) {
        sound = VoiceSound.fromKey(key);
      }

      if (sound != null) {
        sounds.add(sound);
      }

    }
    return sounds;
  }

  @Override
  public void stop() {
    if (isServiceBound()) {
      service.stopAll();
      // Only the persisted keys are cleared; the in-memory set keeps its sounds, so start can
      // replay them.
      saveEmptySounds();
    }

    playing = false;
  }

  @Override
  public void start() {
    if (hasSounds()) {
      playing = true;
      startService();

      persistSounds(sounds);
    }

  }

  @Override
  public boolean isActive() {
    return playing;
  }

  @Override
  public Set<SoundInfo> getSounds() {
    return sounds;
  }

  @Override
  public VoiceSound getSoundPreset() {
    VoiceSound result = null;
    // HashSet iteration order is unspecified, so with several voice presets the one returned is
    // not fixed.
    for (SoundInfo sound : getSounds()) {
      if ((result = VoiceSound.fromKey(sound.getKey())) != null) {
        break;
      }
    }
    return result;
  }

  @Override
  public Sound getSoundCategory() {
    Sound result = null;
    for (SoundInfo sound : getSounds()) {
      if ((result = Sound.fromKey(sound.getKey())) != null) {
        break;
      }
    }
    return result;
  }

  public void saveEmptySounds() {
    Prefs.set(Prefs.SOUNDS, "");
  }

  public void startService() {
    if (isServiceBound()) {
      Intent intent = new Intent(context, SoundService.class);
      // On Android O and later the service must then call startForeground, which
      // SoundService.onStartCommand does.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent);
      } else {
        context.startService(intent);
      }
    }

    playing = true;
  }

  @Override
  public boolean hasSounds() {
    return sounds.size() > 0;
  }

  @Override
  public void removeSound(SoundInfo sound) {
    sounds.remove(sound);
    persistSounds(sounds);

    if (isServiceBound()) {
      service.stopSound(sound);

      if (!hasSounds()) {
        stopAfter(500);
      }
    }
  }

  @Override
  public void addSound(SoundInfo sound) {
    // The sound joins the set before startService, so the mixer that onStartCommand builds from
    // getSounds includes it.
    sounds.add(sound);
    persistSounds(sounds);

    if (isServiceBound()) {
      service.playSound(sound, 100);

      if (!service.isForeground()) {
        startService();
      }
    }
  }

  private void persistSounds(Set<SoundInfo> sounds) {
    String value = "";
    for (SoundInfo sound : sounds) {
      value += sound.getKey();
      value += ",";
    }
    Prefs.set(Prefs.SOUNDS, value);
  }

  public void stopAfter(long delayMs) {
    if (isServiceBound()) {
      service.stopWithDelay(delayMs);
    }

    playing = false;
  }
  
}
