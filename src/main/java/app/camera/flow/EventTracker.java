/*
 * Sends the event only when source holds a value; an empty Optional sends nothing.
 */
package app.camera.flow;

import java.util.Optional;

import app.analytics.AnalyticsEvent;

public final class EventTracker {

    public static void trackEvent(String key, String page, int eventType, Optional source) {
        source.ifPresent(new AnalyticsEvent(key, page, eventType));
    }
}
