/*
 * Runs one sleep countdown at a time through SleepCountDownTimer and saves its start time and
 * duration to Prefs, so a new instance resumes a countdown still in progress. remainingSeconds is
 * written by each tick, and listeners are notified in the order they were added.
 */
package net.zentetor.babysleep.modules;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

import net.zentetor.babysleep.utils.Prefs;

public class TimerControllerImpl implements TimerController {

  private List<TimerController.TimerListener> listeners = new ArrayList<>();
  private CountDownTimer timer;

  int remainingSeconds;


  public TimerControllerImpl() {
    // For example, a 600 s timer saved 150.4 s ago gives 449 because the division truncates, and
    // start then saves a fresh start time with a duration of 449 s.
    int remainingSeconds = loadRemainingSeconds();

    if (remainingSeconds > 0) {
      this.remainingSeconds = remainingSeconds;
      start(this.remainingSeconds);
    }
  }

  private void saveTimerState(int seconds) {
    Prefs.set(Prefs.TIMER_START, System.currentTimeMillis());
    Prefs.set(Prefs.TIMER_DURATION, seconds * 1000L);
  }

  private void clearTimerState() {
    Prefs.set(Prefs.TIMER_START, 0L);
    Prefs.set(Prefs.TIMER_DURATION, 0L);
  }

  private int loadRemainingSeconds() {
    long timerStart = Prefs.get(Prefs.TIMER_START);
    long timerDuration = Prefs.get(Prefs.TIMER_DURATION);

    long timerEnd = timerStart + timerDuration;

    int remainingSeconds = 0;
    long currentTime = System.currentTimeMillis();
    // A cleared or expired timer leaves the result at 0, so nothing is restarted.
    if (timerEnd > currentTime) {
      remainingSeconds = (int) ((timerEnd - currentTime) / 1000);
    }

    return remainingSeconds;
  }

  final void notifyFinished() {
    for (TimerController.TimerListener timerListener : listeners) {
      timerListener.onFinish();
    }
  }

  void notifyTick(int ticks) {
    for (TimerController.TimerListener timerListener : listeners) {
      timerListener.onTick(ticks);
    }
  }

  @Override
  public void start(int remainingSeconds) {
    // Cancelling first keeps a single countdown running and clears the old saved state before the
    // new one is written.
    cancel();

    saveTimerState(remainingSeconds);

    timer = new SleepCountDownTimer(this, 1000L * remainingSeconds, 1000);
    timer.start();
  }

  @Override
  public int getRemainingSeconds() {
    return remainingSeconds;
  }

  @Override
  public boolean isRunning() {
    // True from start until cancel, including the cancel that SleepCountDownTimer makes on finish.
    return timer != null;
  }

  @Override
  public void addListener(TimerController.TimerListener listener) {
    listeners.add(listener);
  }

  @Override
  public void cancel() {
    if (timer != null) {
      timer.cancel();
      clearTimerState();
    }

    timer = null;
  }

  @Override
  public void removeListener(TimerController.TimerListener listener) {
    listeners.remove(listener);
  }
  
}
