/*
 * One class covers four callback roles for the favourite page, chosen by kind. Kinds 0 and 1
 * observe a LiveData of Outcome and register a kind 2 or kind 3 success handler together with a
 * FavoriteErrorCallback; kind 0 follows thumbnail analysis and kind 1 follows the favourite-record
 * load. Kind 2 stamps the ScanResult with the payload's updatedAt and hands it to onDataEvent.
 * Kind 3 gathers non-negative record ids from the Selection and either reports an empty result or
 * starts thumbnail analysis with them. The fragment, payload and startTime pass unchanged from one
 * kind to the next, so the first refresh time reaches onDataEvent.
 */
package app.screen.scan;

import androidx.lifecycle.Observer;

import app.bean.DetailPayload;
import app.bean.ScanResult;
import app.callback.EventListener2;
import app.log.DebugLog;
import app.media.Selection;
import app.model2.SettingsRecord;
import data.result.Outcome;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FavoriteTemplateObserver implements Observer, EventListener2 {
    /**
     * 0 or 1 selects the LiveData role and 2 or 3 the success role. onChanged treats every kind
     * but 0 as 1, and onSuccess treats every kind but 2 as 3.
     */
    public final int kind;
    public final FavoriteScanThumbnailFragment fragment;
    public final DetailPayload scanRequest;
    public final long startTime;

    public FavoriteTemplateObserver(FavoriteScanThumbnailFragment favoriteScanThumbnailFragment, DetailPayload detailPayload, long startTime, int kind) {
        this.kind = kind;
        this.fragment = favoriteScanThumbnailFragment;
        this.scanRequest = detailPayload;
        this.startTime = startTime;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                FavoriteScanThumbnailFragment favoriteScanThumbnailFragment = this.fragment;
                DetailPayload detailPayload = this.scanRequest;
                long startTime = this.startTime;
                Outcome outcome = (Outcome) value;
                int noKind = FavoriteScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(favoriteScanThumbnailFragment);
                outcome.onSuccess(new FavoriteTemplateObserver(favoriteScanThumbnailFragment, detailPayload, startTime, 2));
                outcome.onError(new FavoriteErrorCallback(favoriteScanThumbnailFragment, 0));
                return;
            default:
                FavoriteScanThumbnailFragment otherFragment = this.fragment;
                DetailPayload otherPayload = this.scanRequest;
                long otherStartTime = this.startTime;
                Outcome otherOutcome = (Outcome) value;
                int otherNoKind = FavoriteScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(otherFragment);
                otherOutcome.onSuccess(new FavoriteTemplateObserver(otherFragment, otherPayload, otherStartTime, 3));
                otherOutcome.onError(new FavoriteErrorCallback(otherFragment, 1));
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
                int noKind = FavoriteScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(templateListFragment);
                scanResult.timestamp = detailPayload.updatedAt;
                templateListFragment.onDataEvent(scanResult, startTime);
                return;
            default:
                FavoriteScanThumbnailFragment favoriteScanThumbnailFragment = this.fragment;
                DetailPayload otherPayload = this.scanRequest;
                long otherStartTime = this.startTime;
                Selection selection = (Selection) value;
                int otherNoKind = FavoriteScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(favoriteScanThumbnailFragment);
                DebugLog.log("MainFavoriteScanThumbnailFragment", "getFavoriteTemplateIds", "template", "onSuccess");
                // Records with negative ids are dropped; for example, ids 7, -1 and 12 give the
                // list [7, 12].
                List<SettingsRecord> list = selection.filters;
                ArrayList arrayList = new ArrayList();
                if (CommonUtils.isNotEmptyList(list)) {
                    for (SettingsRecord settingsRecord : list) {
                        long id = settingsRecord.id;
                        if (id >= 0) {
                            arrayList.add(Long.valueOf(id));
                        }
                    }
                }
                // With nothing left (no records, or only negative ids), a ScanResult with index 4
                // goes to onDataLoaded and no analysis request is made.
                if (CommonUtils.isEmptyList(arrayList)) {
                    ScanResult emptyResult = new ScanResult();
                    emptyResult.index = 4;
                    favoriteScanThumbnailFragment.onDataLoaded(emptyResult);
                    return;
                }
                // Otherwise the ids go back through loadThumbnails, whose kind 0 observer finishes
                // the two-step chain.
                favoriteScanThumbnailFragment.loadThumbnails(arrayList, otherPayload, otherStartTime);
                return;
        }
    }
}
