/*
 * Template-list page for favourite templates. onStateChanged starts a refresh from a frame
 * payload. With tag ids it goes straight to loadThumbnails, which sends the frame's image and the
 * ids to the template view model for analysis. Without tag ids it clears the cached recent records
 * and loads a content page through the favourite view model, and FavoriteTemplateObserver feeds
 * the ids it collects back into loadThumbnails. Results land in the base fragment's onDataEvent or
 * onDataLoaded, and failures show the empty state. Removing a favourite drops the row locally and
 * posts a FavoriteChangedEvent on the default EventBus.
 */
package app.screen.scan;

import android.os.Bundle;
import android.view.View;

import app.ui.adapter.ItemAdapter;
import app.analytics.AnalyticsTracker;
import app.bean.DetailPayload;
import app.bean.ResultPayload;
import app.databinding.RecyclerBinding;
import app.event.FavoriteChangedEvent;
import app.guide.GuideState;
import item.TemplateItem;
import app.log.DebugLog;
import app.model.ScanRequest;
import app.model2.SettingsRecord;
import refresh.RefreshFavoriteEvent;
import app.util2.CommonUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteScanThumbnailFragment extends TemplateListFragment {
    public static final int NO_KIND = 0;

    /**
     * A null payload does nothing. The kind 0 observer is tied to this fragment's lifecycle and
     * carries startTime unchanged to onDataEvent.
     */
    public final void loadThumbnails(List<Long> list, DetailPayload detailPayload, long startTime) {
        if (detailPayload != null) {
            GuideState guideState = detailPayload.source;
            this.templateViewModel.analyzeImage(guideState.imageBytes, guideState.width, guideState.height, list, detailPayload.name, guideState.callback).observe(this, new FavoriteTemplateObserver(this, detailPayload, startTime, 0));
        }
    }

    /**
     * After the base handling, reports a click exposure tagged with the arguments' title; it is
     * skipped when the fragment has no scan arguments.
     */
    @Override
    public void reportSelection(View view) {
        super.reportSelection(view);
        ResultPayload scanArgs = getScanArgs();
        if (scanArgs != null) {
            AnalyticsTracker.getInstance().reportExposure("screen_click_screen_more", scanArgs.title);
        }
    }

    /**
     * Overridden with an empty body, so the base class's handling of favourite changes does not
     * run on this page.
     */
    @Override
    public void templateFavoriteChange(FavoriteChangedEvent favoriteChangedEvent) {
    }

    /**
     * The item at position is removed whatever favorite is; favorite only travels in the posted
     * event.
     */
    @Override
    public void setFavorite(int position, boolean favorite) {
        TemplateItem templateItem;
        ItemAdapter templateAdapter = this.adapter;
        if (templateAdapter.items != null) {
            TemplateItem item = templateAdapter.items.get(position);
            List<TemplateItem> list = templateAdapter.items;
            TemplateItem removed = list.remove(position);
            templateAdapter.notifier.notifyRangeRemoved(position, 1);
            // If the removed item was the visible one, selection stays at the same position, or
            // moves back one when the last row went. For example, removing position 4 of 5 rows
            // leaves 4 rows, so position 3 is selected; removing the only row selects nothing.
            if (item.visible) {
                int selectPosition = position;
                if (selectPosition >= templateAdapter.items.size()) {
                    selectPosition--;
                }
                if (selectPosition >= 0) {
                    templateAdapter.select(selectPosition);
                }
            }
            templateItem = removed;
        } else {
            templateItem = null;
        }
        // The listener hears about the removal whether or not the adapter had items.
        TemplateListFragment.Listener listener = this.listener4;
        if (listener != null) {
            listener.onItemRemoved(position);
        }
        EventBus eventBus = EventBus.getDefault();
        FavoriteChangedEvent favoriteChangedEvent = new FavoriteChangedEvent();
        favoriteChangedEvent.templateId = templateItem.id;
        favoriteChangedEvent.favorite = favorite;
        // -1 marks the favourite count as unknown.
        favoriteChangedEvent.favoriteCount = -1L;
        eventBus.post(favoriteChangedEvent);
    }

    /**
     * Runs on the main thread: it zeroes the state's scanTime and pushes the state back into the
     * list binding. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFavorite(RefreshFavoriteEvent event) {
        if (event != null) {
            RecyclerBinding recyclerBinding = this.listBinding;
            ScanRequest state = getState();
            state.scanTime = 0L;
            recyclerBinding.setScanRequest(state);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getScanArgs();
    }

    @Override
    public void onStateChanged(DetailPayload detailPayload) {
        DebugLog.log("MainFavoriteScanThumbnailFragment", "refreshScanThumbnail");
        long currentTimeMillis = System.currentTimeMillis();
        // An empty or missing tag list means there are no ids to analyse yet, so the favourite
        // records are fetched first and the recent-items cache is cleared before that fetch.
        if (CommonUtils.isEmptyList(detailPayload.tagIds)) {
            List<SettingsRecord> list = this.favoriteViewModel.recentItems;
            if (list != null) {
                list.clear();
            }
            // Throws NullPointerException when the payload has no source frame, before any request
            // is made.
            Objects.requireNonNull(detailPayload.source);
            this.favoriteViewModel.loadContentPage(-1L, null).observe(getViewLifecycleOwner(), new FavoriteTemplateObserver(this, detailPayload, currentTimeMillis, 1));
            return;
        }
        loadThumbnails(detailPayload.tagIds, detailPayload, currentTimeMillis);
    }

    /**
     * Maps the arguments' payload through REQUIRE_PAYLOAD and falls back to -1 when there are no
     * arguments, no payload, or the mapping yields null.
     */
    @Override
    public int getRequestCode() {
        return ((Integer) Optional.ofNullable(getScanArgs()).map(ResultMapper.REQUIRE_PAYLOAD).orElse(-1)).intValue();
    }

    @Override
    public int getSourceType() {
        return 2;
    }

    @Override
    public String getEmptyMessage() {
        return getString(2131886260);
    }

    /**
     * Reads the serialized ResultPayload stored under key_scan_thumbnail_data in the fragment
     * arguments; returns null when there are no arguments or no value under that key.
     */
    public ResultPayload getScanArgs() {
        return (ResultPayload) Optional.ofNullable(getArguments()).map(ResultExtractor.scanDataFromBundle).orElse(null);
    }
}
