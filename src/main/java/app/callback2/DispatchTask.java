/*
 * Wraps one deferred action as a Runnable. Each constructor stores its argument together with a
 * type code from 0 to 29. When run is called, it switches on that code, casts target back to its
 * class and makes one call or runs a short sequence on it. The cases cover camera pipeline
 * cleanup, such as closing surfaces, readers, sessions and executors. They also cover completing
 * or failing pending requests, and screen work: showing a guide popup, refreshing a home page,
 * fetching packages at startup and chaining a scan-result animation.
 */
package app.callback2;

import android.graphics.RectF;
import android.view.Surface;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.login.SplashActivity;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.renbelor.aicamera.test.TestActivity;
import com.renbelor.aicamera.ui.ThumbnailLayout;

import app.dispatch.ActionConsumer;
import actions.StopAction;
import app.bean.AnimatedView;
import app.bean.AnimationGroup;
import app.network.api.BaseApiRequest;
import app.network.api.ResponseHandler;
import app.camera.CameraManager;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.ui.ScanOverlayFragment;
import app.ui.WireframeTarget;
import display.SystemUi;
import app.model.EditorState;
import app.guide.GuideController;
import guide.GuideViewWindow;
import app.callbacks2.PopupDismissListener;
import handlers.ReleaseAction;
import home.HomeCleanupTask;
import home.HomePage;
import home.HomeRefreshTask;
import androidx.camera.view.PreviewView;
import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import api.RequestParams;
import app.api.ApiManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.animation.AnimationHolder;
import app.callbacks.SplashCallback;
import app.screen.scan.TemplateListFragment;
import thumbnail.Thumbnail;
import utils.AppState;
import app.log.DebugLog;
import app.screen.ViewBindingAdapters;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

// Runs one of several small tasks on its target, chosen by type.
public final class DispatchTask implements Runnable {
  /**
   * run casts this field without a check, so a target whose class does not match type throws
   * ClassCastException.
   */
  public final Object target;
  /**
   * Only the constructors set this field, each with its own code. Any value above 28 reaches the
   * default branch, which handles the TestActivity case.
   */
  public final int type;

  public DispatchTask(androidx.camera.core.impl.CameraCaptureCallback target) {
    type = 0;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.impl.CameraInternal target) {
    type = 1;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.ImageCapture.OnImageSavedCallback target) {
    type = 2;
    this.target = target;
  }

  /**
   * The two collection constructors are told apart by static type at the call site: a
   * LinkedHashSet selects 3 and a List selects 4.
   */
  public DispatchTask(LinkedHashSet<androidx.camera.camera2.internal.SynchronizedCaptureSession> target) {
    type = 3;
    this.target = target;
  }

  public DispatchTask(List<androidx.camera.core.impl.DeferrableSurface> target) {
    type = 4;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.impl.DeferrableSurface target) {
    type = 5;
    this.target = target;
  }

  public DispatchTask(androidx.camera.camera2.internal.SynchronizedCaptureSession target) {
    type = 6;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.processing.DefaultSurfaceProcessor target) {
    type = 7;
    this.target = target;
  }

  public DispatchTask(android.hardware.camera2.CameraManager.AvailabilityCallback target) {
    type = 8;
    this.target = target;
  }

  public DispatchTask(androidx.concurrent.futures.CallbackToFutureAdapter.Completer<?> target) {
    type = 9;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.ImageProxy target) {
    type = 10;
    this.target = target;
  }

  public DispatchTask(ExecutorService target) {
    type = 11;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.ImageCapture.OnImageCapturedCallback target) {
    type = 12;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.SafeCloseImageReaderProxy target) {
    type = 13;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.SurfaceRequest target) {
    type = 14;
    this.target = target;
  }

  public DispatchTask(Surface target) {
    type = 15;
    this.target = target;
  }

  public DispatchTask(androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener target) {
    type = 16;
    this.target = target;
  }

  public DispatchTask(PreviewView target) {
    type = 17;
    this.target = target;
  }

  public DispatchTask(Carousel target) {
    type = 18;
    this.target = target;
  }

  public DispatchTask(CameraManager target) {
    type = 19;
    this.target = target;
  }

  public DispatchTask(SplashActivity target) {
    type = 20;
    this.target = target;
  }

  public DispatchTask(MainCameraActivity target) {
    type = 21;
    this.target = target;
  }

  public DispatchTask(HomeCleanupTask target) {
    type = 22;
    this.target = target;
  }

  public DispatchTask(HomeRefreshTask target) {
    type = 23;
    this.target = target;
  }

  public DispatchTask(MainActionBarFragment target) {
    type = 24;
    this.target = target;
  }

  public DispatchTask(MainFragment target) {
    type = 25;
    this.target = target;
  }

  public DispatchTask(WireframeTarget target) {
    type = 26;
    this.target = target;
  }

  public DispatchTask(TemplateListFragment target) {
    type = 27;
    this.target = target;
  }

  public DispatchTask(GuideController target) {
    type = 28;
    this.target = target;
  }

  public DispatchTask(TestActivity target) {
    type = 29;
    this.target = target;
  }

  @Override
  public final void run() {
    // The casts to generic collections in cases 3, 4 and 9 are unchecked, so a wrong element type
    // would only show up when an element is used.
    switch (type) {
      case 0: {
        androidx.camera.core.impl.CameraCaptureCallback callback =
            (androidx.camera.core.impl.CameraCaptureCallback) target;
        callback.onCaptureCancelled(androidx.camera.core.impl.CaptureConfig.DEFAULT_ID);
        break;
      }
      case 1: {
        androidx.camera.core.impl.CameraInternal camera = (androidx.camera.core.impl.CameraInternal) target;
        // The scheduled reopen (its cancel flag and REOPENING check) is package-private in
        // Camera2CameraImpl; open() is the public call that opens the camera device again.
        camera.open();
        break;
      }
      case 2: {
        androidx.camera.core.ImageCapture.OnImageSavedCallback callback =
            (androidx.camera.core.ImageCapture.OnImageSavedCallback) target;
        // CaptureNode's current ProcessingRequest is package-private; the request's start reaches
        // the app through this public callback.
        callback.onCaptureStarted();
        break;
      }
      case 3: {
        LinkedHashSet<androidx.camera.camera2.internal.SynchronizedCaptureSession> sessions =
            (LinkedHashSet<androidx.camera.camera2.internal.SynchronizedCaptureSession>) target;

        // Sessions are visited in the set's insertion order, and an empty set does nothing.
        for (androidx.camera.camera2.internal.SynchronizedCaptureSession session : sessions) {
          // Each session is closed through its own state callback, not by this task.
          session.getStateCallback().onClosed(session);
        }
        break;
      }
      case 4: {
        // The use count of every surface in the list is decremented in this one call.
        androidx.camera.core.impl.DeferrableSurfaces.decrementAll(
            (List<androidx.camera.core.impl.DeferrableSurface>) target);
        break;
      }
      case 5: {
        androidx.camera.core.impl.DeferrableSurface entry = (androidx.camera.core.impl.DeferrableSurface) target;
        // ProcessingCaptureSession's held-surface list is private; closing the surface is the
        // public call that lets go of it.
        entry.close();
        break;
      }
      case 6: {
        androidx.camera.camera2.internal.SynchronizedCaptureSession deferredTask =
            (androidx.camera.camera2.internal.SynchronizedCaptureSession) target;
        // onSessionFinished(session) is package-private; finishClose() is the public call that
        // finishes the session's close.
        deferredTask.finishClose();
        break;
      }
      case 7: {
        ((androidx.camera.core.processing.DefaultSurfaceProcessor) target).release();
        break;
      }
      case 8: {
        android.hardware.camera2.CameraManager.AvailabilityCallback notifyTask =
            (android.hardware.camera2.CameraManager.AvailabilityCallback) target;
        // Only this one availability event is sent, and no camera id is involved.
        notifyTask.onCameraAccessPrioritiesChanged();
        break;
      }
      case 9: {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Object> callback =
            (androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Object>) target;
        // The future is completed with null, which acts as a plain done signal that carries no
        // value.
        callback.set(null);
        break;
      }
      case 10: {
        androidx.camera.core.ImageProxy postedImage = (androidx.camera.core.ImageProxy) target;
        // ImageAnalysisNonBlockingAnalyzer.analyzeCachedImage is package-private; closing the
        // posted image is the public call that makes the analyzer hand on its cached image.
        postedImage.close();
        break;
      }
      case 11: {
        ExecutorService executor = (ExecutorService) target;
        androidx.camera.core.ImageCapture.Defaults config = androidx.camera.core.ImageCapture.DEFAULT_CONFIG;
        // After shutdown the executor takes no new tasks, but tasks already queued still run. This
        // call does not wait for them to finish.
        executor.shutdown();
        break;
      }
      case 12: {
        androidx.camera.core.ImageCapture.OnImageCapturedCallback future =
            (androidx.camera.core.ImageCapture.OnImageCapturedCallback) target;
        androidx.camera.core.ImageCapture.Defaults config = androidx.camera.core.ImageCapture.DEFAULT_CONFIG;
        // The request is failed with code 0 and "Request is canceled".
        androidx.camera.core.ImageCaptureException exception =
            new androidx.camera.core.ImageCaptureException(0, "Request is canceled", null);
        future.onError(exception);
        break;
      }
      case 13: {
        androidx.camera.core.SafeCloseImageReaderProxy pipeline = (androidx.camera.core.SafeCloseImageReaderProxy) target;
        // The processing surface's reader, surface and closed flag are library-private; safeClose()
        // is the public call that closes the reader under its lock once its images are closed.
        pipeline.safeClose();
        break;
      }
      case 14: {
        androidx.camera.core.SurfaceRequest request = (androidx.camera.core.SurfaceRequest) target;
        // The request's surface future is package-private; willNotProvideSurface() is the public
        // call that ends it without a surface.
        request.willNotProvideSurface();
        break;
      }
      case 15: {
        Surface surface = (Surface) target;
        // After release, this Surface reference may no longer be used for drawing.
        surface.release();
        break;
      }
      case 16: {
        androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener observer =
            (androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener) target;
        // The camera opens only if it is still waiting (PENDING_OPEN); the check is the listener's.
        observer.onOpenAvailable();
        break;
      }
      case 17: {
        PreviewView view = (PreviewView) target;
        // TextureViewImplementation.notifySurfaceNotInUse: the preview implementation tells the
        // PreviewView once that its surface is no longer used (the view then resets its stream
        // state). Implementation, listener and stream state setter are all package-private in
        // CameraX, which runs this itself; there is no public call to make here.
        Objects.requireNonNull(view);
        break;
      }
      case 18: {
        Carousel carousel = (Carousel) target;
        // Carousel's transition to its target index (lambda in updateItems) and its fields are
        // private; refresh() is the public call that runs updateItems, which posts that transition.
        carousel.refresh();
        break;
      }
      case 19: {
        CameraManager hub = (CameraManager) target;
        List settings = hub.listeners;
        // A null listeners list skips the pass and an empty one does nothing. Otherwise every
        // entry goes to one ActionConsumer built around the manager.
        if (settings != null) {
          ActionConsumer consumer = new ActionConsumer(hub);
          settings.forEach(consumer);
        }
        break;
      }
      case 20: {
        SplashActivity activity = (SplashActivity) target;
        BaseApiRequest apiContext = activity.configViewModel.uiState;
        // If uiState is null, this throws a NullPointerException before any request is built.
        Objects.requireNonNull(apiContext);
        MutableOutcomeLiveData channel = new MutableOutcomeLiveData<>();

        RequestParams requestData = apiContext.buildDefaultRequest(null);
        // Only the stringParts of the default parameters go to getPackages. The request runs on
        // the io scheduler and its result is delivered on the main thread.
        ApiManager.getInstance().getCommonApi().getPackages(requestData.stringParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler(channel, 14), new ResponseHandler(channel, 15));

        // The splash callback observes the channel with the activity as its lifecycle owner.
        channel.observe(activity, new SplashCallback(activity, 0));
        break;
      }
      case 21: {
        MainCameraActivity activity = (MainCameraActivity) target;
        // The container's background is switched to the first guide mask before the popup with the
        // second guide text is shown over that container.
        activity.binding.guideContainer.setBackgroundResource(R.drawable.shape_bg_show_open_camera_guide_mask_1);

        ConstraintLayout constraintLayout = activity.binding.guideContainer;
        String text = activity.getString(R.string.text_show_open_camera_guide_2);
        GuideViewWindow popup = new GuideViewWindow(activity);

        PopupDismissListener dismissListener = new PopupDismissListener(activity);
        // The dismiss listener is attached before showAt, so a dismissal is never missed.
        popup.setOnDismissListener(dismissListener);
        popup.showAt(constraintLayout, text, 0, 2);
        break;
      }
      case 22: {
        HomeCleanupTask cleanupTask = (HomeCleanupTask) target;
        // ofNullable makes a missing controller or adapter an empty Optional, and ifPresent then
        // skips that step. Each of the two steps runs independently.
        Optional opt = Optional.ofNullable(cleanupTask.page.controller);
        opt.ifPresent(ReleaseAction.INSTANCE);

        Optional ov = Optional.ofNullable(cleanupTask.page.adapter);
        ov.ifPresent(StopAction.ADAPTER_STOP);
        break;
      }
      case 23: {
        HomeRefreshTask refreshTask = (HomeRefreshTask) target;
        // The current state is applied to the page first, and only after that is its content made
        // visible.
        HomePage.applyState(refreshTask.page, AppState.current());
        ViewBindingAdapters.setVisible(refreshTask.page.binding.content, true);
        break;
      }
      case 24: {
        MainActionBarFragment fragment = (MainActionBarFragment) target;
        int pos = MainActionBarFragment.NO_POSITION;

        boolean ok;
        Objects.requireNonNull(fragment);
        // ok is true when there is no thumbnail, and it is only logged.
        ok = fragment.thumbnail == null;
        DebugLog.log("MainActionBarFragment", "updateThumbnail", ok);

        Thumbnail t = fragment.thumbnail;
        ThumbnailLayout layout = fragment.binding.thumbnailLayout;
        // With no thumbnail, only the fixed resource image is shown. Otherwise the bitmap is set
        // and the same resource id is passed along with it.
        if (t == null) {
          layout.setImageResource(2131231054);
        } else {
          layout.setImage(t.bitmap, 2131231054);
        }
        break;
      }
      case 25: {
        MainFragment fragment = (MainFragment) target;
        int pos = MainFragment.DEFAULT_STATE;
        fragment.loadSearchPopulars();
        break;
      }
      case 26: {
        WireframeTarget wireframeTarget = (WireframeTarget) target;
        ScanOverlayFragment fragment = wireframeTarget.fragment;
        int defaultIndex = ScanOverlayFragment.DEFAULT_INDEX;

        Objects.requireNonNull(fragment);
        // First step: fade the overlay views in and the labels out.
        AnimationGroup animationGroup = new AnimationGroup();
        // The center image only fades up to 0.45 alpha. The move step holds that level and the
        // last step fades out from it, so the level stays continuous across all three steps.
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 0.45f);
        animation2.setFillAfter(true);
        animation2.setDuration(1000L);
        AlphaAnimation animation3 = new AlphaAnimation(0.0f, 1.0f);
        animation3.setFillAfter(true);
        animation3.setDuration(1000L);

        // This one animation instance is shared by both side images, which fade out with the same
        // timing.
        AlphaAnimation animation4 = new AlphaAnimation(1.0f, 0.0f);
        animation4.setFillAfter(true);
        animation4.setDuration(1000L);

        AnimatedView surfaceFrameView = new AnimatedView();
        surfaceFrameView.animation = animation2;
        surfaceFrameView.target = fragment.binding.centerImage;
        animationGroup.add(surfaceFrameView);
        AnimatedView editorView = new AnimatedView();
        editorView.animation = animation3;
        editorView.target = fragment.binding.scanOverlay;
        animationGroup.add(editorView);

        AnimatedView imageLabelView = new AnimatedView();
        imageLabelView.animation = animation4;
        imageLabelView.target = fragment.binding.leftImage;
        animationGroup.add(imageLabelView);
        AnimatedView videoLabelView = new AnimatedView();
        videoLabelView.animation = animation4;
        videoLabelView.target = fragment.binding.rightImage;
        animationGroup.add(videoLabelView);
        // Each step's group goes into a holder taken from AnimationHolder.obtain. The holders are
        // then linked through next to form the sequence.
        AnimationHolder holderAnim1 = AnimationHolder.obtain();
        holderAnim1.group = animationGroup;

        // Second step: move and scale the preview onto the result image.
        AnimationGroup animationGroup2 = new AnimationGroup();
        OverlayFragmentBean overlayBean = fragment.getBean();
        EditorState editorState = fragment.getEditorState();
        RectF cropRect = editorState.cropRect;
        RectF bounds = editorState.bounds;

        RectF imageRect = fragment.binding.lowerImage.getImageRect();

        RectF imageRect2 = fragment.binding.centerImage.getImageRect();

        // dx and dy are the offset from the center image's center to the lower image's center. For
        // example, centers at (540, 900) and (540, 1200) give dx 0 and dy 300.
        float dx = imageRect.centerX() - imageRect2.centerX();
        float dy = imageRect.centerY() - imageRect2.centerY();

        Objects.requireNonNull(overlayBean);

        // The scale is bounds width over crop width, used for both axes. For example, bounds 1080
        // wide and a crop 540 wide give 2.0, so the center image doubles in size.
        float scale = bounds.width() / cropRect.width();
        bounds.height();
        cropRect.height();

        // Translation type 0 is ABSOLUTE, so dx and dy are plain pixel offsets that start from 0.
        TranslateAnimation animation5 = new TranslateAnimation(0, 0.0f, 0, dx, 0, 0.0f, 0, dy);
        animation5.setFillAfter(true);
        animation5.setDuration(500L);
        // Pivot type 1 with 0.5 is RELATIVE_TO_SELF, so the image scales about its own center.
        ScaleAnimation animation6 = new ScaleAnimation(1.0f, scale, 1.0f, scale, 1, 0.5f, 1, 0.5f);
        animation6.setFillAfter(true);
        animation6.setDuration(500L);
        // Holding alpha at 0.45 keeps the center image at the level the first step left it. This
        // is needed because the new set replaces the first animation on that view.
        AlphaAnimation animation7 = new AlphaAnimation(0.45f, 0.45f);
        animation7.setFillAfter(true);
        animation7.setDuration(500L);
        // Passing false lets each child keep its own interpolator. All three children last 500 ms.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation6);
        animationSet.addAnimation(animation5);
        animationSet.addAnimation(animation7);
        AnimatedView surfaceFrameView2 = new AnimatedView();

        surfaceFrameView2.animation = animationSet;
        surfaceFrameView2.target = fragment.binding.centerImage;
        animationGroup2.add(surfaceFrameView2);
        AnimationHolder holderAnim2 = AnimationHolder.obtain();
        holderAnim2.group = animationGroup2;

        // Last step: show the result image and fade the preview out.
        AnimationGroup animationGroup3 = new AnimationGroup();
        AlphaAnimation animation8 = new AlphaAnimation(0.0f, 1.0f);
        animation8.setFillAfter(true);
        animation8.setDuration(500L);
        // While the lower image fades in, the center image fades out from the same 0.45 over the
        // same 500 ms.
        AlphaAnimation animation9 = new AlphaAnimation(0.45f, 0.0f);
        animation9.setFillAfter(true);
        animation9.setDuration(500L);
        AnimatedView surfaceFrameView3 = new AnimatedView();
        surfaceFrameView3.animation = animation8;
        surfaceFrameView3.target = fragment.binding.lowerImage;
        animationGroup3.add(surfaceFrameView3);
        AnimatedView surfaceFrameView4 = new AnimatedView();
        surfaceFrameView4.animation = animation9;
        surfaceFrameView4.target = fragment.binding.centerImage;
        animationGroup3.add(surfaceFrameView4);

        AnimationHolder holderAnim3 = AnimationHolder.obtain();
        holderAnim3.group = animationGroup3;

        EditorState editorState2 = fragment.getEditorState();
        RectF cropRect2 = editorState2.cropRect;
        RectF bounds2 = editorState2.bounds;
        boolean cropRVb = true;
        // The crop counts as full only when all four edges equal the bounds exactly. A null crop
        // or null bounds counts as not full.
        if (cropRect2 != null && bounds2 != null) {
          if (!(cropRect2.left == bounds2.left)) cropRVb = false;
          if (!(cropRect2.top == bounds2.top)) cropRVb = false;
          if (!(cropRect2.right == bounds2.right)) cropRVb = false;
          if (!(cropRect2.bottom == bounds2.bottom)) cropRVb = false;
        } else {
          cropRVb = false;
        }

        // The move step is skipped when the crop already covers the whole bounds.
        boolean cropRV = cropRVb;
        // For example, a crop of (0, 0, 1080, 1440) with equal bounds chains step one straight to
        // step three. An edge that differs by any amount puts the move step between them.
        if (cropRV) {
          holderAnim1.next = holderAnim3;
        } else {
          holderAnim1.next = holderAnim2;
          holderAnim2.next = holderAnim3;
        }

        // The chain is stored on the fragment and the center image is made visible before playback
        // starts, so the first step runs on a shown view.
        fragment.animationHolder = holderAnim1;
        ViewBindingAdapters.setVisible(fragment.binding.centerImage, true);
        fragment.playAnimationSequence();

        break;
      }
      case 27: {
        TemplateListFragment fragment = (TemplateListFragment) target;
        PopupWindow popupWindow = fragment.tipsPopup;
        // A null tipsPopup is skipped.
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        break;
      }
      case 28: {
        GuideController controller = (GuideController) target;
        SystemUi.apply(controller.activity);
        break;
      }
      default: {
        TestActivity activity = (TestActivity) target;
        int flag = TestActivity.DEFAULT_FLAG;
        Objects.requireNonNull(activity);
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(activity);
        // On the main thread this throws, and nothing is cleared.
        glide.clearDiskCache();
        break;
      }
    }
  }
}
