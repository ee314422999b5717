/*
 * Observer and success handler for the history page, with the role picked by kind as in the
 * favourite observer. Kinds 0 and 1 unwrap an Outcome and register a kind 2 or kind 3 handler
 * together with a HistoryErrorCallback. Kind 3 takes the history ids and either reports an empty
 * result or stores the screen items in the fragment state and starts analysis. Kind 2 delivers the
 * analysed thumbnails and copies whatever screen items the state holds onto the result.
 */
package app.screen.scan;

import androidx.lifecycle.Observer;

import app.bean.DetailPayload;
import app.bean.ScanData;
import app.bean.ScanResult;
import app.callback.EventListener2;
import app.databinding.RecyclerBinding;
import app.log.DebugLog;
import app.model.ScanRequest;
import data.result.Outcome;
import app.util2.CommonUtils;

import java.util.List;
import java.util.Objects;

public final class HistoryTemplateObserver implements Observer, EventListener2 {
    /**
     * 0 or 1 selects the LiveData role and 2 or 3 the success role. Any kind other than 0 acts as
     * 1 in onChanged, and any kind other than 2 acts as 3 in onSuccess.
     */
    public final int kind;
    public final HistoryScanThumbnailFragment fragment;
    public final DetailPayload scanRequest;
    public final long startTime;

    public HistoryTemplateObserver(HistoryScanThumbnailFragment historyScanThumbnailFragment, DetailPayload detailPayload, long startTime, int kind) {
        this.kind = kind;
        this.fragment = historyScanThumbnailFragment;
        this.scanRequest = detailPayload;
        this.startTime = startTime;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                HistoryScanThumbnailFragment historyScanThumbnailFragment = this.fragment;
                DetailPayload detailPayload = this.scanRequest;
                long startTime = this.startTime;
                Outcome outcome = (Outcome) value;
                int noKind = HistoryScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(historyScanThumbnailFragment);
                outcome.onSuccess(new HistoryTemplateObserver(historyScanThumbnailFragment, detailPayload, startTime, 2));
                outcome.onError(new HistoryErrorCallback(historyScanThumbnailFragment, 0));
                return;
            default:
                HistoryScanThumbnailFragment otherFragment = this.fragment;
                DetailPayload otherPayload = this.scanRequest;
                long otherStartTime = this.startTime;
                Outcome otherOutcome = (Outcome) value;
                int otherNoKind = HistoryScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(otherFragment);
                otherOutcome.onSuccess(new HistoryTemplateObserver(otherFragment, otherPayload, otherStartTime, 3));
                otherOutcome.onError(new HistoryErrorCallback(otherFragment, 1));
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (this.kind) {
            case 2:
                TemplateListFragment templateListFragment = this.fragment;
                DetailPayload detailPayload = this.scanRequest;
                long startTime = this.startTime;
                ScanResult scanResult = (ScanResult) value;
                int noKind = HistoryScanThumbnailFragment.NO_KIND;
                // Unlike the favourite page, the result also carries the state's scan items, which
                // kind 3 stored when the chain began with a history fetch.
                scanResult.screenItems = templateListFragment.getState().scanItems;
                scanResult.timestamp = detailPayload.updatedAt;
                templateListFragment.onDataEvent(scanResult, startTime);
                return;
            default:
                HistoryScanThumbnailFragment historyScanThumbnailFragment = this.fragment;
                DetailPayload otherPayload = this.scanRequest;
                long otherStartTime = this.startTime;
                ScanData scanData = (ScanData) value;
                int otherNoKind = HistoryScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(historyScanThumbnailFragment);
                DebugLog.log("MainHistoryScanThumbnailFragment", "getHistoryTemplates", "template", "onSuccess");
                List<Long> list = scanData.ids;
                // A null or empty id list ends the chain: a ScanResult with index 4 goes to
                // onDataLoaded and no analysis request is made.
                if (CommonUtils.isEmptyList(list)) {
                    ScanResult emptyResult = new ScanResult();
                    emptyResult.index = 4;
                    historyScanThumbnailFragment.onDataLoaded(emptyResult);
                    return;
                }
                // The screen items are written into the state and pushed into the binding before
                // analysis starts, so kind 2 can read them back when its result arrives.
                RecyclerBinding recyclerBinding = historyScanThumbnailFragment.listBinding;
                ScanRequest state = historyScanThumbnailFragment.getState();
                state.scanItems = scanData.screenItems;
                recyclerBinding.setScanRequest(state);
                historyScanThumbnailFragment.loadThumbnails(list, otherPayload, otherStartTime);
                return;
        }
    }
}
