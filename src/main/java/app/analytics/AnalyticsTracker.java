/*
 * Lazily created singleton for analytics. Each report method wraps contextRef in an Optional and
 * maps it through a shared mapper. The page view, exposure, show and click methods pass the
 * result, their two strings and a kind from 4 to 7 to EventTracker.trackEvent. reportEvent instead
 * consumes the mapped value directly.
 */
package app.analytics;

import android.content.Context;

import app.camera.flow.EventTracker;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;
import app.screen.scan.ResultMapper;
import app.template.dialog.DialogDataConsumer;

import java.lang.ref.WeakReference;
import java.util.Optional;

public class AnalyticsTracker {

    public static AnalyticsTracker instance;

    /**
     * Double-checked creation: the second null test inside the lock stops two racing threads from
     * each building an instance.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Null until a caller sets it. The Optional is then empty, so reportEvent sends nothing.
     */
    public WeakReference<Context> contextRef;

    public void reportEvent(String value) {
        Optional.ofNullable(contextRef)
                .map(ItemMapper.INSTANCE)
                .ifPresent(new DialogDataConsumer(value));
    }


    public void reportPageView(String eventId, String screenTab) {
        EventTracker.trackEvent(screenTab, eventId, 4, Optional.ofNullable(contextRef).map(ResultMapper.PAGE_VIEW_CONTEXT));
    }

    public void reportExposure(String eventId, String screenTab) {
        EventTracker.trackEvent(screenTab, eventId, 6, Optional.ofNullable(contextRef).map(ItemMapper.EXPOSURE_CONTEXT));
    }

    /**
     * Unlike the other three trackEvent callers, this one passes eventId as the first argument and
     * value as the second.
     */
    public void reportShow(String value, String eventId) {
        EventTracker.trackEvent(eventId, value, 5, Optional.ofNullable(contextRef).map(ResultExtractor.weakContextV));
    }

    public void reportClick(String eventId, String screenTab) {
        EventTracker.trackEvent(screenTab, eventId, 7, Optional.ofNullable(contextRef).map(ResultMapper.CLICK_CONTEXT));
    }
}
