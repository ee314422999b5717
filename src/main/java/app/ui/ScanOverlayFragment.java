/*
 * Drives one page of the scan overlay pager, in either image mode (cover bitmap in scanOverlay,
 * output thumbnail in leftImage) or wireframe mode (editable lowerImage and centerImage with a
 * guide animation). The arguments bundle holds the OverlayFragmentBean read by getBean, and the
 * EditorState from getEditorState keeps choices between calls, each change pushed into the data
 * binding with setViewModel. onResume either starts a ScanLineWorker scan or calls
 * loadOverlayImage, which gets the file through Glide and ends in showOverlayView. resetAnimations
 * and playAnimationSequence stop or step through the guide animations, and the two Glide targets
 * finish the display.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.navigation.bean.DisplayMode;
import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.renbelor.aicamera.view.TransformativeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.animation.AnimationHolder;
import app.bean.AnimatedView;
import app.bean.AnimationGroup;
import app.bean.CropRegion;
import app.bundle.BundleCleanup;
import app.callback2.CallbackDispatcher;
import app.camera.preview.CameraSettings;
import app.camera.preview.PreviewSettings;
import app.camera.preview.PreviewSettings.AlphaLevel;
import app.camera.preview.PreviewSettings.OverlayAction;
import app.camera.preview.PreviewSettings.PreviewMirror;
import app.camera.ui.OverlayBaseFragment;
import app.databinding.ScanPreviewBinding;
import app.dispatch.FieldExtractor;
import app.filter2.DetectEvent;
import app.flags.GenderGuideEndEvent;
import app.flags.GuideEvent;
import app.glide.transform.RotateTransformation;
import app.image.BackgroundTask;
import app.image.FileSource;
import app.image.ImageDrawable;
import app.image.ImageListener;
import app.image.ImageRequest;
import app.image.ImageResult;
import app.image.ImageViewTask;
import app.log.DebugLog;
import prefs.PreferenceStore;
import app.ref.MethodRefs;
import app.scan.ScanLineBase;
import app.scan.ScanLineWorker;
import app.scan.task.TaskHandle;
import app.screen.DimensionUtils;
import app.screen.ViewBindingAdapters;
import app.model.EditorState;
import app.util2.CommonUtils;
import gesture.SimpleGestureListener;
import guide.GuideViewWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;
import java.util.Optional;

public class ScanOverlayFragment extends OverlayBaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created on the first onResume that needs a scan and reused after that; onResume casts it to
     * ScanLineWorker.
     */
    public ScanLineBase detector;

    /**
     * Told about a tap on the wireframe image.
     */
    public interface OverlayListener {
        void onTap();
    }

    /**
     * Null means single taps on lowerImage do nothing beyond the default gesture handling.
     */
    public OverlayListener overlayListener;
    /**
     * Told when the cover image is tapped away (leftImage) or the scan overlay is tapped.
     */
    public OverlayBaseFragment.OnActionListener actionListener;

    /**
     * Stops the guide animation and brings the views back to their rest state (a tap on the scan
     * overlay, before the scan is reported).
     */
    public void reset() {
        // This also reinstalls the leftImage click listener and may show the wireframe tip, as
        // resetAnimations does.
        resetAnimations();
    }

    @Override
    public int getRequestCode() {
        // Needs fragment arguments, since getBean returns null without them.
        return getBean().overlayId;
    }
    @Override
    public CropRegion getOverlayData() {
        // Without a binding the returned CropRegion keeps its default fields; otherwise bounds
        // come from lowerImage's output face rect and rotation is set to 2.
        CropRegion data = new CropRegion();
        if (binding != null) {
            data.bounds = binding.lowerImage.getOutputFaceRectF();
            data.rotation = 2;
        }
        return data;
    }

    @Override
    public void resetOverlayState() {
        // Posted to rootLayout, so RefreshTask kind 1 runs later from the view's message queue,
        // not during this call.
        binding.rootLayout.post(new RefreshTask(this, 1));

        OverlayFragmentBean bean = getBean();
        RectF lowerRect = bean.leftRect;
        RectF topRect = bean.topRect;
        // Rotates both rects by the negated sortOrder around (0.5, 0.5), in place, so the bean's
        // own rects change; with sortOrder 90, the rect (0.1, 0.2, 0.3, 0.6) maps to the bounding
        // box (0.2, 0.7, 0.6, 0.9).
        if (bean.sortOrder != 0) {
            Matrix animMatrix = new Matrix();
            animMatrix.setRotate(-bean.sortOrder, 0.5f, 0.5f);
            animMatrix.mapRect(lowerRect);
            animMatrix.mapRect(topRect);
        }

        // 读取之前绑定的画布状态
        EditorState state = getEditorState();

        ScanPreviewBinding mainBinding = binding;
        // Clears any points left from earlier; cropRect and bounds take the very RectF objects
        // held by the bean.
        state.points = null;
        state.cropRect = lowerRect;
        state.bounds = topRect;
        mainBinding.setViewModel(state);

        // The message is queued on the current looper, so OverlayHandler handles it after this
        // method returns, after setBackImageVisibility(true) below has run.
        new OverlayHandler(Looper.myLooper()).sendEmptyMessage(100);

        OverlayFragmentBean bean2 = getBean();
        // Both editable views get the same index and the same negated rotation as the rects above.
        binding.lowerImage.setIndex(bean2.overlayId);
        binding.lowerImage.setBackImageVisibility(true);
        binding.centerImage.setIndex(bean2.overlayId);
        binding.lowerImage.setScreenRotate(-bean2.sortOrder);
        binding.centerImage.setScreenRotate(-bean2.sortOrder);
        // scanOverlay uses ClickDispatcher kind 1 and leftImage kind 0; resetAnimations puts the
        // kind 0 listener back after the guide path removes it.
        binding.scanOverlay.setOnClickListener(new ClickDispatcher(this, 1));
        binding.lowerImage.setOnGestureListener(new SimpleGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Reads the field at tap time, so a listener set after this method still gets the
                // tap; returning false leaves the event unconsumed.
                OverlayListener listener = overlayListener;
                if (listener != null) {
                    listener.onTap();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                // Any drag on lowerImage shows filterImage and marks the state saved, which turns
                // isOverlayEnabled true and keeps filterImage visible in showOverlayView's open
                // rest state.
                ViewBindingAdapters.setVisible(binding.filterImage, true);
                EditorState state = getEditorState();
                ScanPreviewBinding mainBinding = binding;
                state.saved = true;
                mainBinding.setViewModel(state);
                return false;
            }
        });

        binding.leftImage.setOnClickListener(new ClickDispatcher(this, 0));
        binding.filterImage.setOnClickListener(new app.template.ui.ClickDispatcher(this, bean2));

        OverlayFragmentBean bean3 = getBean();
        if (bean3 != null) {
            EditorState state3 = getEditorState();
            ScanPreviewBinding binding3 = binding;
            // Copies all five display settings, null values included, unlike onOverlayBound, which
            // skips null fields.
            state3.sourceFrame = bean3.operateType;
            state3.targetFrame = bean3.displayType;
            state3.overlayMode = bean3.openMode;
            state3.filter = bean3.normalMode;
            state3.navigationInfo = bean3.displayMode;
            binding3.setViewModel(state3);
        }
    }

    @Override
    public void onOverlayBound(OverlayFragmentBean bean) {
        // Merges a newly bound bean into the state: each non-null setting replaces the stored one,
        // with side effects for mode, mirror and aspect ratio, then the image is loaded when the
        // condition at the end allows.
        EditorState state = getEditorState();
        PreviewSettings.AlphaLevel sourceFrame = bean.operateType;
        AlphaLevel targetFrame = bean.displayType;
        OverlayAction overlayMode = bean.openMode;
        PreviewMirror filter = bean.normalMode;
        DisplayMode navigationInfo = bean.displayMode;
        CameraSettings.AspectRatio ratio = bean.aspectRatio;

        if (sourceFrame != null) {
            state.sourceFrame = sourceFrame;
        }

        if (targetFrame != null) {
            state.targetFrame = targetFrame;
        }

        if (overlayMode != null) {
            state.overlayMode = overlayMode;
            // The mode also decides at once whether lowerImage is shown.
            updateOperateVisibility(state.overlayMode);
        }

        // Only a changed mirror setting is applied, so binding the same value again neither
        // restarts animations nor flips the face.
        if (filter != null && filter != state.filter) {
            state.filter = filter;
            resetAnimations();
            binding.lowerImage.flipAroundFace();
            // With no bean the rotation counts as 0; for a multiple of 180 the scale goes on X,
            // otherwise on Y.
            if (Optional.ofNullable(getBean()).map(MethodRefs.ROTATION).orElse(0) % 180 == 0) {
                binding.scanOverlay.setScaleX(filter.scale);
            } else {
                binding.scanOverlay.setScaleY(filter.scale);
            }
            // applied being true keeps showOverlayView from starting the guide animation for this
            // state.
            state.applied = true;
        }

        if (navigationInfo != null) {
            state.navigationInfo = navigationInfo;
        }

        if (ratio != null) {
            EditorState state2 = getEditorState();
            if (state2 != null) {
                OverlayFragmentBean bean1 = getBean();
                int extra = bean1.extra;
                float targetRatio = 1.7777778f;
                // The UI ratio comes from bean.extra: 2 gives 1:1, 1 gives 16:9, any other value
                // 4:3; the target ratio is 1:1 for ASPECT_11, 16:9 for ASPECT_16_9 and 4:3 for
                // anything else.
                float uiRatio = extra == 2 ? 1.0f : extra == 1 ? 1.7777778f : 1.3333334f;
                if (ratio == CameraSettings.AspectRatio.ASPECT_11) {
                    targetRatio = 1.0f;
                } else if (ratio != CameraSettings.AspectRatio.ASPECT_16_9) {
                    targetRatio = 1.3333334f;
                }
                // Example: extra 0 and ASPECT_16_9 give 1.7777778 / 1.3333334, about 1.3333; a
                // rect width of 0.6 grows to 0.8, while a width of 0.9 would reach 1.2, so factor
                // becomes 1 / 0.9.
                float factor = targetRatio / uiRatio;
                RectF oldRect = bean1.topRect;
                RectF newRect = new RectF(oldRect);
                float width = newRect.width();
                float height = newRect.height();
                float _height = height * factor;
                // 缩放后超出画布时，限制为铺满画布
                if (width * factor > 1f) {
                    factor = 1f / width;
                } else if (_height > 1f) {
                    factor = 1f / height;
                }
                Matrix scaleMatrix = new Matrix();
                // Scales only horizontally, around the rect's centre: (0.2, 0.3, 0.8, 0.7) with
                // factor 1.3333 becomes (0.1, 0.3, 0.9, 0.7); the bean's topRect is copied first
                // and stays unchanged.
                scaleMatrix.setScale(factor, 1, newRect.centerX(), newRect.centerY());
                scaleMatrix.mapRect(newRect);
                this.binding.rootLayout.post(new RefreshTask(this, 0));
                if (this.binding != null) {
                    TransformativeImageView imageView = this.binding.lowerImage;
                    // Dropping lowerImage's draw and saved matrices and its image rect keeps no
                    // earlier transform; requestLayout then asks for a new measure and layout
                    // pass.
                    if (imageView.drawMatrix != null) {
                        imageView.drawMatrix = null;
                    }

                    if (imageView.savedMatrix != null) {
                        imageView.savedMatrix = null;
                    }
                    imageView.imageRect = new RectF();
                    imageView.requestLayout();

                    ScanPreviewBinding mainBinding = this.binding;
                    // cropRect and bounds share one RectF object.
                    state2.cropRect = newRect;
                    state2.bounds = newRect;
                    mainBinding.setViewModel(state2);
                }
            }
        }

        binding.setViewModel(state);

        String tag = getBean().author;
        // && binds before ||, so the image loads now only when both bitmaps exist or the bean has
        // no author; otherwise onResume starts the scan first.
        if (state.originalBitmap != null && state.editedBitmap != null || TextUtils.isEmpty(tag)) {
            loadOverlayImage();
        }
    }

    /**
     * Shows the cached output file at once; otherwise fetches bean.tag as a file with Glide and
     * shows it when ready, and a failed load is only logged, so nothing is shown.
     */
    public void loadOverlayImage() {
        OverlayFragmentBean bean = getBean();
        final EditorState state = getEditorState();
        File outputFile = state.outputFile;
        // outputFile 在applied时计算，用户选择filter后存在。
        if (outputFile != null) {
            DebugLog.log("MainScanOverlayFragment", "Glide-show");
            showOverlayView(outputFile);
            return;
        }

        DebugLog.log("MainScanOverlayFragment", "Glide-load");
        // submit() starts the load without a view target, so the result only reaches the listener
        // below.
        RequestBuilder<File> requestBuilder = Glide.with(this).asFile().load(bean.tag)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        File outputFile = resource;
                        DebugLog.log("MainScanOverlayFragment", "Glide-load-onResourceReady", outputFile);
                        // Caching the file in the state lets later calls take the direct path
                        // above.
                        state.outputFile = outputFile;
                        binding.setViewModel(state);

                        Runnable detectEvent = () -> {
                            // The page may be taken down while the file loads.
                            if (getView() != null) {
                                showOverlayView(outputFile); // the merged DetectEvent runnable's case for this page
                            }
                        };
                        Activity activity = getActivity();
                        if (activity != null) {
                            // runOnUiThread runs the task at once on the UI thread and posts it
                            // otherwise; with no activity the file stays cached but is not shown.
                            activity.runOnUiThread(detectEvent);
                        }
                        // Returning false leaves Glide to finish the request as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<File> target, boolean isFirstResource) {
                        DebugLog.log("MainScanOverlayFragment", "Glide-load-onLoadFailed", exception);
                        return false;
                    }
                });
        requestBuilder.submit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personGenderGuideShowEnd(GenderGuideEndEvent event) {
        EditorState state = getEditorState();
        DebugLog.log("MainScanOverlayFragment", "showOverlayView", state.navigationInfo);
        if (state.navigationInfo.ordinal() == 1) {
            if (!PreferenceStore.getBoolean("aimc_sp_overlay_image_tips", false)) {
                showTip(getString(R.string.aimc_tips_scan_tap_image_mode));
                PreferenceStore.putBoolean("aimc_sp_overlay_image_tips", true);
            }
        } else {
            if (!PreferenceStore.getBoolean("aimc_sp_overlay_wireframe_tips", false)) {
                showTip(getString(R.string.aimc_tips_scan_tap_wire_frame));
                PreferenceStore.putBoolean("aimc_sp_overlay_wireframe_tips", true);
            }
        }
    }

    public final void showOverlayView(File outputFile) {
        PreviewSettings.OverlayAction open = PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN;
        EditorState state = getEditorState();
        DebugLog.log("MainScanOverlayFragment", "showOverlayView", state.navigationInfo);
        // Needs navigationInfo to be set; ordinal 1 selects image mode, any other value the
        // wireframe display.
        if (state.navigationInfo.ordinal() == 1) {
            TaskHandle viewModel = this.viewModel;
            if (viewModel != null) {
                // The running task is cancelled before the views switch to image mode.
                viewModel.cancel();
            }
            // 停止预先安排好的全部动画
            resetAnimations();
            OverlayFragmentBean bean2 = getBean();
            // 更新图片透明度
            EditorState state2 = getEditorState();
            // Cover opacity by targetFrame: ordinal 0 gives 0x4C, 76 of 255 or about 30%, ordinal
            // 3 full opacity, and other values keep the current alpha.
            switch (state2.targetFrame.ordinal()) {
                case 0:
                    binding.scanOverlay.setImageAlpha(0x4C);
                    break;
                case 3:
                    binding.scanOverlay.setImageAlpha(0xFF);
                    break;
                default:
                    break;
            }
            updateFaceViews(state2.filter);
            // Only scanOverlay may stay visible, and only in open mode; the editable views and
            // filterImage are hidden.
            ViewBindingAdapters.setVisible(binding.scanOverlay, state2.overlayMode == open);
            ViewBindingAdapters.setShown(binding.lowerImage, false);
            ViewBindingAdapters.setVisible(binding.centerImage, false);
            ViewBindingAdapters.setVisible(binding.rightImage, false);
            ViewBindingAdapters.setVisible(binding.filterImage, false);
            loadThumbnail(outputFile, binding.leftImage, -bean2.sortOrder, pickBgColor(state2.sourceFrame));

            RequestBuilder<Bitmap> requestBuilder2 = Glide.with(this).asBitmap().load(bean2.coverPath)
                    .transform(new RotateTransformation(-bean2.sortOrder));
            // BitmapTarget puts the transformed cover into scanOverlay.
            requestBuilder2.into(new BitmapTarget(this));
            // The image-mode tip needs both the unset preference flag and
            // CommonUtils.shouldShowScanGenderTips.
            if (!PreferenceStore.getBoolean("aimc_sp_overlay_image_tips", false) && CommonUtils.shouldShowScanGenderTips()) {
                showTip(getString(R.string.aimc_tips_scan_tap_image_mode));
                PreferenceStore.putBoolean("aimc_sp_overlay_image_tips", true);
            }
        } else {
            DebugLog.log("MainScanOverlayFragment", "showWireFrameView", outputFile);

            OverlayFragmentBean bean1 = getBean();
            final EditorState state1 = getEditorState();
            Bitmap bitmap = null;
            // Background for lowerImage by sourceFrame: ordinal 0 takes the original bitmap, 3 the
            // edited one, and other values give null.
            switch (state1.sourceFrame.ordinal()) {
                case 0:
                    bitmap = state1.originalBitmap;
                    break;
                case 3:
                    bitmap = state1.editedBitmap;
                    break;
                default:
                    break;
            }
            binding.lowerImage.setBackgroundImage(bitmap);
            // lowerImage starts from the state's bounds, centerImage from the crop rect for both
            // its start and rotation positions; both take the bean's face rect and flip flag.
            binding.lowerImage.setInitPosition(state1.bounds);
            binding.lowerImage.setRotationPosition(bean1.rightRect);
            binding.lowerImage.setFacePosition(bean1.bottomRect);

            // 更新透明蒙层的位置信息
            binding.centerImage.setInitPosition(state1.cropRect);
            binding.centerImage.setRotationPosition(state1.cropRect);
            binding.centerImage.setFacePosition(bean1.bottomRect);
            binding.lowerImage.setScreenPositionBeans(state1.points);
            binding.lowerImage.setFlip(bean1.enabled);
            binding.centerImage.setFlip(bean1.enabled);

            updateFaceViews(state1.filter);

            // Without bounds the state counts as applied, so the guide below is skipped.
            if (state1.bounds == null) {
                state1.applied = true;
            }
            // The guide plays only while resumed, once per state because applied is set right
            // away, and never in the closed mode.
            if (isResumed() && !state1.applied && state1.overlayMode != OverlayAction.OVERLAY_OPERATE_CLOSE) {
                GuideEvent flags = new GuideEvent();
                flags.enabled = true;
                // The event with enabled true marks the guide start; WireframeTarget posts enabled
                // false when the cover arrives.
                EventBus.getDefault().post(flags);

                ScanPreviewBinding mainBinding = binding;
                state1.applied = true;
                mainBinding.setViewModel(state1);
                // leftImage ignores taps during the guide; resetAnimations reinstalls its
                // listener.
                binding.leftImage.setOnClickListener(null);
                ViewBindingAdapters.setVisible(binding.scanOverlay, true);
                ViewBindingAdapters.setVisible(binding.centerImage, true);
                ViewBindingAdapters.setShown(binding.lowerImage, false);
                ViewBindingAdapters.setVisible(binding.leftImage, true);
                ViewBindingAdapters.setVisible(binding.rightImage, true);

                OverlayFragmentBean bean2 = getBean();
                EditorState state2 = getEditorState();
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(bean2.coverPath)
                        .transform(new RotateTransformation(-bean2.sortOrder));
                // The target captures the file, state and bean so it can fill the guide views once
                // the cover bitmap is ready.
                requestBuilder.into(new WireframeTarget(this, outputFile, state2, bean2));
            } else {
                // Rest state: lowerImage is shown only in open mode, and filterImage only after a
                // drag has marked the state saved.
                resetAnimations();
                updateOperateVisibility(state1.overlayMode);
                ViewBindingAdapters.setShown(binding.lowerImage, state1.overlayMode == open);
                ViewBindingAdapters.setVisible(binding.scanOverlay, false);
                ViewBindingAdapters.setVisible(binding.rightImage, false);
                ViewBindingAdapters.setVisible(binding.filterImage, state1.saved && state1.overlayMode == open);
                // 加载线框图上的图片
                loadThumbnail(outputFile, binding.lowerImage, 0, pickBgColor(state1.sourceFrame));
                // 加载海报上的图片
                RequestManager requestManager = Glide.with(this);
                String tag = bean1.coverPath;
                // The cover loads as a drawable straight into leftImage, through
                // RotateTransformation with the negated sortOrder.
                requestManager.asDrawable().load(tag)
                        .transform(new RotateTransformation(-bean1.sortOrder)).into(binding.leftImage);
            }
        }
    }

    public final void showTip(String content) {
        View anchor = binding.divider;
        GuideViewWindow window = new GuideViewWindow(getContext());
        window.showAt(anchor, content, 0, 2);
    }

    /**
     * Current group of guide animations; each holder's next field links to the following group,
     * and null means no group is queued.
     */
    public AnimationHolder animationHolder;

    /**
     * 播放预加载的动画集合
     */
    public final void playAnimationSequence() {
        // All animations of a group start together, and only the last one's end advances to the
        // next holder and calls this again; a null holder ends the chain with resetAnimations,
        // while an empty group starts nothing and the chain stops there without a reset.
        AnimationHolder holder = this.animationHolder;
        if (holder != null) {
            List<AnimatedView> items = ((AnimationGroup) holder.group).items;
            final int count = items.size();
            for (int index = 0; index < count; index++) {
                AnimatedView view = items.get(index);
                Animation animation = view.animation;
                view.target.startAnimation(animation);

                if (index >= count - 1) {
                    // 最后一个动画结束后播放下一组
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Advances the field itself, so a later resetAnimations cancels the
                            // group that is now playing.
                            animationHolder = (AnimationHolder) animationHolder.next;
                            playAnimationSequence();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        } else {
            resetAnimations();
        }
    }
    public final void resetAnimations() {
        // Reinstalls the listener the guide path clears, before any view state changes.
        binding.leftImage.setOnClickListener(new ClickDispatcher(this, 0));

        binding.scanOverlay.clearAnimation();
        binding.centerImage.clearAnimation();
        binding.lowerImage.clearAnimation();
        binding.leftImage.clearAnimation();
        binding.rightImage.clearAnimation();

        binding.scanOverlay.setDrawBgOut(true);
        ViewBindingAdapters.setShown(binding.lowerImage, true);
        ViewBindingAdapters.setVisible(binding.centerImage, false);
        ViewBindingAdapters.setVisible(binding.scanOverlay, false);
        ViewBindingAdapters.setVisible(binding.rightImage, false);

        AnimationHolder previous = this.animationHolder;
        if (previous != null) {
            List<AnimatedView> items = ((AnimationGroup) previous.group).items;
            for (AnimatedView animatedView : items) {
                Animation animation = animatedView.animation;
                View target = animatedView.target;
                // The listener goes first because cancel reports an end to it, which would
                // otherwise advance the chain in playAnimationSequence.
                animation.setAnimationListener(null);
                animation.cancel();
                target.clearAnimation();
            }
        }

        // The wireframe tip is shown once, outside image mode, and only when
        // CommonUtils.shouldShowScanGenderTips allows it.
        EditorState tipState = getEditorState();
        // A null navigationInfo counts as outside image mode.
        boolean imageMode = tipState.navigationInfo != null && tipState.navigationInfo.ordinal() == 1;
        if (!imageMode && !PreferenceStore.getBoolean("aimc_sp_overlay_wireframe_tips", false) && CommonUtils.shouldShowScanGenderTips()) {
            showTip(getString(R.string.aimc_tips_scan_tap_wire_frame));
            PreferenceStore.putBoolean("aimc_sp_overlay_wireframe_tips", true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bundle bundle = getArguments();
        // Arguments are handed to BundleCleanup.CONSUMER only when they exist.
        Optional.ofNullable(bundle)
                .ifPresent(BundleCleanup.CONSUMER);

    }

    @Override
    public void onResume() {
        super.onResume();
        OverlayFragmentBean bean = getBean();
        final EditorState state = getEditorState();
        // With an author and either bitmap missing, a scan of the author's source starts instead
        // of loading the image.
        if (!TextUtils.isEmpty(bean.author) &&
                // 若原始海报不存在，
                (state.originalBitmap == null || state.editedBitmap == null)) {
            final EditorState startState = getEditorState();
            String source = getBean().author;
            // 存在素材且海报未加载，且启动监听智能识别流程
            if (!TextUtils.isEmpty(source) && (startState.originalBitmap == null || startState.editedBitmap == null)) {
                if (detector == null) {
                    // The worker is created lazily and kept across resumes.
                    detector = new ScanLineWorker();
                }

                // The listener is replaced on each resume with one bound to this fragment.
                detector.listener = new CallbackDispatcher(this);
                // The measured size is 0 until the first layout pass.
                int width = binding.lowerImage.getMeasuredWidth();
                int height = binding.lowerImage.getMeasuredHeight();
                ScanLineWorker worker = (ScanLineWorker) detector;
                Handler workerHandler = worker.scanHandler;
                // Without a worker handler no request is sent and nothing loads on this resume.
                if (workerHandler != null) {
                    // 取消未处理的扫描请求，按视图尺寸重新提交
                    workerHandler.removeMessages(100);
                    Message message = worker.scanHandler.obtainMessage(100);
                    // ScanRequest is an inner class, so it is created through the worker instance.
                    ScanLineBase.ScanRequest request = worker.new ScanRequest();
                    request.data = source;
                    request.width = width;
                    request.height = height;
                    message.obj = request;
                    worker.scanHandler.sendMessage(message);
                }
            } else {
                updateOperateVisibility(getEditorState().overlayMode);
                loadOverlayImage();
            }
        } else {
            // Bitmaps already present, or no author: the image loads directly.
            loadOverlayImage();
        }
    }

    public final OverlayFragmentBean getBean() {
        // Returns null when the fragment has no arguments; most callers use the result without a
        // null check.
        return (OverlayFragmentBean) Optional.ofNullable(getArguments())
                .map(FieldExtractor.overlayFromBundle)
                .orElse(null);
    }

    public final void loadThumbnail(final File file, final ImageView imageView, int sortOrder, int bgColor) {
        // Builds the drawable from the file through FileSource and sets it on the view, directly
        // on the main thread or posted to the view from other threads.
        ImageRequest request = new FileSource(file);
        request.listener = new ImageListener() {};
        ImageDrawable.clear(imageView);
        if (imageView instanceof ImageView) {
            ImageResult result = request.build();
            ImageDrawable drawable = new ImageDrawable(result.drawable);
            RectF bounds = result.bounds;
            // Left and top are truncated toward zero and right and bottom rounded up, so bounds
            // (10.4, 5.7, 100.2, 50.1) become (10, 5, 101, 51).
            drawable.setBounds((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(result.bounds.bottom));
            // Views are changed only on the main thread, so other threads post through
            // ImageViewTask or BackgroundTask.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.post(new ImageViewTask(request, imageView, drawable));
            }
        } else {
            ImageResult result = request.build();
            ImageDrawable drawable = new ImageDrawable(imageView, result.drawable);
            RectF bounds = result.bounds;
            drawable.setBounds((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(result.bounds.bottom));
            if (Looper.myLooper() == Looper.getMainLooper()) {
                imageView.setBackground(drawable);
            } else {
                imageView.post(new BackgroundTask(request, imageView, drawable));
            }
        }
    }

    public final int pickBgColor(PreviewSettings.AlphaLevel sourceFrame) {
        // Opaque black for ALPHA_OPAQUE, opaque white for any other value, null included.
        return sourceFrame == AlphaLevel.ALPHA_OPAQUE ? 0XFF000000 : 0XFFFFFFFF;
    }

    public final void updateFaceViews(PreviewMirror filter) {
        OverlayFragmentBean bean = getBean();
        // scanOverlay, leftImage and rightImage all get the same mirror and scale.
        applyFlipScale(bean, filter, this.binding.scanOverlay);
        applyFlipScale(bean, filter, this.binding.leftImage);
        applyFlipScale(bean, filter, this.binding.rightImage);
    }

    public final void applyFlipScale(OverlayFragmentBean bean, PreviewMirror filter, View view) {
        // Example: enabled true, sortOrder 90 and scale s give scaleX 1 and scaleY -s; enabled
        // false with sortOrder 180 gives scaleX s and scaleY 1.
        int direction = bean.enabled ? -1 : 1;
        if (bean.sortOrder % 180 == 0) {
            view.setScaleX(direction * filter.scale);
            view.setScaleY(1);
        } else {
            view.setScaleX(1);
            view.setScaleY(direction * filter.scale);
        }
    }

    // -------------------------------------------------------------------------------
    // ------------------------------- Update Layout  -------------------------------
    // -------------------------------------------------------------------------------

    public final void adjustLayoutMargins() {
        // Places leftImage, rightImage and filterImage from the root layout's size, so it needs a
        // laid-out root with a non-zero width.
        final float maxHeight = (float) binding.rootLayout.getHeight(); // The max height of the container
        float maxWidth = (float) binding.rootLayout.getWidth();
        float ratio = (maxHeight + 0) / maxWidth;

        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) binding.leftImage.getLayoutParams();
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) binding.rightImage.getLayoutParams();
        ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams) binding.filterImage.getLayoutParams();

        int leftMargin = 0;
        int rightMargin = DimensionUtils.dpToPx(getContext(), 16);
        int topMargin = DimensionUtils.dpToPx(getContext(), 16);

        // A height-to-width ratio within 0.1 of 16:9 (about 1.778) takes this branch; a 1080 by
        // 1920 root gives exactly 1.778.
        boolean hasNavigationBar = Math.abs(ratio - 16.0f / 9.0f) <= 0.1f;
        if (hasNavigationBar) {
            int screenWidth = DimensionUtils.getScreenWidth(getContext());
            int screenHeight = DimensionUtils.getScreenHeight(getContext());
            // 9图16屏
            int expectedHeight = screenWidth * 16 / 9;
            float padding = getResources().getDimension(R.dimen.ai_space_x4);
            // 获取虚拟按键高度
            float navigationBarHeight = screenHeight - expectedHeight;
            if (navigationBarHeight < 0) {
                navigationBarHeight = 0;
            }
            // 计算差值
            int diff = (int) (DimensionUtils.dpToPx(getContext(), 200) - navigationBarHeight);
            // Adds to the margins already set rather than replacing them.
            leftParams.bottomMargin += diff;
            rightParams.bottomMargin += diff;
            topMargin += (int) padding;
        } else {
            leftParams.bottomMargin = DimensionUtils.dpToPx(getContext(), 16);
            rightParams.bottomMargin = DimensionUtils.dpToPx(getContext(), 16);
        }
        // filterImage gets no left or bottom margin, 16 dp on the right, and the top margin from
        // the branch above.
        bottomParams.setMargins(leftMargin, topMargin, rightMargin, 0);

        binding.leftImage.setLayoutParams(leftParams);
        binding.rightImage.setLayoutParams(rightParams);
        binding.filterImage.setLayoutParams(bottomParams);
    }

    public final void updateOperateVisibility(OverlayAction state) {
        // Any value but OVERLAY_OPERATE_OPEN, null included, hides lowerImage.
        boolean visible = state == PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN;
        ViewBindingAdapters.setShown(binding.lowerImage, visible);
    }

    @Override
    public boolean isOverlayEnabled() {
        // True once a drag on lowerImage has made filterImage visible; PositionFunction kind 0
        // reads this through the pager.
        return ViewBindingAdapters.isVisible(binding.filterImage);
    }

    public class OverlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // In open mode it hides the back image resetOverlayState had just shown; in any other
            // mode it cancels the running task instead.
            if (msg.what == 100) {
                if (getEditorState().overlayMode == OverlayAction.OVERLAY_OPERATE_OPEN) {
                    if (binding.lowerImage.backImageVisible) {
                        binding.lowerImage.setBackImageVisibility(false);
                    }
                } else {
                    TaskHandle viewModel = ScanOverlayFragment.this.viewModel;
                    if (viewModel != null) {
                        viewModel.cancel();
                    }
                }
            }
        }
        public OverlayHandler(Looper looper) {
            super(looper);
        }
    }
}
