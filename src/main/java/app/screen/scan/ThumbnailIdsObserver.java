/*
 * Observes the recommendation Outcome for the current-frame page. onChanged registers a success
 * handler and a kind 1 ThumbnailErrorCallback, and onSuccess gives the fragment's listener the
 * returned template ids before passing the result to onDataEvent.
 */
package app.screen.scan;

import androidx.lifecycle.Observer;

import app.bean.ScanResult;
import app.callback.EventListener2;
import item.TemplateItem;
import data.result.Outcome;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ThumbnailIdsObserver implements Observer, EventListener2 {
    public final ScanThumbnailFragment fragment;
    public final long startTime;

    /**
     * kind is not stored, so a single instance type serves both the observer and the success role.
     */
    public ThumbnailIdsObserver(ScanThumbnailFragment fragment, long startTime, int kind) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public void onChanged(Object value) {
        ScanThumbnailFragment scanThumbnailFragment = this.fragment;
        long startTime = this.startTime;
        Outcome outcome = (Outcome) value;
        int noKind = ScanThumbnailFragment.NO_KIND;
        Objects.requireNonNull(scanThumbnailFragment);
        outcome.onSuccess(new ThumbnailIdsObserver(scanThumbnailFragment, startTime, 1));
        outcome.onError(new ThumbnailErrorCallback(scanThumbnailFragment, 1));
    }

    @Override
    public void onSuccess(Object value) {
        TemplateListFragment templateListFragment = this.fragment;
        long startTime = this.startTime;
        ScanResult scanResult = (ScanResult) value;
        int noKind = ScanThumbnailFragment.NO_KIND;
        Objects.requireNonNull(templateListFragment);
        // A null result skips the listener but still reaches onDataEvent. A result whose styles
        // are null reports an empty id list.
        if (scanResult != null) {
            List list = scanResult.styles;
            ArrayList arrayList = new ArrayList();
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // The ids keep the order of styles; for example, styles with ids 5 and 9 give
                    // [5, 9].
                    arrayList.add(Long.valueOf(((TemplateItem) it.next()).id));
                }
            }
            TemplateListFragment.Listener listener = templateListFragment.listener4;
            if (listener != null) {
                listener.onIdsLoaded(arrayList);
            }
        }
        templateListFragment.onDataEvent(scanResult, startTime);
    }
}
