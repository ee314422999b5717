/*
 * Runs a camera screen: onCreateView builds the preview layout, the action-bar and navigation
 * child fragments, a pager of overlay tabs, gesture handling and the camera controller. onResume,
 * onHiddenChanged and onStop then start or stop the preview. Preview settings live in the
 * binding's settings model; code reads them through getOverlayState and writes them back with
 * setSettingsModel. An orientation listener snaps the device angle to quarter turns and rotates
 * the icons, the zoom text and the bottom layout to match. Static helpers create the capture
 * controller, shutter sound and photo saver on first use, and onStop and onDestroy release them.
 */
package app.camera.flow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.bean.SelectedCount;
import app.bean.TemplateQuery;
import app.callback.DialogCancelAction;
import app.callback.ValueUpdateTask;
import app.camera.preview.CameraSettings;
import app.camera.preview.KindPredicate;
import app.camera.preview.PreviewMargin;
import app.camera.preview.PreviewSettings;
import app.camera.preview.ValueHolder;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.camera2.PreviewAnalyzer;
import app.camera3.CameraController;
import app.camera3.CameraMessageHandler;
import app.log.DebugLog;
import app.common.DeviceOrientation;
import app.contract.ResultContract;
import app.databinding.CameraMainBinding;
import dialog.DialogBuilder;
import app.dispatch.FieldExtractor;
import app.dispatch.ViewActionConsumer;
import app.event.WireframeResetEvent;
import app.filter2.FilterFragment;
import app.focus.TouchPoint;
import app.functions.MethodRefs;
import app.launch.LaunchArguments;
import app.list.SelectorFunction;
import app.model3.FaceRecord;
import app.photo.PhotoSaver;
import prefs.PreferenceStore;
import app.screen.DimensionUtils;
import app.screen.Settings2;
import app.screen.ViewBindingAdapters;
import app.state.DeviceMode;
import app.template.ui.ClickDispatcher;
import app.ui.adapter.MainTabOverlayPagerAdapter;
import app.ui.base.BaseFragment;
import app.ui.base.FragmentActionConsumer;
import app.ui.base.ViewCleanupConsumer;
import app.util2.CommonUtils;
import app.camera2.CameraViewModel;
import gesture.SimpleGestureListener;
import gesture.TouchTracker;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.ui.RotateTextView;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述 : 快速拍摄Fragment
 */
public class QuickTakeFragment extends BaseFragment {

    /**
     * Created on first call to initPhotoSaver and released in onDestroy when present.
     */
    public PhotoSaver photoSaver;
    /**
     * Set in onCreateView; almost every method dereferences it, so they all require onCreateView
     * to have run first.
     */
    public CameraMainBinding binding;
    public MainActionBarFragment actionBarFragment;
    public MainFragment navigationBarFragment;
    /**
     * showOverlay sets this to null; onStop stops it through FILTER_STOP only while it is
     * non-null.
     */
    public FilterFragment overlayAnimator;
    /**
     * Built in onCreateView or, failing that, in initCameraManager; preview-related methods
     * null-check it before use.
     */
    public CameraController cameraManager;
    public CameraViewModel viewModel;
    public MainTabOverlayPagerAdapter pagerAdapter;
    /**
     * Created once on the first onResume, enabled on every resume and disabled in onPause.
     */
    public OrientationListener orientationListener;
    /**
     * Starts at -1, which equals OrientationEventListener.ORIENTATION_UNKNOWN, so the first real
     * reading always passes the change threshold in onOrientationChanged.
     */
    public int lastOrientation = -1;
    /**
     * Both entries must be granted for onResume to start the preview; requestPermissions asks for
     * the same array.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Linked both ways with cameraManager: the manager's analyzer field points here and this
     * object's cameraInfo points back at the manager.
     */
    public PreviewAnalyzer cameraController;
    /**
     * Built by setupCaptureController and dropped in onStop, so each stop forces a fresh
     * controller on the next setup.
     */
    public app.camera2.CameraController captureController;
    /**
     * Loaded with the shutter click once in setupCaptureController and released and nulled in
     * onDestroy.
     */
    private MediaActionSound shutterSound;

    /**
     * Makes frameFirst visible and removes the filter child fragment. If the pager has tabs, it
     * resets the overlay to normal mode on index 0; otherwise it only notifies overlayListener.
     */
    public void showOverlay() {
        ViewBindingAdapters.setVisible(binding.frameFirst, true);
        removeChildFragment(R.id.filter_main);
        if (pagerAdapter.getItemCount() > 0) {
            PreviewSettings overlayState = getOverlayState();
            // The edited settings are written back with setSettingsModel because getOverlayState
            // may return a new, unattached object.
            overlayState.overlayOperate = PreviewSettings.OverlayMode.OVERLAY_OPERATE_NORMAL;
            overlayState.selectedIndex = 0;
            binding.setSettingsModel(overlayState);
        } else if (null != overlayListener) {
            overlayListener.onOverlayReset();
        }
        //更新缩放视图
        ViewBindingAdapters.setVisible(binding.rotateText, true);
        // After this, onStop has no filter fragment to stop.
        overlayAnimator = null;
    }

    /** The filter panel's confirm: the chosen filter stays on the preview and the panel closes. */
    public static void applyFilters(QuickTakeFragment fragment) {
        fragment.showOverlay();
    }

    /**
     * Host callbacks. In this class, onStop fires onOverlayToggled(true) and showOverlay fires
     * onOverlayReset when the pager is empty.
     */
    public interface OverlayListener {
        void onOverlayToggled(boolean shown);

        void onCaptureStarted();

        void onOverlayReset();

        void onCameraReady();
    }

    /**
     * May be null; every call site in this class checks it first.
     */
    public OverlayListener overlayListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, container, false);
        //订阅eventBus
        EventBus.getDefault().register(this);
        // Launch type 1 or 2 maps to 0, type 3 to 2, and type 4 or 5 to 1. Any other type, missing
        // arguments or an empty extraction gives 0; for example, type 4 becomes 1.
        int type = (int) Optional.ofNullable(getArguments())
                .map(SelectorFunction.QUICK_TAKE_ARGUMENTS)
                .map(FieldExtractor.itemC)
                .map(launchData -> {
                    switch (((app.launch.TemplateFilter) launchData).type) {
                        case 1:
                        case 2:
                            return 0;
                        case 3:
                            return 2;
                        case 4:
                        case 5:
                            return 1;
                    }
                    return 0;
                })
                .orElse(0);
        // The mapped index reaches the action bar as SelectedCount.count under
        // "key_action_bar_argument".
        SelectedCount actionBarArgument = new SelectedCount();
        actionBarArgument.count = type;
        //构建关联ActionBar的Fragment
        actionBarFragment = new MainActionBarFragment();
        Bundle argumentTypeBundle = new Bundle();
        argumentTypeBundle.putSerializable("key_action_bar_argument", actionBarArgument);
        actionBarFragment.setArguments(argumentTypeBundle);
        actionBarFragment.callback = new ActionBarCallback(this);
        //通过Fragment管理,将Fragment添加到界面当中
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction actionBarTransaction = childFragmentManager.beginTransaction();
        actionBarTransaction.replace(R.id.action_bar_main, actionBarFragment);
        actionBarTransaction.commit();
        // Null when there are no arguments or when the extractor yields null, because Optional.map
        // turns a null result into empty.
        LaunchArguments launchArguments = (LaunchArguments) Optional.ofNullable(getArguments())
                .map(FieldExtractor.quickTakeArgs)
                .orElse(null);
        TemplateQuery navigationArgument = new TemplateQuery();
        //如果没有保存下来的变量,设置默认值
        if (null != launchArguments) {
            navigationArgument.pageIndex = launchArguments.mode;
            navigationArgument.filter = launchArguments.filter;
            navigationArgument.tagIds = launchArguments.tagIds;
            navigationArgument.selectedOnly = launchArguments.selectedOnly;
        } else {
            // Without launch arguments only the page index is set, to 1; filter, tags and
            // selectedOnly keep their defaults.
            navigationArgument.pageIndex = 1;
        }
        //创建底部Fragment
        navigationBarFragment = new MainFragment();
        Bundle argumentNavigationBuilder = new Bundle();
        argumentNavigationBuilder.putSerializable("key_navigation_bar_show_type", navigationArgument);
        navigationBarFragment.setArguments(argumentNavigationBuilder);
        navigationBarFragment.listener = new MainTabListener(this);
        FragmentManager navigationFragmentManager = getChildFragmentManager();
        FragmentTransaction navigationTransaction = navigationFragmentManager.beginTransaction();
        navigationTransaction.replace(R.id.navigation_bar_main, navigationBarFragment);
        navigationTransaction.commit();
        // Scoped to this fragment, so the ViewModel survives configuration changes of this
        // fragment only.
        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        binding.dividerThird.setOnClickListener(new QuickTakeClickListener(this, 0));
        PreviewSettings overlayVisibility = getOverlayState();
        binding.setSettingsModel(overlayVisibility);
        //初始化ViewPager并设置Adapter
        pagerAdapter = new MainTabOverlayPagerAdapter(this);
        pagerAdapter.listener = new ScreenSwitchTracker(this, overlayVisibility);

        // Keeps up to three pages on either side alive; user swiping is disabled, so pages change
        // only from code.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setUserInputEnabled(false);
        binding.pager.setAdapter(pagerAdapter);
        binding.rotateImageSecond.setOnClickListener(new QuickTakeClickListener(this, 2));
        binding.rotateImageFirst.setOnClickListener(new ClickDispatcher(this, overlayVisibility));
        binding.rotateText.setOnClickListener(new QuickTakeClickListener(this, 3));
        CameraMainBinding binding1 = binding;
        Context context = getContext();
        // Preview height is the smaller of width*4/3 and screen height minus dp32 and dp16.
        // Example at density 3: width 1080 gives 1440; a 1500 px screen gives 1500-96-48=1356, so
        // 1356 is used.
        int phoneScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int previewViewHeight = (int) (context.getResources().getDisplayMetrics().heightPixels - DimensionUtils.getFloatResource(context, R.dimen.dp32) - DimensionUtils.getFloatResource(context, R.dimen.dp16));
        int previewShowHeight = phoneScreenWidth * 4 / 3;
        PreviewMargin model = new PreviewMargin();
        model.topMargin = (int) (0 + DimensionUtils.getFloatResource(context, R.dimen.dp32));
        model.overlayTopMargin = (int) DimensionUtils.getFloatResource(context, R.dimen.dp32);
        model.overlayBottomMargin = (int) DimensionUtils.getFloatResource(context, R.dimen.dp16);
        if (previewShowHeight <= previewViewHeight) {
            model.previewHeight = previewShowHeight;
        } else {
            model.previewHeight = previewViewHeight;
        }
        model.bottomMargin = 0;
        binding1.setCameraModel(model);
        binding.previewOverlay.setPreviewOverlayCallback(new PreviewOverlaySource(this));
        binding.cameraView.setCameraCallback(new PreviewFrameCallback(this));
        binding.filterSecond.setOnClickListener(new QuickTakeClickListener(this, 1));
        cameraController = new PreviewAnalyzer(getContext(), binding);
        // Single taps go to mOnDoubleTapListener for tap-to-focus, and scale gestures go to the
        // TouchTracker; PinchZoomTouchListener feeds both from previewOverlay.
        GestureDetector singleGestureListener = new GestureDetector(getContext(), new SimpleGestureListener());
        singleGestureListener.setOnDoubleTapListener(mOnDoubleTapListener);
        TouchTracker onScaleGestureListener = new TouchTracker();
        onScaleGestureListener.listener = new TemplateUseCallback(this, 0);
        binding.previewOverlay.setOnTouchListener(new PinchZoomTouchListener(singleGestureListener, onScaleGestureListener));
        // 初始化相机管理器
        cameraManager = new CameraController(requireAppActivity(), binding.cameraView, Settings2.defaultText);
        // Uses the LAUNCH_ARGUMENT_C extractor but the same type-to-index table as above; the
        // result drives selectedIndex, the layout constraints and the camera's aspect ratio.
        int aspectRatio = (int) Optional.ofNullable(getArguments())
                .map(SelectorFunction.QUICK_TAKE_ARGUMENTS)
                .map(SelectorFunction.LAUNCH_ARGUMENT_C)
                .map(launchData -> {
                    switch (((app.launch.TemplateFilter) launchData).type) {
                        case 1:
                        case 2:
                            return 0;
                        case 3:
                            return 2;
                        case 4:
                        case 5:
                            return 1;
                    }
                    return 0;
                })
                .orElse(0);
        PreviewSettings aspectSettings = getOverlayState();
        aspectSettings.selectedIndex = aspectRatio;
        binding.setSettingsModel(aspectSettings);
        // Also sets DeviceMode.mode, which startPreview later sets again from the manager's mode.
        updateLayoutForRatio(aspectRatio);
        DebugLog.log("opencamera", "initCameraManager", "aspectRatio", aspectRatio);
        cameraManager.setAspectRatio(aspectRatio);
        // The manager and the analyzer reference each other, so both links are set here before any
        // preview starts.
        cameraManager.analyzer = cameraController;
        cameraManager.resolutionChanged = true;
        cameraManager.listener = new CameraStateListener(this);
        cameraController.cameraInfo = cameraManager;
        DebugLog.log(PreviewAnalyzer.TAG, "prepareModel---init");
        cameraController.listener = new ActivityContextProvider(this);
        DebugLog.log("QuickTakeFragment", "life_cycle", "onCreateView");
        // The result callback is empty; the launcher is only kept in the field.
        permissionLauncher = registerForActivityResult(new ResultContract(1), isGranted -> {
        });
        // Permissions are requested here only when this preference is true; it defaults to false.
        if (PreferenceStore.getBoolean("aimc_sp_guide_tips", false)) {
            requestPermissions();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("QuickTakeFragment", "life_cycle", "onResume", isHidden());
        if (!isHidden()) {
            Context context = getContext();
            String[] anArray = PERMISSIONS;
            // 权限列表为空时视为未授权
            final boolean allGranted = !CommonUtils.isEmptyArray(anArray)
                    && Arrays.stream(anArray).allMatch(permission ->
                    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            );
            if (allGranted) {
                ViewBindingAdapters.setVisible(binding.dividerThird, false);
                if (null != cameraManager) {
                    startPreview();
                    updateZoomText(1.0f);
                    Optional.ofNullable(actionBarFragment)
                            .ifPresent(ViewActionConsumer.LIST_CLEAR);
                } else {
                    // Runs once the main looper's queue is idle.
                    Looper.getMainLooper().getQueue().addIdleHandler(new IdleQueueHandler(this, 1));
                }
            } else {
                ViewBindingAdapters.setVisible(binding.dividerThird, true);
            }
        }
        //开启方向监听
        if (orientationListener == null) {
            orientationListener = new OrientationListener(getContext());
        }
        orientationListener.enable();
    }

    /**
     * Does nothing without a manager. Aspect mode 2 (1:1) sets DeviceMode 2 and any other mode
     * sets 1; initialSetup is raised before setupCamera is called.
     */
    public final void startPreview() {
        if (null != cameraManager) {
            DeviceMode.mode = cameraManager.aspectRatioMode == 2 ? 2 : 1;
            cameraManager.initialSetup = true;
            cameraManager.setupCamera();
        }
    }

    /**
     * 根据选择的宽高比动态调整布局约束
     *
     * @param type 宽高比类型：0为3:4，1为9:16，2为1:1
     */
    public final void updateLayoutForRatio(int type) {
        DeviceMode.mode = type == 2 ? 2 : 1;
        CameraMainBinding columnsBinding = binding;
        PreviewSettings settings = getOverlayState();
        columnsBinding.setSettingsModel(settings);
        // Cloning captures topLayout's current constraints; divider_first's edits take effect only
        // at applyTo below.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.topLayout);
        // The copy constructor gives editable params; the views keep their old params until
        // setLayoutParams is called.
        ConstraintLayout.LayoutParams cameraViewParams = new ConstraintLayout.LayoutParams(binding.cameraView.getLayoutParams());
        ConstraintLayout.LayoutParams dividerFirstParams = new ConstraintLayout.LayoutParams(binding.dividerFirst.getLayoutParams());
        ConstraintLayout.LayoutParams toolbarLayoutParams = new ConstraintLayout.LayoutParams(binding.toolbarLayout.getLayoutParams());
        toolbarLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        toolbarLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        toolbarLayoutParams.endToEnd = R.id.divider_first;
        // In every ratio, divider_first sits above divider_third and spans topLayout horizontally.
        constraintSet.connect(R.id.divider_first, ConstraintSet.BOTTOM, R.id.divider_third, ConstraintSet.TOP);
        constraintSet.connect(R.id.divider_first, ConstraintSet.START, R.id.top_layout, ConstraintSet.START);
        constraintSet.connect(R.id.divider_first, ConstraintSet.END, R.id.top_layout, ConstraintSet.END);
        cameraViewParams.bottomToTop = R.id.divider_third;
        cameraViewParams.startToStart = R.id.top_layout;
        cameraViewParams.endToEnd = R.id.top_layout;
        // For 1:1 and 3:4 the divider's top hangs below the action bar; for 9:16 it starts at the
        // top of the layout. The toolbar is pinned to the divider's bottom only for 1:1; otherwise
        // it sits above the navigation bar.
        if (type == 2) {
            // 1:1比例
            cameraViewParams.topToBottom = R.id.action_bar_main;
            constraintSet.setDimensionRatio(R.id.divider_first, "1:1");
            constraintSet.connect(R.id.divider_first, ConstraintSet.TOP, R.id.action_bar_main, ConstraintSet.BOTTOM);
            dividerFirstParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            dividerFirstParams.height = DimensionUtils.dpToPx(getContext(), 200.0f);
            toolbarLayoutParams.bottomToBottom = R.id.divider_first;
        } else if (type == 0) {
            // 3:4比例
            cameraViewParams.topToBottom = R.id.action_bar_main;
            constraintSet.setDimensionRatio(R.id.divider_first, "3:4");
            constraintSet.connect(R.id.divider_first, ConstraintSet.TOP, R.id.action_bar_main, ConstraintSet.BOTTOM);
            dividerFirstParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            dividerFirstParams.height = DimensionUtils.dpToPx(getContext(), 200.0f);
            toolbarLayoutParams.bottomToTop = R.id.navigation_bar_main;
        } else {
            // 9:16比例：DividerFirst高度为屏幕剩余高度
            cameraViewParams.topToTop = R.id.top_layout;
            constraintSet.setDimensionRatio(R.id.divider_first, "9:16");
            constraintSet.connect(R.id.divider_first, ConstraintSet.TOP, R.id.top_layout, ConstraintSet.TOP);
            dividerFirstParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            int width = DimensionUtils.getScreenWidth(getContext());
            int height = DimensionUtils.getScreenHeight(getContext());
            // Example: a 1080x2340 screen gives a camera height of 1920 and a divider height of
            // 420. A screen 1800 tall gives -120, which is clamped to 1 px.
            int totalHeightOfCamera = width * 16 / 9;
            getResources().getDimension(R.dimen.dp32);
            float marginBottom = height - totalHeightOfCamera;
            dividerFirstParams.height = (int) (marginBottom <= 1.0f ? 1.0f : marginBottom);
            toolbarLayoutParams.bottomToTop = R.id.navigation_bar_main;
        }
        dividerFirstParams.startToStart = R.id.top_layout;
        dividerFirstParams.endToEnd = R.id.top_layout;
        dividerFirstParams.bottomToBottom = R.id.top_layout;
        // The constraint set is applied first, then the copied params are set on the divider and
        // the toolbar.
        constraintSet.applyTo(binding.topLayout);
        binding.dividerFirst.setLayoutParams(dividerFirstParams);
        // The toolbar gets an 8dp end gap from both calls and a 12dp bottom margin.
        toolbarLayoutParams.setMarginEnd(DimensionUtils.dpToPx(getContext(), 8.0f));
        toolbarLayoutParams.setMargins(0, 0, DimensionUtils.dpToPx(getContext(), 8.0f),
                DimensionUtils.dpToPx(getContext(), 12.0f));
        binding.toolbarLayout.setLayoutParams(toolbarLayoutParams);
    }

    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Collects each permission's rationale and granted flags from RxPermissions. Once the stream
     * completes, it shows a non-cancelable dialog if any permission was denied. onError is empty,
     * so an error shows no dialog.
     */
    public final void requestPermissions() {
        final List<Boolean> shouldShowRequestPermissionRationales = new ArrayList<>();
        final List<Boolean> grantResults = new ArrayList<>();
        // 使用RxPermissions申请权限
        new RxPermissions(this)
                .requestEach(PERMISSIONS)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // 不处理订阅
                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {
                        shouldShowRequestPermissionRationales.add(permission.shouldShowRequestPermissionRationale);
                        grantResults.add(permission.granted);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        boolean shouldRationale = false;
                        // True when any permission can still show a rationale; PairedAction
                        // receives this flag to decide its confirm behaviour.
                        for (Boolean aBoolean : shouldShowRequestPermissionRationales) {
                            if (aBoolean) {
                                shouldRationale = true;
                                break; // 一旦发现一个true，可以提前退出循环
                            }
                        }
                        // 检查是否所有权限都被授予
                        boolean allPermissionsGranted = true;
                        // Stays true when nothing was emitted, so no dialog appears in that case.
                        for (Boolean aBoolean : grantResults) {
                            if (!aBoolean) {
                                allPermissionsGranted = false;
                                break; // 一旦发现一个false，可以提前退出循环
                            }
                        }
                        if (!allPermissionsGranted) {
                            String string = getString(R.string.string_title_permission_authorization);
                            String message = getString(R.string.string_permission_authorization_detail);
                            String action = getString(R.string.string_have_go_to_open);
                            String url = getString(R.string.string_go_to_official_website);
                            // FaceRecord carries the dialog text: label is the title, path the
                            // message, name the action text and uri the website string.
                            FaceRecord dialogContent = new FaceRecord();
                            dialogContent.label = string;
                            dialogContent.path = message;
                            dialogContent.name = action;
                            dialogContent.uri = url;
                            dialogContent.size = 2;
                            DialogBuilder dialog = DialogBuilder.newInstance(dialogContent);
                            dialog.confirmListener = new PairedAction(QuickTakeFragment.this, dialog, shouldRationale);
                            dialog.cancelListener = new DialogCancelAction(QuickTakeFragment.this, dialog);
                            // Not cancelable, so the dialog closes only through its confirm or
                            // cancel listener.
                            dialog.setCancelable(false);
                            QuickTakeFragment.this.showDialog(dialog);
                        }
                    }
                });
    }

    /**
     * Reads an enabled flag through the overlay-mode chain, with false when any step is empty.
     * When the flag is set, it shows previewOverlay and puts the analyzer in mode 0. The hint
     * animation on borderLayout runs either way.
     */
    public final void playHintAnimation() {
        boolean shouldShowHint = (boolean) Optional.ofNullable(getOverlayState())
                .map(SelectorFunction.PREVIEW_OVERLAY_MODE)
                .map(FieldExtractor.innerRecord)
                .map(MethodRefs.ENABLED_FLAG)
                .orElse(false);
        if (shouldShowHint) {
            ViewBindingAdapters.setVisible(binding.previewOverlay, true);
            if (null != cameraController) {
                cameraController.setMode(0);
            }
        }
        Animation hintAnim = AnimationUtils.loadAnimation(getContext(), R.anim.local_media_base_listview_showheaderitem_animation);
        hintAnim.setAnimationListener(new PagerAnimationListener(this));
        binding.borderLayout.startAnimation(hintAnim);
    }

    /**
     * Whole ratios print as integers with letter spacing 0.2, others as the float with no spacing.
     * Example: 1.0 gives "1x"; 1.5 gives 15%10=5, so "1.5x".
     */
    public final void updateZoomText(float zoomRatio) {
        if ((zoomRatio * 10.0f) % 10 == 0) {
            binding.rotateText.setText(String.format("%sx", (int) zoomRatio));
            binding.rotateText.setLetterSpacing(0.2f);
        } else {
            binding.rotateText.setText(String.format("%sx", zoomRatio));
            binding.rotateText.setLetterSpacing(0.0f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消订阅eventBus
        EventBus.getDefault().unregister(this);
        DebugLog.log("QuickTakeFragment", "onDestroy");
        Optional.ofNullable(photoSaver).ifPresent(ViewCleanupConsumer.RELEASE_SESSION);
        if (null != shutterSound) {
            shutterSound.release();
            shutterSound = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetWireframeTransform(WireframeResetEvent data) {
        int currentPosition = binding.pager.getCurrentItem();
        int index = pagerAdapter.getCurrentPosition(currentPosition);
        PreviewSettings visibility = getOverlayState();
        Optional.of(visibility)
                .filter(new KindPredicate(index, 5))
                .map(new RangeFunction(currentPosition, index, 0))
                .ifPresent(new PagerCallback(this, visibility, currentPosition, index, 0));
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.log("QuickTakeFragment", "life_cycle", "onStop");
        if (null != cameraManager) {
            cameraManager.startCamera();
        }
        if (null != captureController) {
            // The listener is cleared under the class-wide lock, so this does not happen in the
            // middle of a block synchronized on app.camera2.CameraController.class.
            synchronized (app.camera2.CameraController.class) {
                captureController.listener = null;
            }
            // With the field null, the next setupCaptureController builds a new controller.
            captureController = null;
            binding.strokeText.setVisibility(View.GONE);
        }
        if (null != overlayListener) {
            overlayListener.onOverlayToggled(true);
        }
        Optional.ofNullable(navigationBarFragment)
                .ifPresent(ViewCleanupConsumer.RELEASE_MAIN_BINDING);
        Optional.ofNullable(overlayAnimator)
                .ifPresent(FragmentActionConsumer.FILTER_STOP);
        Optional.ofNullable(cameraController)
                .ifPresent(ViewActionConsumer.SENSOR_RELEASE);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.log("QuickTakeFragment", "life_cycle", "onHiddenChanged", hidden);
        if (hidden) {
            if (null != cameraManager) {
                cameraManager.startCamera();
            }
        } else {
            if (null != cameraManager) {
                startPreview();
                Optional.ofNullable(actionBarFragment)
                        .ifPresent(ViewActionConsumer.SENSOR_STOP);
            } else {
                Looper.getMainLooper().getQueue().addIdleHandler(new IdleQueueHandler(this, 0));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.log("QuickTakeFragment", "life_cycle", "onPause");
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Applies a 50-degree change threshold to raw sensor angles, snaps accepted readings to
     * quarter turns, and on a change rotates the icons, zoom text, child fragments and bottom
     * layout.
     */
    public class OrientationListener extends OrientationEventListener {
        // outer fragment, for consumers that run outside this class
        public final QuickTakeFragment owner = QuickTakeFragment.this;

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown readings are skipped; known ones update DeviceOrientation.current before the
            // threshold check.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            DeviceOrientation.current = orientation;
            int newValue;
            // Compares against the last snapped angle by circular distance. With last 0, a reading
            // of 30 or 340 (distance 20) keeps 0, while 60 is accepted.
            boolean isAllowedDegree = QuickTakeFragment.this.lastOrientation == ORIENTATION_UNKNOWN ||
                    Math.min(Math.abs(orientation - QuickTakeFragment.this.lastOrientation), 360 - Math.abs(orientation - QuickTakeFragment.this.lastOrientation)) >= 50;
            if (isAllowedDegree) {
                // Rounds to the nearest quarter turn: 60 gives 105/90*90=90, and 316 gives
                // 361/90*90=360, which becomes 0.
                int iResultOrientation = ((orientation + 45) / 90 * 90) % 360;
                newValue = iResultOrientation;
            } else {
                newValue = QuickTakeFragment.this.lastOrientation;
            }
            if (QuickTakeFragment.this.lastOrientation != newValue) {
                QuickTakeFragment.this.lastOrientation = newValue;
                QuickTakeFragment.this.binding.rotateImageFirst.setDegree(newValue, true);
                QuickTakeFragment.this.binding.rotateImageSecond.setDegree(QuickTakeFragment.this.lastOrientation, true);
                // 计算缩放文字旋转动画的目标角度与方向
                RotateTextView rotateText = QuickTakeFragment.this.binding.rotateText;
                int degree = QuickTakeFragment.this.lastOrientation;
                // Normalizes into 0..359; the negative branch adds 360 after the remainder.
                int targetDegree = degree >= 0 ? degree % 360 : degree % 360 + 360;
                if (targetDegree != rotateText.targetDegree) {
                    rotateText.targetDegree = targetDegree;
                    rotateText.startDegree = rotateText.currentDegree;
                    long startTime = rotateText.animStartTime = AnimationUtils.currentAnimationTimeMillis();
                    // Picks the shorter direction, with diff kept in -179..180. Example: from 0 to
                    // 270 gives 270, then -90, so the text turns counterclockwise for
                    // 90*1000/270=333 ms, a rate of 270 degrees per second.
                    int diff = rotateText.targetDegree - rotateText.currentDegree;
                    if (diff < 0) {
                        diff += 360;
                    }
                    if (diff > 180) {
                        diff -= 360;
                    }
                    rotateText.clockwise = diff >= 0;
                    rotateText.animEndTime = startTime + Math.abs(diff) * 1000 / 270;
                    rotateText.postInvalidate();
                }
                // Each child fragment is notified through OrientationConsumer, variant 0 for
                // navigation and 1 for the action bar.
                Optional.ofNullable(QuickTakeFragment.this.navigationBarFragment)
                        .ifPresent(new OrientationConsumer(this, 0));
                Optional.ofNullable(QuickTakeFragment.this.actionBarFragment)
                        .ifPresent(new OrientationConsumer(this, 1));
                rotatePreview(QuickTakeFragment.this, QuickTakeFragment.this.lastOrientation);
            }
        }
    }

    /**
     * Rotates bottomLayout opposite to the device, (360-angle)%360 around its centre, so 90
     * becomes 270. Sideways angles get equal top and bottom padding; 0 and 180 get a top padding
     * that depends on the angle and the aspect ratio.
     */
    public static void rotatePreview(QuickTakeFragment fragment, int lastOrientation) {

        CameraSettings.AspectRatio ratio_16_9 = CameraSettings.AspectRatio.ASPECT_16_9;
        //设备逆向旋转正向
        lastOrientation = (360 - lastOrientation) % 360;

        int width = fragment.binding.bottomLayout.getWidth();//父节点的宽度
        int height = fragment.binding.bottomLayout.getHeight();//父节点的高度

        fragment.binding.bottomLayout.setPivotX(width / 2.0f);
        fragment.binding.bottomLayout.setPivotY(height / 2.0f);

        //旋转父节点
        fragment.binding.bottomLayout.setRotation(lastOrientation);
        //旋转非0=90，180时
        if (lastOrientation % 180 != 0) {
            //重新获取父节点高度
            int height1 = fragment.binding.bottomLayout.getHeight();
            // getWidth and getHeight ignore setRotation, so this uses the unrotated size. For
            // example, width 400 and height 600 give 100 px of top and bottom padding.
            int offset = (height1 - fragment.binding.bottomLayout.getWidth()) / 2;
            //上下padding设置偏移值
            fragment.binding.bottomLayout.setPadding(0, offset, 0, offset);
        } else {
            // Falls back to 4:3 when there is no action bar or it returns no ratio.
            CameraSettings.AspectRatio aspectRatio = Optional.ofNullable(fragment.actionBarFragment)
                    .map(MethodRefs.ASPECT_RATIO)
                    .orElse(CameraSettings.AspectRatio.ASPECT_43);
            int paddingTop = 0;
            int padding_28 = DimensionUtils.dpToPx(fragment.getContext(), 28.0f);
            int padding_24 = DimensionUtils.dpToPx(fragment.getContext(), 24.0f);
            if (lastOrientation == 180) {
                // At 180 degrees with a 300 px layout at density 3: 300-84-72=144, and 16:9
                // subtracts dp32 (96) to leave 48; the int cast truncates.
                paddingTop = fragment.binding.bottomLayout.getHeight() - padding_28 - padding_24;
                //比例为16:9时
                if (aspectRatio == ratio_16_9) {
                    paddingTop -= fragment.getResources().getDimension(R.dimen.dp32);
                }
            } else {
                if (aspectRatio == ratio_16_9) {
                    paddingTop += fragment.getResources().getDimension(R.dimen.dp32);
                }
            }
            fragment.binding.bottomLayout.setPadding(0, paddingTop, 0, 0);
        }
    }

    /**
     * 初始化拍照Manager
     */
    public static void setupCaptureController(QuickTakeFragment fragment) {
        // Builds the controller only when none exists, binds it to the view binding, loads the
        // shutter sound once and attaches TakePhotoProcess. The countdown is seeded from the
        // timer's seconds when a timer is set; otherwise it keeps the controller's own value.
        if (null == fragment.captureController) {
            fragment.captureController = new app.camera2.CameraController();
            fragment.captureController.activityRef = fragment.binding;
            if (null == fragment.shutterSound) {
                fragment.shutterSound = new MediaActionSound();
                fragment.shutterSound.load(MediaActionSound.SHUTTER_CLICK);
            }
            CameraSettings.TimerMode timerMode = fragment.getOverlayState().timer;
            if (null != timerMode) {
                AtomicInteger countDown = fragment.captureController.pendingCount;
                if (null != countDown) {
                    countDown.set(timerMode.seconds);
                }
            }
            fragment.captureController.listener = new TakePhotoProcess(fragment);
        }
    }

    /**
     * 获取当前OverlayState
     *
     * @return OverlayState
     */
    public final PreviewSettings getOverlayState() {
        return Optional.ofNullable(binding.settingsModel)
                .orElse(new PreviewSettings());
    }

    /**
     * Switches the overlay to hide mode and selects the manager's aspect mode; requires
     * cameraManager to be non-null.
     */
    public static void hideOverlay(QuickTakeFragment fragment) {
        CameraMainBinding mainBinding = fragment.binding;
        PreviewSettings overlayState = fragment.getOverlayState();
        overlayState.overlayOperate = PreviewSettings.OverlayMode.OVERLAY_OPERATE_HIDE;
        overlayState.selectedIndex = fragment.cameraManager.aspectRatioMode;
        mainBinding.setSettingsModel(overlayState);
    }

    /**
     * Puts the analyzer in mode 2 and drops its pending 103 messages. It posts a UI update with
     * count 2 when attached to an activity, then resets the first icon's rotation and pager state
     * and sets the analyzer's pending count to 1.
     */
    public static void resetPreview(QuickTakeFragment fragment) {
        if (null != fragment.cameraController) {
            fragment.cameraController.setMode(2);
            PreviewAnalyzer analyzer = fragment.cameraController;
            // The face status and the last prompt code are cleared together, so the next result
            // prompts again.
            if (null != analyzer.faceStatus) {
                analyzer.faceStatus = null;
                analyzer.state = 0;
            }
            Handler analyzerHandler = analyzer.uiHandler;
            if (null != analyzerHandler) {
                analyzerHandler.removeMessages(103);
            }
        }
        ValueHolder holder = new ValueHolder();
        holder.count = 2;
        ValueUpdateTask uiTask = new ValueUpdateTask(fragment, holder);
        Activity activity = fragment.getActivity();
        if (null != activity) {
            activity.runOnUiThread(uiTask);
        }
        fragment.binding.rotateImageFirst.setDegree(DeviceOrientation.getRotation(), true);
        PreviewSettings state = fragment.getOverlayState();
        Optional.of(state)
                .map(MethodRefs.SETTINGS_STATE)
                .ifPresent(new PagerStateConsumer(fragment, state, 1));
        if (null != fragment.cameraController) {
            fragment.cameraController.pendingCount.set(1);
        }
    }

    /**
     * A confirmed single tap becomes a focus request on the camera manager's handler thread.
     * Double taps return false and are not consumed; cameraManager must be non-null.
     */
    public GestureDetector.OnDoubleTapListener mOnDoubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            DebugLog.log("QuickTakeFragment", "mOnDoubleTapListener", "onSingleTapConfirmed", e.getX(), e.getY());
            DebugLog.log("QuickTakeFragment", "faceAppear", "click");
            TouchPoint touchPoint = new TouchPoint();
            touchPoint.x = e.getX();
            touchPoint.y = e.getY();
            touchPoint.fromFace = false;
            // 交由相机线程处理点击对焦
            CameraController manager = cameraManager;
            // The handler thread is started on the first tap if the manager has none yet.
            if (manager.handler == null) {
                manager.handlerThread = new HandlerThread("camera_manager");
                manager.handlerThread.start();
                manager.handler = new CameraMessageHandler(manager, manager.handlerThread.getLooper());
            }
            Handler handler = manager.handler;
            if (handler != null) {
                // Drops any earlier tap still queued, so only the latest point is focused.
                handler.removeMessages(100);
                Message message = manager.handler.obtainMessage(100);
                message.obj = touchPoint;
                manager.handler.sendMessage(message);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
            return false;
        }
    };

    /**
     * Repeated calls keep the first saver and its ResultDispatcher listener.
     */
    public static void initPhotoSaver(QuickTakeFragment fragment) {
        // The saver is created once per fragment. onDestroy releases it if it exists.
        if (null == fragment.photoSaver) {
            fragment.photoSaver = new PhotoSaver();
            fragment.photoSaver.listener = new ResultDispatcher(fragment);
        }
    }

    /**
     * Builds the camera manager if onCreateView has not (same setup as there), then starts the
     * preview. Run from IdleQueueHandler when the preview start had to wait.
     */
    public final void initCameraManager() {
        // The aspect ratio comes from the current selectedIndex rather than the launch arguments,
        // and the back-link is set only when the analyzer exists.
        if (null == cameraManager) {
            cameraManager = new CameraController(requireAppActivity(), binding.cameraView, Settings2.defaultText);
            cameraManager.setAspectRatio(getOverlayState().selectedIndex);
            cameraManager.analyzer = cameraController;
            cameraManager.resolutionChanged = true;
            cameraManager.listener = new CameraStateListener(this);
            if (null != cameraController) {
                cameraController.cameraInfo = cameraManager;
            }
        }
        startPreview();
    }

    /**
     * Ends the saved-photo fly animation: the thumbnail image stops and is hidden again.
     */
    public static void resetThumbnailAnimation(QuickTakeFragment fragment) {
        fragment.binding.filterFirst.clearAnimation();
        fragment.binding.filterFirst.setVisibility(View.GONE);
    }

    /**
     * Shows a dialog fragment over this fragment (BaseFragment.attachFragment).
     */
    public final void showDialog(androidx.fragment.app.DialogFragment dialog) {
        attachFragment(dialog);
    }
}
