/*
 * Holds one process-wide set of modules: install must run once before getInstance, and a second
 * install or an early getInstance throws. Each getter builds its module on first call and returns
 * the same object after that. Creating the sound controller also creates the timer controller,
 * because its constructor registers a listener on it through getInstance.
 */
package net.zentetor.babysleep.modules;

import android.content.Context;

public class ModuleManager {

  public static void install(Context context) {
    if (instance != null) {
      throw new RuntimeException("Modules manager already installed.");
    }

    instance = new ModuleManager(context);
  }

  private static ModuleManager instance = null;

  private Context context;
  private SoundController soundController = null;
  private TimerController timerController = null;
  private AnalyticsTracker analytics = null;

  private ModuleManager(Context context) {
    this.context = context;
  }

  public AnalyticsTracker getAnalytics() {
    if (analytics == null) {
      analytics = new AnalyticsTrackerImpl(context);
    }

    return analytics;
  }

  public SoundController getSoundController() {
    if (soundController == null) {
      soundController = new SoundControllerImpl(context);
    }

    return soundController;
  }

  public TimerController getTimerController() {
    if (timerController == null) {
      timerController = new TimerControllerImpl();
    }

    return timerController;
  }

  public static ModuleManager getInstance() {
    if (instance == null) {
      throw new RuntimeException("Modules manager must be installed before this method can be called.");
    }

    return instance;
  }

}
