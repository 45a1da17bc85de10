/*
 * Every call looks up ModuleManager's instance again, and nothing is cached here, so the tracker
 * that was installed last always receives the events. Calls with a label use sendEventFull and
 * pass null as its fourth argument.
 */
package net.zentetor.babysleep.utils;

import net.zentetor.babysleep.analytics.events.AnalyticsEvent;
import net.zentetor.babysleep.analytics.events.AnalyticsScreen;
import net.zentetor.babysleep.analytics.events.EventParam;
import net.zentetor.babysleep.modules.AnalyticsTracker;
import net.zentetor.babysleep.modules.ModuleManager;

/**
 * Static front for the tracker of ModuleManager. Every event is sent in one category, with the
 * event's label as its action.
 */
public class Analytics {

    private static final String EVENT_CATEGORY = "Event";

    private static AnalyticsTracker tracker() {
        return ModuleManager.getInstance().getAnalytics();
    }

    public static void logEvent(AnalyticsEvent event) {
        // Without a label, only the category and the event's own label are sent.
        tracker().sendEvent(EVENT_CATEGORY, event.getLabel());
    }

    /**
     * Callers that pass no parameters may pass an empty array or leave them out.
     */
    public static void logEvent(AnalyticsEvent event, String label, EventParam... params) {
        tracker().sendEventFull(EVENT_CATEGORY, event.getLabel(), label, null, params);
    }

    public static void trackScreen(AnalyticsScreen screen) {
        tracker().trackScreen(screen.getName());
    }

    public static void logException(Throwable throwable) {
        tracker().logException(throwable);
    }

    /**
     * Adds a message to the crash log.
     */
    public static void log(String message) {
        tracker().logMessage(message);
    }
}
