/*
 * Sends screen views and events to a lazily built Google Analytics tracker and forwards exceptions
 * and messages to Crashlytics. The event overloads all end in sendEventFull, which turns each
 * EventParam into a custom dimension. The first screen view of each instance goes through
 * sendWithLicense, which tags it Free or Premium before a TrackerCallback sends it. When disabled,
 * screen views and events go to the debug log and crash logging is skipped.
 */
package net.zentetor.babysleep.modules;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.analytics.events.EventParam;
import net.zentetor.babysleep.utils.Prefs;

public class AnalyticsTrackerImpl implements AnalyticsTracker {

  /**
   * Receives a screen-view builder after the license dimension has been set on it; the
   * implementation decides how it is sent.
   */
  interface HitCallback {
    void onHit(HitBuilders.ScreenViewBuilder hit);
  }

  private Context context;
  private Tracker tracker;
  private boolean firstScreen = true;
  private Handler handler;
  private boolean disabled;

  public AnalyticsTrackerImpl(Context context) {
    this.context = context.getApplicationContext();
    this.disabled = false;
    this.handler = new Handler();
  }

  /**
   * Synchronized so that concurrent first calls share one tracker built from the tracker XML
   * resource.
   */
  private synchronized Tracker getTracker() {
    if (tracker == null) {
      tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
    }

    return tracker;
  }

  @Override
  public void trackScreen(String name) {
    if (isEnabled()) {
      Tracker tracker = getTracker();
      // The screen name is set on the tracker itself, so it also applies to hits sent after this
      // one.
      tracker.setScreenName(name);
      HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder();
      // The flag is cleared only after the first view, so each later view on this instance skips
      // the Prefs read and the license dimension.
      if (firstScreen) {
        sendWithLicense(hitBuilder, new TrackerCallback(this, tracker));
        firstScreen = false;
      } else {
        tracker.send(hitBuilder.build());
      }

    } else {
      Log.d("ANALYTICS_MODULE", "SCREEN: " + name);
    }
  }

  private void sendWithLicense(HitBuilders.ScreenViewBuilder hitBuilder, HitCallback hitCallback) {
    String licenseType = Prefs.get(Prefs.PREMIUM) ? "Premium" : "Free";
    hitBuilder.setCustomDimension(EventParam.EventParamType.LICENSE_TYPE.getValue(), licenseType);
    hitCallback.onHit(hitBuilder);
  }

  @Override
  public void sendEvent(String category, String action, EventParam... params) {
    sendEventWithLabel(category, action, null, params);
  }

  public void sendEventWithLabel(String category, String action, String label, EventParam... params) {
    sendEventFull(category, action, label, null, params);
  }

  private boolean isEnabled() {
    return !disabled;
  }

  @Override
  public void sendEventFull(String category, String action, String label, Long value, EventParam... params) {
    if (isEnabled()) {
      HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
      eventBuilder.setCategory(category);
      eventBuilder.setAction(action);

      if (label != null) {
        eventBuilder.setLabel(label);
      }

      if (value != null) {
        eventBuilder.setValue(value);
      }

      // Each param is written as the custom dimension whose index is its type's value.
      for (EventParam param : params) {
        eventBuilder.setCustomDimension(param.getType().getValue(), param.getValue());
      }
      getTracker().send(eventBuilder.build());

    } else {
      // The debug line looks like "EVENT: c | a | LABEL: l | VALUE: 5    | DIMS: p1 p2", leaving
      // out the parts that are null or empty.
      String message = "EVENT: " + category + " | " + action;

      if (label != null) {
        message = message + " | LABEL: " + label;
      }

      if (value != null) {
        message = message + " | VALUE: " + value;
      }

      if (params.length > 0) {
        message = message + "    | DIMS:";
      }

      for (EventParam param : params) {
        message = message + " " + param;
      }

      Log.d("ANALYTICS_MODULE", message);
    }
  }

  @Override
  public void logException(Throwable exception) {
    if (isEnabled()) {
      Crashlytics.logException(exception);
    }
  }

  @Override
  public void logMessage(String message) {
    if (isEnabled()) {
      Crashlytics.log(message);
    }
  }
  
}
