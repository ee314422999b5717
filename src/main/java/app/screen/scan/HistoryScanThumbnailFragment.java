/*
 * Template-list page for history templates, built like the favourite page. onStateChanged either
 * analyses the frame against the payload's tag ids right away, or, when there are none, first
 * fetches the screen-scan items through the view model's repository, mapped by
 * CallbackAdapter.PLAYER_FACTORY. HistoryTemplateObserver then feeds the returned ids back into
 * loadThumbnails.
 */
package app.screen.scan;

import android.os.Bundle;
import android.view.View;

import app.bean.DetailPayload;
import app.bean.ResultPayload;
import app.callback2.CallbackAdapter;
import app.guide.GuideState;
import app.log.DebugLog;
import data.result.Transformations;
import app.util2.CommonUtils;

import java.util.List;
import java.util.Optional;

public class HistoryScanThumbnailFragment extends TemplateListFragment {
    public static final int NO_KIND = 0;

    /**
     * Skips when the payload is null. Otherwise it sends the frame's image bytes, size and
     * callback together with the ids, and observes the result with a kind 0
     * HistoryTemplateObserver tied to this fragment's lifecycle.
     */
    public final void loadThumbnails(List<Long> list, DetailPayload detailPayload, long startTime) {
        if (detailPayload != null) {
            GuideState guideState = detailPayload.source;
            this.templateViewModel.analyzeImage(guideState.imageBytes, guideState.width, guideState.height, list, detailPayload.name, guideState.callback).observe(this, new HistoryTemplateObserver(this, detailPayload, startTime, 0));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getScanArgs();
    }

    @Override
    public void onStateChanged(DetailPayload detailPayload) {
        DebugLog.log("MainHistoryScanThumbnailFragment", "refreshScanThumbnail");
        long currentTimeMillis = System.currentTimeMillis();
        if (CommonUtils.isEmptyList(detailPayload.tagIds)) {
            // Reading the width throws NullPointerException for a payload without a source, before
            // any fetch starts.
            int width = detailPayload.source.width;
            Transformations.map(this.templateViewModel.repository.fetchScreenScanItems(), CallbackAdapter.PLAYER_FACTORY).observe(getViewLifecycleOwner(), new HistoryTemplateObserver(this, detailPayload, currentTimeMillis, 1));
            return;
        }
        loadThumbnails(detailPayload.tagIds, detailPayload, currentTimeMillis);
    }

    @Override
    public int getRequestCode() {
        // Returns -1 when the arguments hold no scan payload or REQUIRE_PAYLOAD yields null.
        return ((Integer) Optional.ofNullable(getScanArgs()).map(ResultMapper.REQUIRE_PAYLOAD).orElse(-1)).intValue();
    }

    @Override
    public String getEmptyMessage() {
        return getString(2131886261);
    }

    public ResultPayload getScanArgs() {
        return (ResultPayload) Optional.ofNullable(getArguments()).map(ResultExtractor.scanDataFromBundle).orElse(null);
    }
}
