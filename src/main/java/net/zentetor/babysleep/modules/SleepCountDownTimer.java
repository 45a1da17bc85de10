/*
 * Counts down in one-second ticks for TimerControllerImpl, writing the remaining whole seconds
 * into it and relaying ticks and the finish to its listeners.
 */
package net.zentetor.babysleep.modules;

import android.os.CountDownTimer;

import net.zentetor.babysleep.analytics.events.AnalyticsEvent;
import net.zentetor.babysleep.utils.Analytics;

class SleepCountDownTimer extends CountDownTimer {

  final TimerControllerImpl timerController;

  SleepCountDownTimer(TimerControllerImpl timerController, long totalTimeMillis, long tickIntervalMillis) {
    super(totalTimeMillis, tickIntervalMillis);
    this.timerController = timerController;
  }

  @Override
  public void onFinish() {
    Analytics.logEvent(AnalyticsEvent.TIMER_FINISHED);
    timerController.notifyFinished();
    // Cancelling after the listeners run clears the saved timer state and nulls the timer, so
    // isRunning turns false and a later TimerControllerImpl does not restart it.
    timerController.cancel();
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // For example, 59,400 ms left gives 59.
    timerController.remainingSeconds = (int) millisUntilFinished / 1000;
    timerController.notifyTick(timerController.remainingSeconds);
  }
  
}
