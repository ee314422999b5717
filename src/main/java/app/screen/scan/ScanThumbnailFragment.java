/*
 * Template-list page for the current frame. With tag ids, onStateChanged asks the view model to
 * analyse the frame against them and handles the result with TemplateScanObserver. Without tag ids
 * it builds a multipart recommendation request itself, carrying the image, a label list, the image
 * size and, optionally, a type and ignore ids; it runs the request on the io scheduler and maps
 * the outcome through ScreenScanNoImgMapper into ThumbnailIdsObserver. Both paths bind their
 * observers to this fragment and pass along the refresh start time. onViewCreated replays pending
 * through onFilterChanged.
 */
package app.screen.scan;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import api.ApiParameterList;
import api.RequestParams;
import app.bean.DetailPayload;
import app.bean.ResultPayload;
import app.dispatch.FieldExtractor;
import app.config.TemplateConfig;
import app.guide.GuideState;
import app.log.DebugLog;
import app.network.api.BaseApiRequest;
import app.network.api.ResultCallback;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.api.ApiManager;
import app.util2.CommonUtils;
import app.scan2.ScanViewModel;
import app.scan2.ScreenScanNoImgMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class ScanThumbnailFragment extends TemplateListFragment {
    public static final int NO_KIND = 0;
    /** The tab's latest frame, handed over when this page was created after it came (not kept in the arguments: its GuideState is not serializable). */
    public DetailPayload pending;

    @Override
    public void reportSelection(View view) {
        super.reportSelection(view);
        ResultPayload scanArgs = getScanArgs();
        if (scanArgs != null) {
            AnalyticsTracker.getInstance().reportExposure("screen_click_screen_more", scanArgs.title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getScanArgs();
        // Runs only when pending is non-null. pending is not cleared here, so a recreated view
        // replays it again.
        Optional.ofNullable(pending).ifPresent(this::onFilterChanged);
    }

    @Override
    public void onStateChanged(DetailPayload detailPayload) {
        List<Long> list;
        DebugLog.log("MainCurrentScanThumbnailFragment", "refreshScanThumbnail");
        ResultPayload scanArgs = getScanArgs();
        long currentTimeMillis = System.currentTimeMillis();
        // A null payload makes no request.
        if (detailPayload != null) {
            GuideState guideState = detailPayload.source;
            List<Long> ignoreIds = null;
            if (CommonUtils.isEmptyList(detailPayload.tagIds)) {
                // Without tag ids, the label list comes from the payload's type through
                // FieldExtractor.singleIdList, or is an empty list when type is null.
                list = (List) Optional.ofNullable(detailPayload.type).map(FieldExtractor.singleIdList).orElse(new ArrayList());
            } else {
                list = null;
            }
            if (CommonUtils.isEmptyList(detailPayload.tagIds)) {
                // scanArgs is dereferenced here, so this path needs scan arguments. A positive
                // position also sends the already selected ids as ignore_ids.
                if (scanArgs.position > 0) {
                    ignoreIds = detailPayload.selectedIds;
                }
                ScanViewModel scanViewModel = this.templateViewModel;
                byte[] imageBytes = guideState.imageBytes;
                int width = guideState.width;
                int height = guideState.height;
                TemplateConfig frameCallback = guideState.callback;
                Objects.requireNonNull(scanViewModel);
                // img_size is sent as a JSON array [width, height], for example [1080, 1920].
                com.google.gson.JsonArray imageSize = new com.google.gson.JsonArray();
                imageSize.add(width);
                imageSize.add(height);
                BaseApiRequest baseApiRequest = scanViewModel.repository;
                Objects.requireNonNull(baseApiRequest);
                MutableOutcomeLiveData mutableOutcomeLiveData = new MutableOutcomeLiveData();
                ApiParameterList apiParameterList = new ApiParameterList();
                // The part name embeds a filename clause for image.jpg next to the field name
                // image.
                apiParameterList.addParameter("image\"; filename=\"image.jpg\"", imageBytes);
                apiParameterList.addParameter("label", list);
                apiParameterList.addParameter("img_size", imageSize);
                int type = scanArgs.position;
                // type and ignore_ids are sent only when they carry something; a position of 0 or
                // below omits both.
                if (type > 0) {
                    apiParameterList.addParameter("type", type);
                }
                if (ignoreIds != null && !ignoreIds.isEmpty()) {
                    apiParameterList.addParameter("ignore_ids", ignoreIds);
                }
                RequestParams buildRequest = baseApiRequest.buildRequest(apiParameterList, null);
                // The request runs on the io scheduler and reports on the main thread. The two
                // ResultCallbacks, kinds 9 and 10, handle success and error and both write into
                // the same LiveData.
                ApiManager.getInstance().getPostureApi().getRecommend(buildRequest.bodyParts, buildRequest.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback(mutableOutcomeLiveData, 9), new ResultCallback(mutableOutcomeLiveData, 10));
                // The mapped outcome goes to a kind 0 ThumbnailIdsObserver, which on success
                // reports the returned template ids to the listener before onDataEvent.
                Transformations.map(mutableOutcomeLiveData, new ScreenScanNoImgMapper(scanViewModel, frameCallback, width, height)).observe(this, new ThumbnailIdsObserver(this, currentTimeMillis, 0));
                return;
            }
            // With tag ids, analysis goes through the view model instead, as on the favourite and
            // history pages.
            this.templateViewModel.analyzeImage(guideState.imageBytes, guideState.width, guideState.height, detailPayload.tagIds, detailPayload.name, guideState.callback).observe(this, new TemplateScanObserver(this, detailPayload, currentTimeMillis, 0));
        }
    }

    @Override
    public int getRequestCode() {
        // Returns -1 when there are no scan arguments.
        return ((Integer) Optional.ofNullable(getScanArgs()).map(ResultMapper.REQUIRE_PAYLOAD).orElse(-1)).intValue();
    }

    public ResultPayload getScanArgs() {
        return (ResultPayload) Optional.ofNullable(getArguments()).map(ResultExtractor.scanDataFromBundle).orElse(null);
    }
}
