/*
 * Declares the analytics operations the app calls: screen views, events with optional label, value
 * and custom dimensions, and crash-report logging.
 */
package net.zentetor.babysleep.modules;

import net.zentetor.babysleep.analytics.events.EventParam;

public interface AnalyticsTracker {

  void trackScreen(String screenName);

  void sendEvent(String category, String action, EventParam... params);

  void sendEventFull(String category, String action, String label, Long value, EventParam... params);

  void logException(Throwable throwable);

  void logMessage(String msg);

}
