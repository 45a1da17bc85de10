/*
 * Hands the bound SoundService to SoundControllerImpl and clears it on disconnect, so the
 * controller calls the service only while connected.
 */
package net.zentetor.babysleep.modules;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class SoundServiceConnection implements ServiceConnection {

  final SoundControllerImpl soundControllerImpl;

  SoundServiceConnection(SoundControllerImpl soundControllerImpl) {
    this.soundControllerImpl = soundControllerImpl;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    soundControllerImpl.service = ((SoundService.LocalBinder) service).getService();
    // A service that is already playing in the foreground makes the controller report itself
    // active.
    soundControllerImpl.playing = soundControllerImpl.service.isForeground();
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    soundControllerImpl.service = null;
  }
  
}
