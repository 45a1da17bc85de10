/*
 * Foreground service that owns the SoundMixer playing the controller's sounds. onStartCommand
 * posts the notification, builds a mixer from the controller's current sounds when none exists and
 * starts it, and does nothing more while already foreground. stopAll pauses the mixer and keeps it
 * for the next start, while stopWithDelay and onDestroy stop it after a delay and drop it, so a
 * fresh mixer is built next time.
 */
package net.zentetor.babysleep.modules;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.MainActivity;
import net.zentetor.babysleep.player.DefaultPlayerFactory;
import net.zentetor.babysleep.player.PlayerFactory;
import net.zentetor.babysleep.player.SoundInfo;
import net.zentetor.babysleep.player.SoundMixer;

public class SoundService extends Service {

  private SoundMixer player;
  private int serviceState = STATE_STOPPED;

  private static final int STATE_STOPPED = 0;
  private static final int STATE_FOREGROUND = 1;
  private static final int STATE_BACKGROUND = 2;
  private final IBinder binder = new LocalBinder();

  private void stopPlayerAfter(long delayMs) {
    if (player == null) {
      return;
    }

    player.stopAfter(delayMs);
    // Dropping the reference right away lets startPlayer build a new mixer while the old one
    // finishes stopping.
    player = null;
  }

  private Notification buildNotification() {
    // Tapping the notification opens MainActivity; FLAG_CANCEL_CURRENT replaces any earlier
    // pending intent for it.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
        PendingIntent.FLAG_CANCEL_CURRENT);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_sounds");
    builder.setSmallIcon(R.drawable.ic_notif_playing);
    builder.setContentTitle(getString(R.string.app_name));
    builder.setContentText(getString(R.string.notification_sounds_playing));
    builder.setContentIntent(pendingIntent);
    builder.setColor(ContextCompat.getColor(this, R.color.notif_icon_background));
    return builder.build();
  }

  private PlayerFactory createPlayerBackend() {
    return new DefaultPlayerFactory();
  }

  private void startPlayer() {
    // An existing mixer is stopped after 500 ms and replaced, not reused.
    if (player != null) {
      stopPlayerShortly();
    }

    player = new SoundMixer(this, createPlayerBackend());
    for (SoundInfo sound : ModuleManager.getInstance().getSoundController().getSounds()) {
      player.addSound(sound, 100);
    }
  }

  private void stopPlayerShortly() {
    stopPlayerAfter(500);
  }

  public void playSound(SoundInfo sound, int volume) {
    if (player != null) {
      player.addSound(sound, volume);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onDestroy() {
    stopPlayerShortly();
    serviceState = STATE_STOPPED;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (isForeground()) {
      return START_STICKY;
    }

    // Uses notification id 1; this call is what startForegroundService on Android O and later
    // requires of the service.
    startForeground(1, buildNotification());

    if (player == null) {
      startPlayer();
    }

    player.start();
    serviceState = STATE_FOREGROUND;
    return START_STICKY;
  }

  public void stopSound(SoundInfo sound) {
    if (player != null) {
      player.removeSound(sound);
    }
  }

  public void stopAll() {
    serviceState = STATE_BACKGROUND;

    if (player != null) {
      player.pause();
    }

    stopForeground(true);
    // While a client stays bound, stopSelf does not destroy the service, so the paused mixer is
    // kept for the next start.
    stopSelf();
  }

  public boolean isForeground() {
    return serviceState == STATE_FOREGROUND;
  }

  public void stopWithDelay(long delayMs) {
    stopPlayerAfter(delayMs);
    serviceState = STATE_STOPPED;
    stopForeground(true);
    stopSelf();
  }

  public class LocalBinder extends Binder {
    /**
     * Returns this instance directly, so only clients in the same process, such as
     * SoundServiceConnection, can use it.
     */
    SoundService getService() {
      return SoundService.this;
    }
  }

}
