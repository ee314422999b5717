/*
 * Hosts the camera home screen. onCreate builds the layout and both view models, prepares two page
 * items from the launch arguments, and either starts a first-run guide or wires the tab clicks
 * directly. It then shows the quick-take fragment and observes a version-check request. The guide
 * is a linked chain of AnimationHolder steps held in guideState: each showGuide call handles the
 * current step and moves to the next, and an exhausted chain restores the views and posts
 * GuideFinishEvent. quickTakeListener lets the quick-take fragment hide or restore the tabs, and
 * close the guide overlay once the camera is ready. EventBus registration spans onCreate to
 * onDestroy, so logout events re-show the quick-take fragment.
 */
package com.renbelor.aicamera.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import api.RequestParams;
import app.callbacks2.CameraClickListener;
import app.callbacks2.MainCameraObserver;
import app.callbacks2.OptionalConsumers;
import app.callbacks2.PopupDismissListener;
import app.callbacks2.PrefsClickListener;
import app.databinding.MainActivityBinding;
import app.databinding.CameraMainBinding;
import app.dispatch.ActionConsumer;
import app.dispatch.FieldExtractor;
import app.dispatch.ValuePredicate;
import event.GuideFinishEvent;
import app.camera.flow.QuickTakeFragment;
import gesture.ActivityHost;
import guide.GuideViewWindow;
import app.callback2.DispatchTask;
import handlers.OverlayToggleTask;
import handlers.ResultMapper;
import handlers.UserObserver;
import app.animation.AnimationHolder;
import app.log.DebugLog;
import login.LoginOutEvent;
import app.guide.GuideItem;
import app.guide.GuideType;
import app.launch.LaunchArguments;
import app.api.ApiManager;
import app.page.MainPagerAdapter;
import app.page.PageItem;
import prefs.PreferenceStore;
import storage.TokenStore;
import refs.MethodRefs;
import app.network.api.StatusRepository;
import app.network.api.ResponseHandler;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import app.screen.ViewBindingAdapters;
import app.list.SelectorFunction;
import app.list.SubscribeHelper;
import app.util2.CommonUtils;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import loginmodel.GuideViewModel;
import app.camera2.CameraViewModel;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.OpenCVLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * @desc 主Activity
 */
public class MainCameraActivity extends AppBaseActivity implements ActivityHost {

    public static final int DEFAULT_INDEX = 0;

    public MainActivityBinding binding;
    public CameraViewModel cameraViewModel;
    public GuideViewModel guideViewModel;
    public QuickTakeFragment quickTakeFragment;

    /**
     * Holds the tab views with the elevations they had before the guide touched them. It is filled
     * only on the guide path and stays null otherwise, which resetElevations treats as nothing to
     * restore.
     */
    public List<GuideItem> guideItems;
    /**
     * The current guide step. showGuide reads its group and then replaces it with next, so null
     * means no steps remain.
     */
    public AnimationHolder guideState;

    /**
     * 跳转
     */
    public static Intent newIntent(Context context, LaunchArguments launchArguments) {
        Intent intent = new Intent(context, MainCameraActivity.class);
        intent.putExtra("key_main_activity_arguments", launchArguments);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered this early so onLoginOut can receive events. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        clearLightStatusBar();
        getWindow().setNavigationBarColor(getColor(R.color.colorPrimary));
        OpenCVLoader.initDebug(); //先加载库
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both view models are scoped to this activity, so they survive configuration changes.
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        List<PageItem> elementsList = new ArrayList<>();
        // Optional turns a null intent, or a null mapping result, into null arguments instead of
        // throwing.
        LaunchArguments launchArguments = (LaunchArguments) Optional.ofNullable(getIntent())
                .map(SelectorFunction.MAIN_ARGUMENTS).orElse(null);
        // Two page items are built: type 1 carries the launch arguments and type 2 carries none.
        PageItem headerItem = new PageItem();
        headerItem.arguments = launchArguments;
        headerItem.type = 1;
        elementsList.add(headerItem);
        PageItem bodyItem = new PageItem();
        bodyItem.type = 2;
        elementsList.add(bodyItem);
        // Pager adapter setup: stable ids may only be enabled before observers are registered
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this);
        pagerAdapter.setItems(elementsList);
        // The guide runs only while the aimc_sp_guide_tips preference is false, which is also the
        // default when it is unset. On this path the tab click listeners are not set here;
        // onCameraReady sets them later.
        if (!PreferenceStore.getBoolean("aimc_sp_guide_tips", false)) {
            guideItems = new ArrayList<>();
            // Each tab's elevation is recorded before showGuide raises any of them, so
            // resetElevations can put them back.
            guideItems.add(toGuideItem(binding.quickTakeTab));
            guideItems.add(toGuideItem(binding.templateTab));
            guideItems.add(toGuideItem(binding.myTab));
            // Builds a two-step chain, QUICK_TAKE first and then TEMPLATE_LIB linked through next.
            // showGuide consumes one step per call.
            AnimationHolder quickTakeGuideState = AnimationHolder.obtain();
            quickTakeGuideState.group = GuideType.QUICK_TAKE;
            guideState = quickTakeGuideState;
            AnimationHolder templateGuideState = AnimationHolder.obtain();
            templateGuideState.group = GuideType.TEMPLATE_LIB;
            guideState.next = templateGuideState;
            showGuide();
        } else {
            setTabClickListeners();
            ViewBindingAdapters.setVisible(binding.guideLayout, false);
        }
        // Runs on both paths, so the quick-take fragment is present whether or not the guide runs.
        showQuickTake();
        // Setting any click listener makes the mask clickable, so taps stop at the mask instead of
        // reaching the views beneath it.
        binding.guideMaskView.setOnClickListener(PrefsClickListener.noopInstance);
        StatusRepository repository = cameraViewModel.uiState;
        MutableOutcomeLiveData templateLiveData = new MutableOutcomeLiveData<>();
        // The request parameters come from the view model's repository, built with a null
        // argument. Their stringParts feed the version check.
        RequestParams params = repository.buildDefaultRequest(null);
        // The call runs on an IO thread and delivers on the main thread. Results land in
        // templateLiveData, and the codes 13 and 12 are passed through unchanged.
        SubscribeHelper.subscribe(templateLiveData, 13,
                ApiManager.getInstance().getCommonApi().checkVersion(params.stringParts)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ResponseHandler(templateLiveData, 12));
        // Passing this activity as the owner ties delivery of the mapped result to the activity's
        // lifecycle.
        Transformations.map(templateLiveData, ResultMapper.INSTANCE).observe(this, new MainCameraObserver(this, 0));
        DebugLog.log("MainCameraActivity", "life_cycle", "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("MainCameraActivity", "life_cycle", "onResume");
        // On every resume the user is reloaded, but only when a session id exists.
        // TextUtils.isEmpty treats both null and "" as no session, so the request is skipped.
        String uid = TokenStore.getSessionId();
        if (!TextUtils.isEmpty(uid)) {
            guideViewModel.loadUser(uid).observe(this, UserObserver.INSTANCE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.log("MainCameraActivity", "life_cycle", "onNewIntent");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.log("MainCameraActivity", "onDestroy");
        // Pairs with the register in onCreate, so the default bus stops holding and delivering to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        removeFragment(quickTakeFragment);
    }

    /**
     * Delivered on the main thread, so showQuickTake may touch views. It reuses the cached
     * fragment if one already exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LoginOutEvent loginOut) {
        showQuickTake();
    }

    @Override
    public AppBaseActivity getActivity() {
        return this;
    }

    /**
     * Required by ActivityHost; the position is ignored here.
     */
    @Override
    public void setFirstItem(int position) {

    }

    /**
     * Required by ActivityHost; the position is ignored here.
     */
    @Override
    public void setLastItem(int position) {

    }

    /**
     * The first matching state consumes back. A visible border layout plays a hint animation. A
     * visible overlay fragment calls showOverlay. A scan sequence of 2 or 3, with the flag read
     * from the action bar binding set to true, hands code 0 to the action bar callback. Only when
     * none of these applies does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        boolean shouldCallSuper = true;
        QuickTakeFragment fragment = quickTakeFragment;
        CameraMainBinding fragmentBinding = fragment.binding;
        if (fragmentBinding != null && fragmentBinding.borderLayout.getVisibility() == View.VISIBLE) {
            fragment.playHintAnimation();
            shouldCallSuper = false;
        } else {
            Fragment detailFragment = fragment.overlayAnimator;
            if (detailFragment != null && detailFragment.isVisible()) {
                fragment.showOverlay();
                shouldCallSuper = false;
            } else {
                MainFragment mainFragment = fragment.navigationBarFragment;
                if (mainFragment != null) {
                    // For example, a sequence of 3 goes on to the action bar check, while 1 falls
                    // through to the default back action.
                    int scanState = mainFragment.getScanState().sequence;
                    if (scanState == 2 || scanState == 3) {
                        MainActionBarFragment actionBarFragment = fragment.actionBarFragment;
                        if (actionBarFragment != null &&
                                (Boolean) Optional.ofNullable(actionBarFragment.binding)
                                        .map(FieldExtractor.mediaIdOf).orElse(Boolean.FALSE)) {
                            // An absent callback is passed on as an empty Optional.
                            OptionalConsumers.consumeIfPresent(actionBarFragment,
                                    0,
                                    Optional.ofNullable(actionBarFragment.callback));
                            shouldCallSuper = false;
                        }
                    }
                }
            }
        }
        if (shouldCallSuper) super.onBackPressed();
    }

    /*********************************************** 手拍 ***********************************************/

    public final void showQuickTake() {
        if (quickTakeFragment == null) {
            LaunchArguments launchArguments = (LaunchArguments) Optional.ofNullable(getIntent())
                    .map(SelectorFunction.MAIN_ARGUMENTS).orElse(null);
            QuickTakeFragment newFragment = new QuickTakeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_quick_take_arguments", launchArguments);
            newFragment.setArguments(bundle);
            quickTakeFragment = newFragment;
            // The listeners are assigned only when the fragment is first built, so a cached
            // fragment keeps the ones set here.
            newFragment.listener = this;
            newFragment.overlayListener = quickTakeListener;
        }
        Optional.of(getSupportFragmentManager())
                .filter(new ValuePredicate((Fragment) null))
                .ifPresent(new ActionConsumer((Fragment) null));
        showFragment(quickTakeFragment, R.id.gif_frame_layout);
        ViewBindingAdapters.setDisplayed(binding.quickTakeView, false);
        ViewBindingAdapters.setDisplayed(binding.templateView, true);
        binding.rootLayout.setBackgroundResource(R.color.colorPrimary);
        // Marks the camera label as the selected tab; MainUserPagerActivity marks the mine label
        // instead.
        binding.cameraText.setTextColor(getColor(R.color.viewfinder_tab_selected));
        binding.mineText.setTextColor(getColor(R.color.colorAccent));
    }

    /**
     * Each callback reads binding when it fires, not when this field is initialised before
     * onCreate. So callbacks must arrive only after onCreate has inflated the layout.
     */
    public QuickTakeFragment.OverlayListener quickTakeListener = new QuickTakeFragment.OverlayListener() {
        @Override
        public void onCaptureStarted() {
            ViewBindingAdapters.setVisible(binding.quickTakeTab, false);
            ViewBindingAdapters.setVisible(binding.templateTab, false);
            ViewBindingAdapters.setVisible(binding.myTab, false);
        }

        @Override
        public void onOverlayReset() {
            ViewBindingAdapters.setVisible(binding.quickTakeTab, true);
            ViewBindingAdapters.setVisible(binding.templateTab, true);
            ViewBindingAdapters.setVisible(binding.myTab, true);
        }

        @Override
        public void onCameraReady() {
            // Closing the guide restores the tab elevations, hides the overlay and icon, and
            // enables tab clicks. On the guide path, this is the first point where the tabs get
            // click listeners.
            resetElevations();
            setOverlayVisible(false);
            ViewBindingAdapters.setVisible(binding.guideIconImage, false);
            setTabClickListeners();
        }

        @Override
        public void onOverlayToggled(boolean usePatternLayout) {
            // runOnUiThread runs the task at once when already on the main thread, and posts it
            // otherwise.
            runOnUiThread(new OverlayToggleTask(this, usePatternLayout));
        }
    };

    public final void setOverlayVisible(boolean flag) {
        ViewBindingAdapters.setVisible(binding.guideLayout, flag);
    }

    /*********************************************** 引导 ***********************************************/

    public final void resetElevations() {
        List<GuideItem> items = guideItems;
        if (items == null) return;
        for (GuideItem item : items) {
            item.view.setElevation(item.elevation);
        }
    }

    public final void showGuide() {
        final AnimationHolder animationHolder = guideState;
        if (animationHolder != null) {
            GuideType guideType = (GuideType) animationHolder.group;
            setOverlayVisible(true);
            resetElevations();
            // Sibling views draw in elevation order: the guide layout at 20 sits over the others,
            // and a highlighted tab at 30 sits over the guide layout.
            binding.guideLayout.setElevation(20.0F);
            // Branches on the enum's declaration position. A step whose ordinal is neither 0 nor 2
            // still shows the overlay and advances, with no tab raised.
            switch (guideType.ordinal()) {
                case 0:
                    binding.templateTab.setElevation(30.0F);
                    // The rest of this step runs in a task posted to the tab's message queue,
                    // after pending layout work.
                    binding.templateTab.post(new DispatchTask(this));
                    break;
                case 2:
                    binding.quickTakeTab.setElevation(30.0F);
                    binding.templateTab.setBackground(null);
                    binding.quickTakeTab.setBackgroundResource(R.drawable.ic_guide_quick_take);
                    TextView quickTakeTab = binding.quickTakeTab;
                    String guideContent = getString(R.string.guide_quick_take);
                    GuideViewWindow quickTakePopupWindow = new GuideViewWindow(this);
                    quickTakePopupWindow.setOnDismissListener(new PopupDismissListener(this));
                    // The popup is anchored to the quick-take tab and shows the guide_quick_take
                    // text.
                    quickTakePopupWindow.showAt(quickTakeTab, guideContent, 0, 2);
                    break;
            }
            // Advances before the posted task or popup has finished, so the next call handles the
            // following step. After the last step, guideState becomes null.
            guideState = (AnimationHolder) guideState.next;
        } else {
            // With no steps left, the guide is torn down: the tab background and elevations are
            // restored, the icon is shown, the overlay is hidden, and GuideFinishEvent is posted.
            binding.quickTakeTab.setBackground(null);
            resetElevations();
            ViewBindingAdapters.setVisible(binding.guideIconImage, true);
            setOverlayVisible(false);
            EventBus.getDefault().post(new GuideFinishEvent());
        }
    }

    /**
     * Snapshots the view's elevation at call time, for resetElevations to write back later.
     */
    public final GuideItem toGuideItem(View view) {
        GuideItem item = new GuideItem();
        item.view = view;
        item.elevation = view.getElevation();
        return item;
    }

    /*********************************************** 切换视图 ***********************************************/

    public final void setTabClickListeners() {
        binding.templateTab.setOnClickListener(new CameraClickListener(this, 0));//模板库
        binding.myTab.setOnClickListener(new CameraClickListener(this, 1));//我的
        binding.quickTakeTab.setOnClickListener(new CameraClickListener(this, 2));//手拍
    }
}
