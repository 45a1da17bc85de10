/*
 * Sends a finished screen-view builder through the given tracker; AnalyticsTrackerImpl uses it for
 * the first screen view, after the license dimension has been added.
 */
package net.zentetor.babysleep.modules;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class TrackerCallback implements AnalyticsTrackerImpl.HitCallback {

  final AnalyticsTrackerImpl analyticsTrackerImpl;
  final Tracker tracker;

  TrackerCallback(AnalyticsTrackerImpl analyticsTrackerImpl, Tracker tracker) {
    this.analyticsTrackerImpl = analyticsTrackerImpl;
    this.tracker = tracker;
  }

  @Override
  public void onHit(HitBuilders.ScreenViewBuilder hit) {
    tracker.send(hit.build());
  }
  
}
