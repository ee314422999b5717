/*
 * Observes Outcome values for the scan thumbnail fragment and turns a successful ScanResult into a
 * list update. onChanged gives the outcome a new ResultObserver as its success handler and an
 * EmptyStateCallback for failure. The success handler fills the result from the fragment's current
 * state and the stored payload, then hands it to onDataEvent.
 */
package app.screen.scan;

import androidx.lifecycle.Observer;

import app.callback.EventListener2;
import app.bean.DetailPayload;
import app.bean.ScanResult;
import data.result.Outcome;

import java.util.Objects;

public final class ResultObserver implements Observer, EventListener2 {
    /**
     * Its updatedAt becomes the result's timestamp, which onDataLoaded matches against template
     * ids to restore the selection.
     */
    public final DetailPayload data;
    public final int mode;
    public final ScanThumbnailFragment2 owner;

    @Override // app.callback.EventListener2
    public void onSuccess(Object obj) {
        switch (this.mode) {
            // Both branches do the same work: keep the scan items already held in the state and
            // stamp the payload's updatedAt before the list is reloaded.
            case 2:
                TemplateListFragment templateListFragment = this.owner;
                DetailPayload detailPayload = this.data;
                ScanResult scanResult = (ScanResult) obj;
                int i = ScanThumbnailFragment2.defaultFlag;
                scanResult.screenItems = templateListFragment.getState().scanItems;
                scanResult.timestamp = detailPayload.updatedAt;
                templateListFragment.onDataEvent(scanResult, 0L);
                return;
            default:
                ScanResult scanResult2 = (ScanResult) obj;
                int i2 = ScanThumbnailFragment2.defaultFlag;
                scanResult2.screenItems = this.owner.getState().scanItems;
                scanResult2.timestamp = this.data.updatedAt;
                this.owner.onDataEvent(scanResult2, 0L);
                return;
        }
    }

    public ResultObserver(ScanThumbnailFragment2 scanThumbnailFragment2, DetailPayload detailPayload, int i) {
        this.mode = i;
        this.owner = scanThumbnailFragment2;
        this.data = detailPayload;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // Mode 0 pairs success mode 3 with error mode 1, and every other mode pairs success mode 2
        // with error mode 0. All of these behave alike in onSuccess and onError.
        switch (this.mode) {
            case 0:
                DetailPayload detailPayload = this.data;
                Outcome outcome = (Outcome) obj;
                int i = ScanThumbnailFragment2.defaultFlag;
                Objects.requireNonNull(this.owner);
                outcome.onSuccess(new ResultObserver(this.owner, detailPayload, 3));
                outcome.onError(new EmptyStateCallback(this.owner, 1));
                return;
            default:
                Outcome outcome2 = (Outcome) obj;
                int i2 = ScanThumbnailFragment2.defaultFlag;
                Objects.requireNonNull(this.owner);
                outcome2.onSuccess(new ResultObserver(this.owner, this.data, 2));
                outcome2.onError(new EmptyStateCallback(this.owner, 0));
                return;
        }
    }
}
