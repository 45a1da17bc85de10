/*
 * Declares a sleep countdown measured in seconds, with listeners told of each tick and of the
 * finish.
 */
package net.zentetor.babysleep.modules;

public interface TimerController {


  int getRemainingSeconds();

  void start(int seconds);

  void cancel();

  boolean isRunning();

  void addListener(TimerListener timerListener);
  
  void removeListener(TimerListener timerListener);


  interface TimerListener {

    void onTick(int ticksLeft);

    void onFinish();

  }

}
