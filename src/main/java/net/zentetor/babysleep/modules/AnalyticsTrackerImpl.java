package net.zentetor.babysleep.modules;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.crashlytics.android.a_2;
import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.k;
import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.analytics.events.EventParam;
import net.zentetor.babysleep.utils.Prefs;

/**
 * When disabled, screen views and events go to the debug log instead, and exceptions and messages
 * are dropped.
 */
public class AnalyticsTrackerImpl implements AnalyticsTracker {

  interface HitCallback {
    void onHit(h hit);
  }

  private Context context;
  private k tracker;
  private boolean firstScreen = true;
  private Handler handler;
  private boolean disabled;

  public AnalyticsTrackerImpl(Context context) {
    this.context = context.getApplicationContext();
    this.disabled = false;
    this.handler = new Handler();
  }

  /**
   * Synchronized so that concurrent first calls create only one tracker from R.xml.global_tracker.
   */
  private synchronized k getTracker() {
    if (tracker == null) {
      tracker = d.a(context).a(R.xml.global_tracker);
    }

    return tracker;
  }

  @Override
  public void trackScreen(String name) {
    if (isEnabled()) {
      k tracker = getTracker();
      tracker.f(name);
      h hitBuilder = new h();
      // Only the first screen view of this instance carries the license type, "Premium" or "Free"
      // from Prefs.PREMIUM. Later views are sent without it. firstScreen is not synchronized.
      if (firstScreen) {
        sendWithLicense(hitBuilder, new TrackerCallback(this, tracker));
        firstScreen = false;
      } else {
        tracker.a(hitBuilder.a());
      }

    } else {
      Log.d("ANALYTICS_MODULE", "SCREEN: " + name);
    }
  }

  private void sendWithLicense(h hitBuilder, HitCallback hitCallback) {
    Object licenseType = Prefs.get(Prefs.PREMIUM) ? "Premium" : "Free";
    hitBuilder.a(EventParam.EventParamType.LICENSE_TYPE.getValue(), (String) licenseType);
    hitCallback.onHit(hitBuilder);
  }

  @Override
  public void sendEvent(String category, String action, EventParam... params) {
    // A null label or value leaves that field off the event.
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
      e eventBuilder = new e();
      eventBuilder.b(category);
      eventBuilder.a(action);

      if (label != null) {
        eventBuilder.c(label);
      }

      if (value != null) {
        eventBuilder.a(value.longValue());
      }

      for (EventParam param : params) {
        eventBuilder.a(param.getType().getValue(), param.getValue());
      }
      k tracker = getTracker();
      
      tracker.a(eventBuilder.a());

    } else {
      // Example log line: "EVENT: c | a | LABEL: l | VALUE: 5".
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
      a_2.a(exception);
    }
  }

  @Override
  public void logMessage(String message) {
    if (isEnabled()) {
      a_2.a(message);
    }
  }
  
}
