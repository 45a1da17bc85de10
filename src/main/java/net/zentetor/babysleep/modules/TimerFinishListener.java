/*
 * Stops the sound controller's playback 10 seconds after the sleep timer finishes; ticks are
 * ignored.
 */
package net.zentetor.babysleep.modules;

class TimerFinishListener
  implements TimerController.TimerListener {

  final SoundControllerImpl soundControllerImpl;

  TimerFinishListener(SoundControllerImpl soundControllerImpl) {
    this.soundControllerImpl = soundControllerImpl;
  }

  @Override
  public void onFinish() {
    soundControllerImpl.stopAfter(10000);
  }

  @Override
  public void onTick(int ticksLeft) {}
  
}
