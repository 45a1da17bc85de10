package net.zentetor.babysleep.modules;

import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.k;

/**
 * Used only for the first screen view. It passes the hit, now carrying the license type, to the
 * tracker it was created with.
 */
class TrackerCallback implements AnalyticsTrackerImpl.HitCallback {

  final AnalyticsTrackerImpl analyticsTrackerImpl;
  final k tracker;

  TrackerCallback(AnalyticsTrackerImpl AnalyticsTrackerImpl, k tracker) {
    this.analyticsTrackerImpl = AnalyticsTrackerImpl;
    this.tracker = tracker;
  }

  @Override
  public void onHit(h hit) {
    tracker.a(hit.a());
  }
  
}
