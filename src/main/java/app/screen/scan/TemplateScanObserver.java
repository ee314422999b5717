/*
 * Serves two separate roles, chosen by constructor. Built with a ScanThumbnailFragment and a
 * DetailPayload, it observes an analysis Outcome and handles its success. Built with an
 * EventReceiver.Source, it acts as a ListenerGroup event whose onCompleted calls handle on the
 * received EventReceiver. The fields are typed Object so they can hold either set and are cast
 * back in each method, so calling a method meant for the other role throws ClassCastException.
 */
package app.screen.scan;

import androidx.lifecycle.Observer;

import app.bean.DetailPayload;
import app.bean.ScanResult;
import broadcast.ListenerGroup;
import app.callback.EventListener2;
import events.EventReceiver;
import data.result.Outcome;

import java.util.Objects;

public final class TemplateScanObserver implements Observer, EventListener2, ListenerGroup.Event {
    public final Object fragment;
    public final Object scanRequest;
    public final long startTime;

    /**
     * kind is not kept. onChanged always registers this class as the success handler and a kind 0
     * ThumbnailErrorCallback.
     */
    public TemplateScanObserver(ScanThumbnailFragment fragment, DetailPayload scanRequest, long startTime, int kind) {
        this.fragment = fragment;
        this.scanRequest = scanRequest;
        this.startTime = startTime;
    }

    public TemplateScanObserver(EventReceiver.Source source, Object scanRequest, long startTime) {
        this.fragment = source;
        this.scanRequest = scanRequest;
        this.startTime = startTime;
    }

    @Override
    public void onChanged(Object value) {
        ScanThumbnailFragment scanThumbnailFragment = (ScanThumbnailFragment) this.fragment;
        DetailPayload detailPayload = (DetailPayload) this.scanRequest;
        long startTime = this.startTime;
        Outcome outcome = (Outcome) value;
        int noKind = ScanThumbnailFragment.NO_KIND;
        Objects.requireNonNull(scanThumbnailFragment);
        outcome.onSuccess(new TemplateScanObserver(scanThumbnailFragment, detailPayload, startTime, 1));
        outcome.onError(new ThumbnailErrorCallback(scanThumbnailFragment, 0));
    }

    @Override
    public void onCompleted(Object value) {
        EventReceiver.Source source = (EventReceiver.Source) this.fragment;
        ((EventReceiver) value).handle();
    }

    @Override
    public void onSuccess(Object value) {
        TemplateListFragment templateListFragment = (ScanThumbnailFragment) this.fragment;
        DetailPayload detailPayload = (DetailPayload) this.scanRequest;
        long startTime = this.startTime;
        ScanResult scanResult = (ScanResult) value;
        int noKind = ScanThumbnailFragment.NO_KIND;
        Objects.requireNonNull(templateListFragment);
        // Stamps the payload's updatedAt and copies the state's scan items onto the result before
        // onDataEvent sees it.
        scanResult.timestamp = detailPayload.updatedAt;
        scanResult.screenItems = templateListFragment.getState().scanItems;
        templateListFragment.onDataEvent(scanResult, startTime);
    }
}
