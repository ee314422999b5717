package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.text.TextUtils;

import androidx.camera.view.PreviewView;

import app.bean.LabelInfo;
import app.callback.EventListener2;
import app.camera.flow.UserPagerFragment.Marker;
import app.camera.preview.ValueHolder;
import app.camera.ui.LoadingFragment;
import app.camera.ui.OverlayBaseFragment;
import app.camera2.PreviewAnalyzer;
import app.camerax.CameraInstance;
import app.camerax.CameraRuntime;
import app.camerax.ProcessorPipeline;
import app.concurrent.PendingFuture;
import app.config.RequestOptionConfig;
import data.result.Outcome;
import app.filter2.DetectEvent;
import app.function.Mapper;
import app.futures.FutureAdapter;
import app.futureutils.FutureUtils;
import app.imaging.JpegProcessor;
import app.listener.IndexedConsumer;
import app.loader.ContentLoader;
import app.log.DebugLog;
import app.media.MediaInfo;
import app.media.Selection;
import app.media.Tag;
import app.model2.ItemRecord2;
import app.model2.UserRecord;
import app.rx.ItemConsumer;
import app.scan.ScanLineBase.ScanResultListener;
import app.screen.DimensionUtils;
import app.session.RepeatingRequestWaiter;
import app.surface.ProcessorSurface;
import app.template.filter.OptionAdapter;
import app.template.library.FavoriteCompositionFragment;
import app.template.library.NormalContentCallback;
import app.template.library.TemplateLibBaseFragment.TemplateSelectListener;
import app.template.library.TemplateLibFragment;
import app.template.library.TemplateLibLoadMoreCallback;
import app.template.library.TemplateLibPagerFragment;
import app.template.library.TemplateNormalFragment;
import app.template.model.FavoriteEvent;
import app.template.model.FiltrateParams;
import app.ui.ScanOverlayFragment;
import app.util.ContextUtils;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import com.renbelor.network.bean.template.TemplateDetailLabelResult;
import com.renbelor.network.bean.template.TemplateDetailRecommend;
import com.renbelor.network.bean.template.TemplateDetailResult;
import template.viewmodel.RequestViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

// Shared callback object: `type` selects which target the callbacks work on and what they do.
public final class CallbackDispatcher
        implements FutureAdapter.Resolver, androidx.lifecycle.Observer, CapturePipeline.ResultListener.Checker, Mapper,
        androidx.camera.core.ImageAnalysis.Analyzer, androidx.camera.core.l_2.h_2.b_2, androidx.camera.core.q_2.e_2, Marker,
        app.camera.flow.UserPagerFragment.OnFragmentDataUpdatedListener,
        ContentLoader.Listener, ItemConsumer, ScanResultListener, IndexedConsumer, EventListener2,
        TemplateSelectListener {

    /**
     * The target's runtime class always matches the constructor used, and each method casts it to
     * that class. Calling a method meant for another target class fails with ClassCastException.
     */
    public final Object target;
    /**
     * Set only by the constructors. Switches compare against these values, and any value without
     * its own case goes to that method's default branch, e.g. 29 in apply, 27 in onChanged,
     * 23 in dispatchToUi and 18 in runAsync.
     */
    public final int type;

    @Override
    public void onSuccess(Object result) {
        FavoriteCompositionFragment f = (FavoriteCompositionFragment) target;
        FavoriteEvent event = (FavoriteEvent) result;
        int i = FavoriteCompositionFragment.defaultValue;
        Objects.requireNonNull(f);
        f.updateFavoriteState(event.id, event.favorite);
    }

    @Override
    public void accept(Object o) {
        LoadingFragment f = (LoadingFragment) target;
        LabelInfo labelInfo = (LabelInfo) o;
        pl.droidsonroids.gif.d_2 gif = LoadingFragment.loadingGif;
        Objects.requireNonNull(f);
        DebugLog.log("MainPostureOverlayLoadingFragment", "refreshSceneLabels", "accept", labelInfo);
        if (androidx.camera.core.g_2.b(labelInfo.count) != 0) {
            f.binding.labelText.append(labelInfo.text);
        } else {
            f.binding.labelText.setText(labelInfo.text);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 6:
                // The session must already be in SESSION_INITIALIZED, otherwise the state check
                // below is given false along with the current state in its message.
                ProcessorCaptureSession session = (ProcessorCaptureSession) target;
                CaptureSessionImpl captureSession = session.captureSession;
                boolean valid = true;
                boolean initialized = session.state == ProcessorCaptureSession.State.SESSION_INITIALIZED;
                StringBuilder message = android.support.v4.media.e_2.a("Invalid state state:");
                message.append(session.state);
                androidx.appcompat.widget.g_2.f(initialized, message.toString());
                List<androidx.camera.core.impl.s_2> surfaces = session.processorSessionConfig.b();
                ArrayList<ProcessorSurface> arrayList = new ArrayList<>();
                Iterator<androidx.camera.core.impl.s_2> iterator = surfaces.iterator();
                // Every surface in the processor config must be a ProcessorSurface so the request
                // processor can take the whole list. Once `valid` turns false it stays false for
                // the remaining surfaces.
                while (iterator.hasNext()) {
                    androidx.camera.core.impl.s_2 next = iterator.next();
                    if (!(next instanceof ProcessorSurface)) {
                        valid = false;
                    }
                    androidx.appcompat.widget.g_2.f(valid, "Surface must be SessionProcessorSurface");
                    arrayList.add((ProcessorSurface) next);
                }
                SessionRequestProcessor requestProcessor = new SessionRequestProcessor(captureSession, arrayList);
                session.requestProcessor = requestProcessor;
                session.sessionProcessor.d(requestProcessor);
                // The state moves to started before the stored session config and pending capture
                // are replayed, so those calls see ON_CAPTURE_SESSION_STARTED.
                session.state = ProcessorCaptureSession.State.ON_CAPTURE_SESSION_STARTED;
                androidx.camera.core.impl.e0_2 sessionConfig = session.sessionConfig;
                if (sessionConfig != null) {
                    session.updateSessionConfig(sessionConfig);
                }
                if (session.pendingCaptureConfig != null) {
                    List<androidx.camera.core.impl.p_2> singletonList = Arrays.asList(session.pendingCaptureConfig);
                    // The pending capture is cleared before it is issued, so it is sent once only,
                    // even if issuing leads back here.
                    session.pendingCaptureConfig = null;
                    session.issueCaptureRequests(singletonList);
                }
                return null;
            case 17:
                androidx.camera.view.a_2 previewListener = (androidx.camera.view.a_2) target;
                previewListener.a(PreviewView.e_2.STREAMING);
                return null;
            case 16:
                Context context = (Context) target;
                CameraRuntime camera = (CameraRuntime) obj;
                // Writes the camera runtime and the unwrapped context onto one static instance and
                // returns that instance. Each call overwrites the values from the previous call.
                androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.g;
                provider.e = camera;
                provider.f = ContextUtils.unwrap(context);
                return provider;
            default:
                androidx.lifecycle.AndroidViewModel viewModel = (RequestViewModel) target;
                TemplateDetailResult detail = (TemplateDetailResult) obj;
                Objects.requireNonNull(viewModel);
                List<TemplateDetailLabelResult> tabs = detail.getTabs();
                ArrayList<Tag> tagList = new ArrayList<>();
                if (tabs != null) {
                    for (int i = 0; i < tabs.size(); i++) {
                        TemplateDetailLabelResult label = tabs.get(i);
                        Tag tag = new Tag();
                        tag.tab = label.getTab();
                        tag.title = label.getTitle();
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
                        record.tabId = recommend.getTabId();
                        record.imgUrl = recommend.getImgUrl();
                        record.iconUrl = recommend.getIconUrl();
                        record.favorite = recommend.isFavorite();
                        record.width = width;
                        record.height = height;
                        record.viewNum = recommend.getViewNum();
                        record.favoriteNum = recommend.getFavoriteNum();
                        record.imgColor = recommend.getImgColor();
                        // Every recommendation is built with itemType 1.
                        record.itemType = 1;
                        records.add(record);
                    }
                }
                List<Integer> imgSize = detail.getImgSize();
                int screenWidth = DimensionUtils.getScreenWidth(viewModel.c);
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
                media.templateId = detail.getTemplateId();
                media.favorite = detail.isFavorite();
                media.imageUrl = detail.getImageUrl();
                media.width = screenWidth;
                media.height = displayHeight;
                media.contourUrl = detail.getContourUrl();
                media.tags = tagList;
                media.viewNum = detail.getViewNum();
                media.favoriteNum = detail.getFavoriteNum();
                media.recommends = records;
                media.ratio = RotationUtils.detailRatio(detail.getDetailRatioType());
                return media;
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.type) {
            case 1:
                ((ObserverBridge.Receiver) target).receive(obj);
                return;
            case 25:
                TemplateLibFragment templateLibFragment = (TemplateLibFragment) target;
                Outcome outcome = (Outcome) obj;
                int i = TemplateLibFragment.defaultValue;
                Selection selection = templateLibFragment.getSelection();
                // The success and error callbacks receive the same fragment and the same selection
                // object. The last argument, 0 or 1, tells them apart.
                outcome.onSuccess(new TemplateLibLoadMoreCallback(templateLibFragment, selection, 0));
                outcome.onError(new TemplateLibLoadMoreCallback(templateLibFragment, selection, 1));
                return;
            default:
                TemplateNormalFragment templateNormalFragment = (TemplateNormalFragment) target;
                Outcome outcome2 = (Outcome) obj;
                int i2 = TemplateNormalFragment.defaultValue;
                Selection selection2 = templateNormalFragment.getSelection();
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
        TemplateSelectListener templateSelectListener = ((TemplateLibPagerFragment) target).listener5;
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
                PendingRunnable runnable = new PendingRunnable(overlayBaseFragment, valueHolder);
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
                DetectEvent detectEvent = new DetectEvent(previewAnalyzer, valueHolder);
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
    public Object runAsync(FutureAdapter.Completer completer) {
        Object obj;
        switch (this.type) {
            case 0:
                CameraControlHandler controlHandler = (CameraControlHandler) target;
                controlHandler.executor.execute(new PendingRunnable(controlHandler, completer));
                return "updateSessionConfigAsync";
            case 2:
                CapturePipeline.PreCaptureTask task = (CapturePipeline.PreCaptureTask) target;
                MeteringControl meteringControl = task.cameraControl.meteringControl;
                // When metering is inactive, no request is sent. The completer, if present, fails
                // with InactiveException.
                if (!meteringControl.active) {
                    if (completer != null) {
                        completer.setException(new CameraInstance.InactiveException("Camera is not active."));
                    }
                } else {
                    androidx.camera.core.impl.p_2.a_2 builder = new androidx.camera.core.impl.p_2.a_2();
                    builder.c = meteringControl.template;
                    builder.e = true;
                    androidx.camera.core.impl.a0_2 options = androidx.camera.core.impl.a0_2.C();
                    // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START. The option is marked
                    // OPTIONAL.
                    options.E(RequestOptionConfig.keyFor(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), androidx.camera.core.impl.r_2.c_2.OPTIONAL, 1);
                    builder.c(new RequestOptionConfig(androidx.camera.core.impl.b0_2.B(options)));
                    // The callback gets the completer, so the future resolves through the camera
                    // callback and not here.
                    builder.b(new CameraStateCallback(meteringControl, completer));
                    meteringControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.d()));
                }
                // This is set in both branches, even when no trigger was submitted because
                // metering was inactive.
                task.pipeline.preCaptureTriggered = true;
                return "AePreCapture";
            case 4:
                ((CapturePipeline.ResultListener) target).completer = completer;
                return "waitFor3AResult";
            case 5:
                ((CapturePipeline.TorchTask) target).cameraControl.torchControl.enableTorch(completer, true);
                return "TorchOn";
            case 7:
                RepeatingRequestWaiter waiter = (RepeatingRequestWaiter) target;
                waiter.startCompleter = completer;
                return "WaitForRepeatingRequestStart[" + waiter + "]";
            case 8:
                ProcessorPipeline pipeline = (ProcessorPipeline) target;
                // The completer is stored under the pipeline's lock, so it cannot race with the
                // code that closes the pipeline and reads it.
                synchronized (pipeline.lock) {
                    pipeline.closeCompleter = completer;
                    obj = "CaptureProcessorPipeline-close";
                }
                return obj;
            case 12:
                androidx.camera.core.q_2 reader = (androidx.camera.core.q_2) target;
                // Stored under the reader's own lock for the same reason as the pipeline close.
                synchronized (reader.a) {
                    reader.k = completer;
                    obj = "ProcessingImageReader-close";
                }
                return obj;
            case 13:
                androidx.camera.core.impl.s_2 surface = (androidx.camera.core.impl.s_2) target;
                // Only the assignment is guarded. The returned label is built outside the lock.
                synchronized (surface.a) {
                    surface.d = completer;
                }
                return "DeferrableSurface-termination(" + surface + ")";
            case 14:
                PendingFuture future = (PendingFuture) target;
                // The completer follows the future's result unchanged through the identity
                // function, on the direct executor. The false flag is passed as the first
                // argument.
                FutureUtils.propagateTransform(false, future, FutureUtils.IDENTITY_FUNCTION, completer, RotationUtils.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            case 15:
                JpegProcessor processor = (JpegProcessor) target;
                // The close completer is written under the processor's lock, matching the other
                // close branches.
                synchronized (processor.lock) {
                    processor.closeCompleter = completer;
                    obj = "YuvToJpegProcessor-close";
                }
                return obj;
            default:
                ((androidx.camera.view.e_2) target).k.set(completer);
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

    public CallbackDispatcher(androidx.camera.core.impl.s_2 surface) {
        this.type = 13;
        this.target = surface;
    }

    public CallbackDispatcher(androidx.camera.core.l_2.g_2 callback) {
        this.type = 11;
        this.target = callback;
    }

    public CallbackDispatcher(androidx.camera.core.l_2 capture) {
        this.type = 10;
        this.target = capture;
    }

    public CallbackDispatcher(androidx.camera.core.q_2 reader) {
        this.type = 12;
        this.target = reader;
    }

    public CallbackDispatcher(androidx.camera.view.a_2 previewListener) {
        this.type = 17;
        this.target = previewListener;
    }

    public CallbackDispatcher(androidx.camera.view.e_2 textureView) {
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

    public CallbackDispatcher(PendingFuture future) {
        this.type = 14;
        this.target = future;
    }

    public CallbackDispatcher(PreviewAnalyzer previewAnalyzer) {
        this.type = 23;
        this.target = previewAnalyzer;
    }

    public CallbackDispatcher(CapturePipeline.PreCaptureTask preCaptureTask) {
        this.type = 2;
        this.target = preCaptureTask;
    }

    public CallbackDispatcher(CapturePipeline.PipelineTask pipelineTask) {
        this.type = 3;
        this.target = pipelineTask;
    }

    public CallbackDispatcher(CapturePipeline.ResultListener resultListener) {
        this.type = 4;
        this.target = resultListener;
    }

    public CallbackDispatcher(CapturePipeline.TorchTask torchTask) {
        this.type = 5;
        this.target = torchTask;
    }

    public CallbackDispatcher(CameraControlHandler controlHandler) {
        this.type = 0;
        this.target = controlHandler;
    }

    public CallbackDispatcher(ProcessorCaptureSession session) {
        this.type = 6;
        this.target = session;
    }

    public CallbackDispatcher(ObserverBridge.Receiver receiver) {
        this.type = 1;
        this.target = receiver;
    }

    public CallbackDispatcher(RepeatingRequestWaiter waiter) {
        this.type = 7;
        this.target = waiter;
    }

    public CallbackDispatcher(ProcessorPipeline pipeline) {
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

    public CallbackDispatcher(JpegProcessor processor) {
        this.type = 15;
        this.target = processor;
    }

    // endregion
}
