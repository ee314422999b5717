/*
 * Shows scan results as a thumbnail list, driven by a ResultPayload read from the fragment
 * arguments. When the view is created and the payload's filter createdAt differs from the bound
 * ScanRequest's scanTime, the list shows placeholder items, the request takes the payload position
 * and tag ids, and thumbnails load. Position 100 selects a path that uploads the ids through the
 * repository, enables favorites and tips, and gives source type 3. Any other position reads the
 * scan cache and gives source type 4. Results pass through TemplateScanMapper and are observed on
 * the view lifecycle by ResultObserver.
 */
package app.screen.scan;

import android.os.Bundle;
import android.view.View;

import com.renbelor.aicamera.R;

import app.analytics.AnalyticsTracker;
import app.bean.DetailPayload;
import app.bean.ResultPayload;
import item.TemplateItem;
import app.log.DebugLog;
import app.model.ScanRequest;
import app.scan2.TemplateScanMapper;
import app.template.model.TemplateListArguments;
import data.result.Transformations;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A home screen module, which serves for displaying the scan results as several thumbnails.
 */
public class ScanThumbnailFragment2 extends TemplateListFragment {

    public static final int defaultFlag = 0;

    @Override
    public String getEmptyMessage() {
        return getString(R.string.composition_empty);
    }

    public ResultPayload getScanArgs() {
        // Returns null when the fragment has no arguments or the extractor finds no payload, so
        // every caller except onViewCreated checks for null.
        return (ResultPayload) Optional.ofNullable(getArguments()).map(ResultExtractor.scanDataFromArgs)
                .orElse(null);
    }

    @Override
    public int getSourceType() {
        ScanRequest req = getState();
        return (req != null && req.errorCode == 100 ? 3 : 4);

    }

    public final void loadThumbnails(List<Long> arg, DetailPayload filterArgs, long timestamp) {
        // At most the first ten ids are loaded
        List<Long> subVec = arg.subList(0, Math.min(arg.size(), 10));
        ResultPayload scanArguments = getScanArgs();
        // The mapper and the observer receive flag 1 on the upload path and flag 0 on the cache
        // path.
        if (scanArguments != null && scanArguments.position == 100) {
            Transformations.map(
                    templateViewModel.repository.uploadScreenScan(null, subVec, false),
                    new TemplateScanMapper(templateViewModel, filterArgs.name, 1))
                    .observe(getViewLifecycleOwner(), new ResultObserver(this, filterArgs, 1));
        }
        else {
            Transformations.map(
                    templateViewModel.scanCache.fetchScanItems(subVec), new TemplateScanMapper(templateViewModel,
                            filterArgs.name, 0))
                    .observe(getViewLifecycleOwner(), new ResultObserver(this, filterArgs, 0));
        }
    }

    @Override
    public void refreshList() {
        // Replaces the list with the view model's loading items and ends any pull-to-refresh
        // animation.
        updateItems(templateViewModel.loadingItems());
        if (listener4 != null) {
            listener4.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ResultPayload scanArguments = getScanArgs();

        // Expects the arguments to carry a payload with content and expects getState to return a
        // request, since both are dereferenced here.
        DetailPayload filterArgs = scanArguments.content;
        ScanRequest req = getState();
        // Equal times mean the bound request already reflects this payload, so nothing is
        // reloaded.
        if (filterArgs.createdAt != req.scanTime) {
            refreshList();
            //update current state
            req.errorCode = scanArguments.position;
            req.pendingIds = filterArgs.tagIds;
            listBinding.setScanRequest(req);
            long timestamp = System.currentTimeMillis();
            loadThumbnails(filterArgs.tagIds, filterArgs, timestamp);
        }
    }

    @Override
    public void onFilterChanged(DetailPayload filterArgs) {
        ScanRequest req = getState();
        // Only the pending ids are updated here, and no thumbnails load before the parent handles
        // the change.
        if (filterArgs.createdAt != req.scanTime) {
            req.pendingIds = filterArgs.tagIds;
            listBinding.setScanRequest(req);
        }
        super.onFilterChanged(filterArgs);
    }

    @Override
    public void onStateChanged(DetailPayload filterState) {
        DebugLog.log("MainTemplateScanThumbnailFragment", "refreshScanThumbnail");
        long now = System.currentTimeMillis();
        // Reloads every time, unlike onViewCreated, which compares times first.
        loadThumbnails(filterState.tagIds, filterState, now);
    }

    @Override
    public void reportSelection(View emptyView) {
        if (listener4 != null) {
            List<Long> ids = getState().pendingIds;
            if (ids == null) {
                // A missing id list becomes an empty one, so the selection listener never receives
                // null.
                ids = new ArrayList<>();
            }
            TemplateListArguments params = new TemplateListArguments();
            params.startId = -1L;
            params.ids = ids;
            ScanRequest req = getState();
            // Uses the same mapping as getSourceType: errorCode 100 gives 3, and a null request or
            // any other code gives 4.
            params.sourceType = (req == null || req.errorCode != 100 ? 4 : 3);
            listener4.onSelect(params);
        }
        if (getScanArgs() != null) {
            AnalyticsTracker.getInstance().reportEvent("template_click_screen_more");
        }
    }

    @Override
    public void toggleFavorite(int position, TemplateItem item, View view) {
        ResultPayload args = getScanArgs();
        if (args != null && args.position == 100) {
            super.toggleFavorite(position, item, view);
        }
    }

    @Override
    public void showTips(View emptyView) {
        ResultPayload args = getScanArgs();
        if (args != null && args.position == 100) {
            super.showTips(emptyView);
        }
    }

    @Override
    public int getRequestCode() {
        ResultPayload scanArgs = getScanArgs();
        // Falls back to -1 when there is no payload or when the mapper yields null.
        return (Integer) Optional.ofNullable(scanArgs).map(ResultMapper.REQUIRE_PAYLOAD).orElse(-1);
    }
}
