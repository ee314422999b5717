package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.RequestProcessor;
import androidx.camera.core.impl.SessionProcessor;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.imagecapture.CameraCapturePipeline;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import app.bean.LabelInfo;
import app.callback.EventListener2;
import app.camera.flow.UserPagerFragment.Marker;
import app.camera.preview.ValueHolder;
import app.camera.ui.LoadingFragment;
import app.camera.ui.OverlayBaseFragment;
import app.camera2.PreviewAnalyzer;
import data.result.Outcome;
import app.listener.IndexedConsumer;
import app.log.DebugLog;
import app.media.MediaInfo;
import app.media.Selection;
import app.media.Tag;
import app.model2.ItemRecord2;
import app.model2.UserRecord;
import io.reactivex.rxjava3.functions.Consumer;
import app.scan.ScanLineBase.ScanResultListener;
import app.screen.DimensionUtils;
import app.template.filter.OptionAdapter;
import app.template.library.FavoriteCompositionFragment;
import app.template.library.NormalContentCallback;
import app.template.library.TemplateLibBaseFragment.TemplateSelectListener;
import app.template.library.TemplateLibFragment;
import app.template.library.TemplateLibLoadMoreCallback;
import app.template.library.TemplateLibPagerFragment;
import app.template.library.TemplateNormalFragment;
import app.filtrate.FavoriteEvent;
import app.filtrate.FiltrateParams;
import app.ui.ScanOverlayFragment;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import com.renbelor.network.bean.template.TemplateDetailLabelResult;
import com.renbelor.network.bean.template.TemplateDetailRecommend;
import com.renbelor.network.bean.template.TemplateDetailResult;
import template.viewmodel.RequestViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

// Shared callback object: `type` selects which target the callbacks work on and what they do.
public final class CallbackDispatcher
        implements CallbackToFutureAdapter.Resolver, androidx.lifecycle.Observer, Function,
        androidx.camera.core.ImageAnalysis.Analyzer, Marker,
        app.camera.flow.UserPagerFragment.OnFragmentDataUpdatedListener,
        Consumer, ScanResultListener, IndexedConsumer, EventListener2,
        TemplateSelectListener {

    /**
     * The target's runtime class always matches the constructor used, and each method casts it to
     * that class. Calling a method meant for another target class fails with ClassCastException.
     */
    public final Object target;
    /**
     * Set only by the constructors. Switches compare against these values, and any value without
     * its own case goes to that method's default branch, e.g. 29 in apply, 27 in onChanged,
     * 23 in dispatchToUi and 18 in attachCompleter.
     */
    public final int type;

    @Override
    public void onSuccess(Object result) {
        FavoriteCompositionFragment f = (FavoriteCompositionFragment) target;
        FavoriteEvent event = (FavoriteEvent) result;
        int i = FavoriteCompositionFragment.defaultValue;
        Objects.requireNonNull(f);
        f.updateFavoriteState(event.position, event.favorite);
    }

    /**
     * Type 22 (ScanOverlayFragment): the scan line's two wireframes become the page's pictures
     * (white for the original, black for the edited), then the overlay loads as onResume does. A
     * page taken away before its scan line came (the scan closed, or scanned again) drops it.
     */
    @Override
    public void onScanResult(android.graphics.Bitmap whiteBitmap, android.graphics.Bitmap blackBitmap) {
        ScanOverlayFragment fragment = (ScanOverlayFragment) target;
        if (!fragment.isAdded()) {
            return;
        }
        app.model.EditorState state = fragment.getEditorState();
        state.originalBitmap = whiteBitmap;
        state.editedBitmap = blackBitmap;
        fragment.binding.setViewModel(state);
        fragment.updateOperateVisibility(state.overlayMode);
        fragment.loadOverlayImage();
    }

    @Override
    public void accept(Object o) {
        LoadingFragment f = (LoadingFragment) target;
        LabelInfo labelInfo = (LabelInfo) o;
        pl.droidsonroids.gif.GifDrawable gif = LoadingFragment.loadingGif;
        Objects.requireNonNull(f);
        DebugLog.log("MainPostureOverlayLoadingFragment", "refreshSceneLabels", "accept", labelInfo);
        // count is the label's kind: 1 for the first label, 2 for each later one.
        if (labelInfo.count != 1) {
            f.binding.textView.append(labelInfo.text);
        } else {
            f.binding.textView.setText(labelInfo.text);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 6:
                // ProcessingCaptureSession's step once its capture session is configured: the
                // session processor starts on the request processor (obj) made over that session.
                // The session's state, surface checks and pending-request replay are private to
                // camera2, so only the public start call is made here.
                SessionProcessor sessionProcessor = (SessionProcessor) target;
                sessionProcessor.onCaptureSessionStart((RequestProcessor) obj);
                return null;
            case 17:
                // PreviewStreamStateObserver's update: the preview's stream state becomes STREAMING.
                MutableLiveData<PreviewView.StreamState> streamState = (MutableLiveData<PreviewView.StreamState>) target;
                streamState.postValue(PreviewView.StreamState.STREAMING);
                return null;
            case 16:
                Context context = (Context) target;
                // Once CameraX is initialized, gives the one process-wide provider for the context.
                // The provider's setters are internal, so its public getInstance gives it.
                ProcessCameraProvider provider = com.google.common.util.concurrent.Futures.getUnchecked(ProcessCameraProvider.getInstance(context));
                return provider;
            default:
                RequestViewModel viewModel = (RequestViewModel) target;
                TemplateDetailResult detail = (TemplateDetailResult) obj;
                Objects.requireNonNull(viewModel);
                List<TemplateDetailLabelResult> tabs = detail.getTabs();
                ArrayList<Tag> tagList = new ArrayList<>();
                if (tabs != null) {
                    for (int i = 0; i < tabs.size(); i++) {
                        TemplateDetailLabelResult label = tabs.get(i);
                        Tag tag = new Tag();
                        tag.key = label.getTab();
                        tag.value = label.getTitle();
                        tagList.add(tag);
                        if (!TextUtils.equals("\u6a2a\u56fe", label.getTab())) {
                            TextUtils.equals("\u7ad6\u56fe", label.getTab());
                        }
                    }
                }
                List<TemplateDetailRecommend> recommends = detail.getRecommends();
                ArrayList<UserRecord> records = new ArrayList<>();
                if (recommends != null) {
                    for (int i = 0; i < recommends.size(); i++) {
                        TemplateDetailRecommend recommend = recommends.get(i);
                        List<Integer> imageSize = recommend.getImageSize();
                        int width;
                        int height;
                        // Only a list of exactly two entries counts as a size. A null, empty or
                        // longer list leaves the record at 0 x 0.
                        if (imageSize != null && imageSize.size() == 2) {
                            width = imageSize.get(0).intValue();
                            height = imageSize.get(1).intValue();
                        } else {
                            height = 0;
                            width = 0;
                        }
                        UserRecord record = new UserRecord();
                        // Same fields as common.TemplateDetailMapper: id the tab id, avatarUrl the
                        // image, vip the favourite flag, age/sex the image width/height, remark the
                        // colour; name the icon, createdAt/updatedAt the view/favourite counts.
                        record.id = recommend.getTabId();
                        record.avatarUrl = recommend.getImgUrl();
                        record.name = recommend.getIconUrl();
                        record.vip = recommend.isFavorite();
                        record.age = width;
                        record.sex = height;
                        record.createdAt = recommend.getViewNum();
                        record.updatedAt = recommend.getFavoriteNum();
                        record.remark = recommend.getImgColor();
                        // Every recommendation is built with itemType (version) 1.
                        record.version = 1;
                        records.add(record);
                    }
                }
                List<Integer> imgSize = detail.getImgSize();
                int screenWidth = DimensionUtils.getScreenWidth(viewModel.getApplication());
                int displayHeight;
                // With no size, or a list that is not exactly two long, the display area is
                // square: screenWidth x screenWidth.
                if (imgSize != null && imgSize.size() == 2) {
                    // height follows the image's aspect ratio, capped at 1.335
                    float ratio = (imgSize.get(1).intValue() + 0.0F) / imgSize.get(0).intValue();
                    displayHeight = (int) (screenWidth * (ratio > 1.335F ? 1.335F : ratio));
                } else {
                    displayHeight = screenWidth;
                }
                MediaInfo media = new MediaInfo();
                // Same fields as common.TemplateDetailMapper: startTime the template id, hasAudio
                // the favourite flag, title the image, extraInfo the contour, endTime/sizeBytes the
                // view/favourite counts, groups the recommendations, bitRate the ratio type.
                media.startTime = detail.getTemplateId();
                media.hasAudio = detail.isFavorite();
                media.title = detail.getImageUrl();
                media.width = screenWidth;
                media.height = displayHeight;
                media.extraInfo = detail.getContourUrl();
                media.tags = tagList;
                media.endTime = detail.getViewNum();
                media.sizeBytes = detail.getFavoriteNum();
                media.groups = records;
                media.bitRate = RotationUtils.parseRatioType(detail.getDetailRatioType());
                return media;
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.type) {
            case 1:
                // A redirecting live data takes each value of its source as its own.
                ((MediatorLiveData) target).setValue(obj);
                return;
            case 25:
                TemplateLibFragment templateLibFragment = (TemplateLibFragment) target;
                Outcome outcome = (Outcome) obj;
                int i = TemplateLibFragment.defaultValue;
                Selection selection = templateLibFragment.binding.selection;
                // The success and error callbacks receive the same fragment and the same selection
                // object. The last argument, 0 or 1, tells them apart.
                outcome.onSuccess(new TemplateLibLoadMoreCallback(templateLibFragment, selection, 0));
                outcome.onError(new TemplateLibLoadMoreCallback(templateLibFragment, selection, 1));
                return;
            default:
                TemplateNormalFragment templateNormalFragment = (TemplateNormalFragment) target;
                Outcome outcome2 = (Outcome) obj;
                int i2 = TemplateNormalFragment.defaultValue;
                Selection selection2 = templateNormalFragment.binding.selection;
                // Same pairing as the template library branch: flag 0 on success, flag 1 on error,
                // sharing one selection.
                outcome2.onSuccess(new NormalContentCallback(templateNormalFragment, selection2, 0));
                outcome2.onError(new NormalContentCallback(templateNormalFragment, selection2, 1));
                return;
        }
    }

    @Override
    public void onSelect(FiltrateParams filtrateParams) {
        // With no listener set, the selection is dropped and nothing else happens.
        TemplateSelectListener templateSelectListener = ((TemplateLibPagerFragment) target).selectListener;
        if (templateSelectListener != null) {
            templateSelectListener.onSelect(filtrateParams);
        }
    }

    @Override
    public void analyze(androidx.camera.core.ImageProxy image) {
        androidx.camera.core.ImageAnalysis.Analyzer analyzer = (androidx.camera.core.ImageAnalysis.Analyzer) target;
        analyzer.analyze(image);
    }

    @Override
    public void dispatchToUi(ValueHolder valueHolder) {
        switch (this.type) {
            case 20:
                OverlayBaseFragment overlayBaseFragment = (OverlayBaseFragment) target;
                int i = OverlayBaseFragment.DEFAULT_STATE;
                Runnable runnable = () -> overlayBaseFragment.binding.setModel(valueHolder);
                Activity activity = overlayBaseFragment.getActivity();
                // A fragment without an activity drops the value, because there is no UI thread to
                // run it on.
                if (activity != null) {
                    activity.runOnUiThread(runnable);
                    return;
                }
                return;
            default:
                PreviewAnalyzer previewAnalyzer = (PreviewAnalyzer) target;
                Runnable detectEvent = () -> previewAnalyzer.camera.setPreviewModel(valueHolder);
                Handler handler = previewAnalyzer.uiHandler;
                // Without a UI handler the detect event is never posted.
                if (handler != null) {
                    handler.post(detectEvent);
                    return;
                }
                return;
        }
    }

    @Override
    public void onItemSelected(int value, Object obj) {
        OptionAdapter adapter = (OptionAdapter) target;
        IndexedConsumer<ItemRecord2> indexedConsumer = adapter.itemListener;
        // The item is cast to ItemRecord2, so the caller must pass that type. With no listener the
        // selection is ignored.
        if (indexedConsumer != null) {
            indexedConsumer.onItemSelected(value, (ItemRecord2) obj);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object obj;
        switch (this.type) {
            case 0:
                // Camera2CameraControlImpl's session update: the completer resolves once the
                // updated session config is in use. Its executor and steps are private, so the
                // public updateSessionConfigAsync does that work.
                Camera2CameraControlImpl controlHandler = (Camera2CameraControlImpl) target;
                Futures.propagate(controlHandler.updateSessionConfigAsync(), completer);
                return "updateSessionConfigAsync";
            case 2:
                // AePreCaptureTask's AE precapture trigger. FocusMeteringControl's trigger is
                // package-private, so the public capture pipeline for a flash capture runs it.
                CameraControlInternal cameraControl = (CameraControlInternal) target;
                Futures.propagate(Futures.transformAsync(
                        cameraControl.getCameraCapturePipelineAsync(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY, ImageCapture.FLASH_MODE_ON),
                        CameraCapturePipeline::invokePreCapture, CameraXExecutors.directExecutor()), completer);
                return "AePreCapture";
            case 4:
                // Camera2CapturePipeline.ResultListener's future (its completer field is private):
                // the completer resolves with the capture result the listener resolves it with.
                Futures.propagate((ResolvableFuture) target, completer);
                return "waitFor3AResult";
            case 5:
                // TorchTask's torch-on step: TorchControl is package-private, so the public
                // enableTorch does it.
                Futures.propagate(((androidx.camera.core.CameraControl) target).enableTorch(true), completer);
                return "TorchOn";
            case 7:
                // WaitForRepeatingRequestStart is gone from camera2 1.5; its RequestMonitor
                // workaround tells when the session's submitted requests have been processed.
                RequestMonitor waiter = (RequestMonitor) target;
                Futures.propagate(waiter.getRequestsProcessedFuture(), completer);
                return "WaitForRepeatingRequestStart[" + waiter + "]";
            case 8:
                androidx.camera.core.imagecapture.ImagePipeline pipeline = (androidx.camera.core.imagecapture.ImagePipeline) target;
                // CaptureProcessorPipeline is gone from camera-core 1.5, ImagePipeline took its
                // place and keeps its close future private: the completer resolves once it is
                // closed, under the pipeline's lock.
                synchronized (pipeline) {
                    pipeline.close();
                    completer.set(null);
                    obj = "CaptureProcessorPipeline-close";
                }
                return obj;
            case 12:
                androidx.camera.core.SafeCloseImageReaderProxy reader = (androidx.camera.core.SafeCloseImageReaderProxy) target;
                // ProcessingImageReader is gone from camera-core 1.5; its safe-closing reader
                // resolves the completer once closed, under the reader's own lock.
                synchronized (reader) {
                    reader.safeClose();
                    completer.set(null);
                    obj = "ProcessingImageReader-close";
                }
                return obj;
            case 13:
                DeferrableSurface surface = (DeferrableSurface) target;
                // The completer resolves when the surface terminates.
                Futures.propagate(surface.getTerminationFuture(), completer);
                return "DeferrableSurface-termination(" + surface + ")";
            case 14:
                ListenableFuture future = (ListenableFuture) target;
                // The completer follows the future's result unchanged, and cancelling the
                // completer's future does not cancel this one.
                Futures.propagate(Futures.nonCancellationPropagating(future), completer);
                return "nonCancellationPropagating[" + future + "]";
            case 15:
                androidx.camera.core.imagecapture.ProcessingNode processor = (androidx.camera.core.imagecapture.ProcessingNode) target;
                // YuvToJpegProcessor is gone from camera-core 1.5; ProcessingNode does its JPEG
                // work, and the close completer resolves once it is released, as in the other close
                // branches.
                synchronized (processor) {
                    processor.release();
                    completer.set(null);
                    obj = "YuvToJpegProcessor-close";
                }
                return obj;
            default:
                // TextureViewImplementation's next-frame completer slot.
                ((AtomicReference) target).set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    // region constructors

    public CallbackDispatcher(OptionAdapter optionAdapter) {
        // Each constructor pairs one target class with one fixed type. Keep a value unique, and
        // matching its switch cases, when adding a target.
        this.type = 24;
        this.target = optionAdapter;
    }

    public CallbackDispatcher(Context context) {
        this.type = 16;
        this.target = context;
    }

    public CallbackDispatcher(androidx.camera.core.ImageAnalysis.Analyzer analyzer) {
        this.type = 9;
        this.target = analyzer;
    }

    public CallbackDispatcher(DeferrableSurface surface) {
        this.type = 13;
        this.target = surface;
    }

    public CallbackDispatcher(androidx.camera.core.imagecapture.TakePictureRequest callback) {
        this.type = 11;
        this.target = callback;
    }

    public CallbackDispatcher(ImageCapture capture) {
        this.type = 10;
        this.target = capture;
    }

    public CallbackDispatcher(androidx.camera.core.SafeCloseImageReaderProxy reader) {
        this.type = 12;
        this.target = reader;
    }

    public CallbackDispatcher(MutableLiveData<PreviewView.StreamState> previewListener) {
        this.type = 17;
        this.target = previewListener;
    }

    public CallbackDispatcher(AtomicReference<CallbackToFutureAdapter.Completer<Void>> textureView) {
        this.type = 18;
        this.target = textureView;
    }

    public CallbackDispatcher(MainUserPagerActivity mainUserPagerActivity) {
        this.type = 19;
        this.target = mainUserPagerActivity;
    }

    public CallbackDispatcher(ScanOverlayFragment scanOverlayFragment) {
        this.type = 22;
        this.target = scanOverlayFragment;
    }

    public CallbackDispatcher(TemplateLibFragment templateLibFragment) {
        this.type = 25;
        this.target = templateLibFragment;
    }

    public CallbackDispatcher(FavoriteCompositionFragment favoriteCompositionFragment) {
        this.type = 26;
        this.target = favoriteCompositionFragment;
    }

    public CallbackDispatcher(TemplateNormalFragment templateNormalFragment) {
        this.type = 27;
        this.target = templateNormalFragment;
    }

    public CallbackDispatcher(TemplateLibPagerFragment templateLibPagerFragment) {
        this.type = 28;
        this.target = templateLibPagerFragment;
    }

    public CallbackDispatcher(RequestViewModel requestViewModel) {
        this.type = 29;
        this.target = requestViewModel;
    }

    public CallbackDispatcher(ListenableFuture<?> future) {
        this.type = 14;
        this.target = future;
    }

    public CallbackDispatcher(PreviewAnalyzer previewAnalyzer) {
        this.type = 23;
        this.target = previewAnalyzer;
    }

    public CallbackDispatcher(CameraControlInternal preCaptureTask) {
        this.type = 2;
        this.target = preCaptureTask;
    }

    public CallbackDispatcher(CameraCapturePipeline pipelineTask) {
        this.type = 3;
        this.target = pipelineTask;
    }

    public CallbackDispatcher(ResolvableFuture<?> resultListener) {
        this.type = 4;
        this.target = resultListener;
    }

    public CallbackDispatcher(androidx.camera.core.CameraControl torchTask) {
        this.type = 5;
        this.target = torchTask;
    }

    public CallbackDispatcher(Camera2CameraControlImpl controlHandler) {
        this.type = 0;
        this.target = controlHandler;
    }

    public CallbackDispatcher(SessionProcessor session) {
        this.type = 6;
        this.target = session;
    }

    public CallbackDispatcher(MediatorLiveData<?> receiver) {
        this.type = 1;
        this.target = receiver;
    }

    public CallbackDispatcher(RequestMonitor waiter) {
        this.type = 7;
        this.target = waiter;
    }

    public CallbackDispatcher(androidx.camera.core.imagecapture.ImagePipeline pipeline) {
        this.type = 8;
        this.target = pipeline;
    }

    public CallbackDispatcher(OverlayBaseFragment overlayBaseFragment) {
        this.type = 20;
        this.target = overlayBaseFragment;
    }

    public CallbackDispatcher(LoadingFragment loadingFragment) {
        this.type = 21;
        this.target = loadingFragment;
    }

    public CallbackDispatcher(androidx.camera.core.imagecapture.ProcessingNode processor) {
        this.type = 15;
        this.target = processor;
    }

    // endregion
}
