/*
 * Drives the camera's navigation bar and scan controls. It puts a ScanTaskInfo state into the
 * binding whose sequence marks the mode: 1 on creation, 2 after startScanOverlay and 4 when
 * launched for templates. It wires the buttons and fills a ViewPager2 and TabLayout with tabs,
 * which come either from the network or from the launch arguments. State is read through
 * getScanState and written back with binding.setItem, and mode changes go to the listener, which
 * every use casts to MainTabListener to reach the host QuickTakeFragment. EventBus and
 * CameraManager are joined in onCreateView and left in onDestroyView, and a step-by-step
 * composition guide raises view elevations and then asks the host for permissions.
 */
package app.camera.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.api.ApiManager;
import app.bean.DetailPayload;
import app.bean.TemplateQuery;
import app.callback2.ObservableHelper;
import app.callback2.ResultContracts;
import app.callback2.UiUpdateTask;
import app.callback2.UiRunnable;
import app.camera.CameraManager;
import app.camera.ListenerTask;
import app.camera.flow.MainTabListener;
import app.camera.flow.PairedAction;
import app.camera.flow.QuickTakeFragment;
import app.camera.flow.ShotFilterListener;
import app.animation.AnimationHolder;
import app.composition.CompositionSettings;
import app.contract.PickContract;
import app.databinding.ActivityEditBinding;
import app.account.AccountManager;
import app.ui.home.HomeFragment;
import app.dispatch.ActionConsumer;
import app.dispatch.FieldExtractor;
import app.ui.PositionFunction;
import app.event.CompositionGuideEvent;
import app.event.ScanOverlayLoadingEvent;
import app.filter2.FilterFragment;
import app.guide.GuideItem;
import app.guide.GuideType;
import app.launch.TemplateFilter;
import item.ItemData;
import item.CompositionInfo;
import app.page.PageItem;
import layout.Orientation;
import app.list.SelectorFunction;
import data.result.Transformations;
import data.result.MutableOutcomeLiveData;
import app.camera.preview.ValueHolder;
import app.network.api.BaseApiRequest;
import app.network.api.ResultCallback;
import app.network.api.ScreenScanRequest;
import api.RequestParams;
import app.overlay.OverlayHolder;
import guide.GuideViewWindow;
import prefs.PreferenceStore;
import app.refs.MethodRefs;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.scan2.TemplateViewModel;
import app.screen.DimensionUtils;
import app.screen.ViewBindingAdapters;
import app.model.ScanTaskInfo;
import app.tab.PlaceholderItem;
import app.ui.OverlayPagerAdapter;
import app.dispatch.TemplateItemMapper;
import app.ui.adapter.ScanThumbnailPagerAdapter;
import app.ui.adapter.ThumbnailConsumer;
import app.ui.base.BaseFragment;
import app.ui.base.ViewActionConsumer;
import app.ui.base.ViewCleanupConsumer;
import app.log.DebugLog;
import app.util2.CommonUtils;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.renbelor.aicamera.navigation.bean.TemplateCategory;
import com.renbelor.aicamera.ui.RotateImageButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class MainFragment extends BaseFragment
        implements CameraManager.OnItemListener {

    public static final int DEFAULT_STATE;

    public ActivityEditBinding binding;

    /**
     * Must be a MainTabListener, because each place that uses it casts it to that type.
     */
    public Listener listener;

    public TemplateViewModel viewModel;

    /**
     * Views raised by the composition guide, each stored with the elevation it had before, so
     * restoreElevation can put them back.
     */
    public List<GuideItem> compositionItems;

    public ScanThumbnailPagerAdapter pagerAdapter;

    /**
     * Current step of the composition guide. updateGuideState moves it along the next chain and
     * treats null as the end of the guide.
     */
    public AnimationHolder guideState;

    /**
     * Created only once because of the null check in onCreateView, so it survives view recreation.
     */
    public OverlayHolder guideHelper;

    /**
     * Created lazily. onDestroyView clears all of its pending callbacks and messages.
     */
    public Handler handler;

    /**
     * Kept so that setItems can detach the previous mediator before it attaches a new one to the
     * same tabs and pager.
     */
    private TabLayoutMediator tabMediator;

    static {
        DEFAULT_STATE = 0;
    }

    // --- Inner classes and Interfaces ---

    public interface Listener {
        void onModeChanged(int mode);

        void refreshOverlays(int tabIndex, List<CompositionInfo> objects);

        void updateAdapter(List<PageItem> list);

        void onShown();

        void onHidden();
    }

    /**
     * Handles a click on the screen-scan control. When a composition sex is stored (anything but
     * -1), it starts the scan overlay at once. Otherwise it attaches a HomeFragment whose
     * PairedAction listener links back to this fragment. The click is reported to analytics in
     * both cases.
     */
    public static void handleScreenScanClick(MainFragment fragment, View view) {
        fragment.updateScanButton();
        if (CommonUtils.getCompositionSex() != -1) {
            fragment.startScanOverlay();
        } else {
            // no gender chosen yet: ask for it first
            HomeFragment genderPicker = new HomeFragment();
            genderPicker.listener = new PairedAction(fragment, genderPicker, true);
            fragment.attachFragment(genderPicker);
        }
        AnalyticsTracker.getInstance().reportEvent("click_screen_scan");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root is returned so the host can attach it.
        binding = DataBindingUtil.inflate(inflater, 2131558460, null, false, null);
        // Paired with the unregister in onDestroyView. Both subscriber methods run on the main
        // thread.
        EventBus.getDefault().register(this);
        this.viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);

        // Initial state is sequence 1 with a CompositionSettings whose sex is BOY only when the
        // stored value is 1. Any other value, including -1, maps to GIRL.
        ScanTaskInfo scanTaskInfo = new ScanTaskInfo();
        scanTaskInfo.sequence = 1;
        int sex = CommonUtils.getCompositionSex();
        CompositionSettings compositionSettings = new CompositionSettings();
        compositionSettings.sex = sex == 1 ? CompositionSettings.Sex.BOY : CompositionSettings.Sex.GIRL;
        scanTaskInfo.request = compositionSettings;
        binding.setItem(scanTaskInfo);
        binding.valueText.setSelected(true);

        // Each button gets a ScreenClickListener with this fragment and its own integer: 1 to 9
        // here, and 0 for rotate-left once the guide ends.
        binding.backButton.setOnClickListener(new ScreenClickListener(this, 1));

        final int gender = sex;
        binding.nextButton.setOnClickListener(new GenericClickListener(this, gender));

        binding.cropButton.setOnClickListener(new ScreenClickListener(this, 2));

        binding.rotateRightButton.setOnClickListener(new ScreenClickListener(this, 3));

        binding.flipHorizontalButton.setOnClickListener(new ScreenClickListener(this, 4));

        binding.flipVerticalButton.setOnClickListener(new ScreenClickListener(this, 5));

        binding.bottomBar.setOnClickListener(new ScreenClickListener(this, 6));

        binding.previewImage.setOnClickListener(new ScreenClickListener(this, 7));

        binding.titleText.setOnClickListener(new ScreenClickListener(this, 8));

        // The adapter is kept across view recreation; only its listener is replaced with one bound
        // to the current view.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new ScanThumbnailPagerAdapter(this);
        }
        this.pagerAdapter.listener = new OverlayEventListener(this);
        // Up to three pages on each side stay alive. User swiping is disabled, so pages change
        // through the tabs or through code.
        this.binding.pager.setOffscreenPageLimit(3);
        this.binding.pager.setUserInputEnabled(false);
        this.binding.pager.setAdapter(pagerAdapter);

        // With no arguments, query is null and neither page-index branch below runs.
        Optional arguments = Optional.ofNullable(getArguments());
        FieldExtractor extractor = FieldExtractor.navBarShowType;
        TemplateQuery query = (TemplateQuery) arguments.map(extractor).orElse(null);

        // A pageIndex of 4 opens straight into template mode using the query's tag ids, filter and
        // custom-only flag.
        if (query != null && query.pageIndex == 4) {
            List<Long> ids = query.tagIds;
            TemplateFilter filterSettings = query.filter;
            boolean showCustomOnly = query.selectedOnly;
            if (binding != null) {
                // scan state
                ScanTaskInfo scanTaskInfoOld = getScanState();
                // The filter type picks the orientation: 2 and 5 give VERTICAL, 3 gives SQUARE,
                // and any other value keeps HORIZONTAL. For example, type 5 gives VERTICAL.
                Orientation orientation = Orientation.HORIZONTAL;
                int orientationFilter = filterSettings.type;

                if (orientationFilter == 2) {
                    orientation = Orientation.VERTICAL;
                } else if (orientationFilter == 3) {
                    orientation = Orientation.SQUARE;
                } else if (orientationFilter == 5) {
                    orientation = Orientation.VERTICAL;
                }

                // Template state: sequence 4, the query's tag ids, the filter's template id as the
                // timestamp, and the chosen orientation as the result.
                ScanTaskInfo scanTaskInfoNew = getScanState();
                scanTaskInfoNew.sequence = 4;
                scanTaskInfoNew.ids = ids;
                scanTaskInfoNew.timestamp = filterSettings.templateId;
                scanTaskInfoNew.result = orientation;
                binding.setItem(scanTaskInfoNew);
                if (listener != null) {
                    ((MainTabListener) listener).onModeChanged(3);
                }
                List<Long> oldIds = scanTaskInfoOld.ids;
                // Built from the state read before the change. It takes that state's sex as its
                // type along with its ids and timestamp, and createdAt is set to now. The payload
                // becomes that state's status and the content of the single tab below.
                DetailPayload detailPayload = new DetailPayload();
                detailPayload.source = null;
                detailPayload.type = ((CompositionSettings) scanTaskInfoOld.request).sex;
                detailPayload.tagIds = oldIds;
                detailPayload.updatedAt = scanTaskInfoOld.timestamp;
                detailPayload.createdAt = System.currentTimeMillis();
                scanTaskInfoOld.status = detailPayload;
                binding.setItem(scanTaskInfoOld);
                // tab bar
                if (pagerAdapter != null) {
                    Objects.requireNonNull(this.viewModel);
                    ArrayList<ItemData> items = new ArrayList<>();
                    // A single tab is made, labelled with the custom-template category when
                    // selectedOnly is set and with the template library otherwise. The host gets
                    // one matching PlaceholderItem.
                    TemplateCategory category = showCustomOnly ? TemplateCategory.CUSTOM_TEMPLATE : TemplateCategory.TEMPLATE_LIB;
                    ItemData item = new ItemData();
                    item.name = category.label;
                    item.navigation = category;
                    item.content = detailPayload;

                    items.add(item);
                    pagerAdapter.setItems(items);
                    // The pager gets its adapter again before the mediator attaches, because
                    // TabLayoutMediator.attach requires an adapter and builds the tabs from it.
                    binding.pager.setAdapter(pagerAdapter);
                    tabMediator = new TabLayoutMediator(binding.tabs, binding.pager, false, false,
                            new NavigationCallback(this, 2));
                    tabMediator.attach();
                    if (listener != null) {
                        Objects.requireNonNull(this.viewModel);
                        ArrayList<PageItem> overlayItems = new ArrayList<>();
                        overlayItems.add(new PlaceholderItem(1));
                        ((MainTabListener) listener).updateAdapter(overlayItems);
                    }
                }
            }
            // onShown is sent for pageIndex 4 even when the binding is null.
            if (this.listener != null) {
                ((MainTabListener) listener).onShown();
            }
        }

        // A pageIndex of 2 stores the filter's template id as the timestamp and goes straight into
        // screen-scan mode.
        if (query != null && query.pageIndex == 2) {
            TemplateFilter filterSettings = query.filter;
            ScanTaskInfo scanState = getScanState();
            scanState.timestamp = filterSettings.templateId;
            binding.setItem(scanState);
            startScanOverlay();
        }

        TabLayout tabLayout = binding.tabs;
        TabSelectedListener tabListener = new TabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);

        binding.rotateLeftButton.setOnClickListener(new ScreenClickListener(this, 9));

        if (handler == null) {
            // Handler() with no Looper argument binds to the looper of the calling thread, which
            // here is the UI thread.
            handler = new Handler();
        }
        if (guideHelper == null) {
            guideHelper = new OverlayHolder();
            guideHelper.fragment = this;
            guideHelper.vm = new ScreenScanRequest();
            guideHelper.callback = new NavigationCallback(this, 1);
        }

        CameraManager cameraManager = CameraManager.getInstance();
        // Posts a ListenerTask with code 0 and this fragment, which implements OnItemListener, to
        // CameraManager's main handler. onDestroyView posts code 1 in the same way.
        cameraManager.mainHandler.post(new ListenerTask(cameraManager, this, 0));
        this.loadSearchPopulars();

        this.registerForActivityResult(new PickContract(), ResultContracts.EMPTY_RESULT_CALLBACK);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        CameraManager cameraManager = CameraManager.getInstance();
        cameraManager.mainHandler.post(new ListenerTask(cameraManager, this, 1));
        OverlayHolder helper = this.guideHelper;
        if (helper != null) {
            Objects.requireNonNull(helper);
        }
        // Passing null removes every pending callback and message, so none of them runs after the
        // view is gone.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Fetches popular search terms on an io thread and delivers the result on the main thread. The
     * success and error paths both write into the same live data, with codes 15 and 16, and
     * NavigationCallback code 0 observes it.
     */
    public final void loadSearchPopulars() {
        DebugLog.log("MainNavigationBarFragment", "getSearchPopulars",
                "\u5f00\u59cb\u83b7\u53d6\u70ed\u95e8\u641c\u7d22\u8bcd");
        BaseApiRequest apiRequest = viewModel.source;
        Objects.requireNonNull(apiRequest);
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        RequestParams requestParams = apiRequest.buildDefaultRequest(null);
        ApiManager.getInstance().getTemplateApi().getSearchPopular(requestParams.stringParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(liveData, 15),
                        new ResultCallback(liveData, 16));
        // Observing with the view lifecycle owner limits delivery to the lifetime of the current
        // view.
        liveData.observe(getViewLifecycleOwner(), new NavigationCallback(this, 0));
    }

    /**
     * Forwards the loading event to the current pager page. TemplateItemMapper picks the entry for
     * the current index from the adapter's fragment cache, and ActionConsumer applies the event to
     * it. Nothing happens when the cache is null or the mapper yields nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showScanOverlayLoading(ScanOverlayLoadingEvent scanEditorEvent) {
        ScanThumbnailPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            int index = binding.pager.getCurrentItem();
            Objects.requireNonNull(adapter);
            DebugLog.log("ScanThumbnailPagerAdapter", "showLoadingThumbnailPager", index);
            Optional.ofNullable(adapter.fragmentCache).map(new TemplateItemMapper(index, 8))
                    .ifPresent(new ActionConsumer(scanEditorEvent));
        }
    }

    public final void updateScanButton() {
        // A stored sex of 1 picks the first icon; any other value, including -1, picks the second.
        int resId = CommonUtils.getCompositionSex() == 1 ? 2131689494 : 2131689495;
        binding.previewImage.setImageResource(resId);
        ViewBindingAdapters.setVisible(binding.previewImage, true);
    }

    /**
     * Enters screen-scan mode (sequence 2) and notifies the host. With a pager adapter it shows
     * the toolbar, loads the recommended tabs (codes 7 and 6), maps them through TO_TAB_ITEMS and
     * hands them to NavigationCallback code 3. Without an adapter it tells the host to hide
     * instead.
     */
    public final void startScanOverlay() {
        ActivityEditBinding binding = this.binding;
        ScanTaskInfo scanTaskInfo = getScanState();
        scanTaskInfo.sequence = 2;
        binding.setItem(scanTaskInfo);
        if (this.listener != null) {
            ((MainTabListener) listener).onShown();
        }

        if (pagerAdapter != null) {
            ViewBindingAdapters.setVisible(this.binding.toolbar, true);
            BaseApiRequest apiRequest = viewModel.repository;
            Objects.requireNonNull(apiRequest);
            MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
            RequestParams requestParams = apiRequest.buildDefaultRequest(null);
            ObservableHelper.subscribe(liveData, 7,
                    ApiManager.getInstance().getPostureApi().getRecommendTabs(requestParams.stringParts)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                    new ResultCallback(liveData, 6));
            Transformations.map(liveData, ResultContracts.TO_TAB_ITEMS)
                    .observe(getViewLifecycleOwner(), new NavigationCallback(this, 3));
        } else {
            if (this.listener != null) {
                ((MainTabListener) listener).onHidden();
            }
        }
    }

    @Override
    public void onItemSelected(String category) {
        DebugLog.log("MainNavigationBarFragment", "getSearchPopulars", "更新", category);
        // The update runs through runOnUiThread, and it is dropped when the fragment has no
        // activity.
        UiUpdateTask runnable = new UiUpdateTask(this, category);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Replaces the tab contents. It hides the toolbar, swaps the adapter items, rebuilds the
     * mediator, gives the host one PlaceholderItem per tab and then tells it to hide. A null list
     * counts as zero tabs. For example, three tabs give three placeholders.
     */
    public final void setItems(List<ItemData> tabData) {
        RelativeLayout rootLayout = binding.toolbar;
        int count = 0;
        ViewBindingAdapters.setVisible(rootLayout, false);
        pagerAdapter.setItems(tabData);
        binding.pager.setAdapter(pagerAdapter);
        // Detaches the old mediator first, so it stops updating the TabLayout that the new one
        // takes over.
        if (tabMediator != null) {
            tabMediator.detach();
        }
        tabMediator = new TabLayoutMediator(binding.tabs, binding.pager, false, false,
                new NavigationCallback(this, 9));
        tabMediator.attach();
        if (listener != null) {
            ArrayList<PageItem> popularTabs = new ArrayList<>();
            int size = tabData != null ? tabData.size() : 0;
            for (; count < size; count++) {
                popularTabs.add(new PlaceholderItem(1));
            }
            ((MainTabListener) listener).updateAdapter(popularTabs);
        }
        if (this.listener != null) {
            ((MainTabListener) listener).onHidden();
        }
    }

    /**
     * Never returns null. When there is no binding, or the mapper yields null, a new ScanTaskInfo
     * is returned that the binding does not hold, so changes to it count only after
     * binding.setItem.
     */
    public ScanTaskInfo getScanState() {
        return (ScanTaskInfo) Optional.ofNullable(binding).map(FieldExtractor.flagF)
                .orElse(new ScanTaskInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityEditBinding binding = this.binding;
        // Runs only when the fourth layout is still visible and the user is logged in. It then
        // swaps that layout for the pager and applies TabSelectionConsumer code 0 to the state
        // mapped by STATE_OF.
        if (binding != null && ViewBindingAdapters.isVisible(binding.fourthLayout) && AccountManager.isLoggedIn()) {
            ViewBindingAdapters.setVisible(this.binding.fourthLayout, false);
            ViewBindingAdapters.setVisible(this.binding.pager, true);
            Optional.ofNullable(this.binding).map(FieldExtractor.flagF).map(MethodRefs.STATE_OF)
                    .ifPresent(new TabSelectionConsumer(this, 0));
        }
    }

    public void releaseBinding() {
        Optional.ofNullable(binding).ifPresent(ViewCleanupConsumer.RESET_EDIT_BUTTONS);
    }

    /**
     * Turns imageView into a running progress ring and disables it. First, when a host listener
     * exists, it sets up the host's capture controller, starts its retry thread and toggles the
     * overlay off. If the current overlay page then reports an adjusted wireframe, it reports an
     * analytics event chosen by mode.
     */
    public final void showCaptureProgress(ImageView imageView) {
        Listener listener = this.listener;
        if (listener != null) {
            MainTabListener tabListener = (MainTabListener) listener;
            QuickTakeFragment.setupCaptureController(tabListener.fragment);
            Optional.ofNullable(tabListener.fragment.captureController).ifPresent(ViewActionConsumer.START_RETRY_THREAD);
            QuickTakeFragment.OverlayListener captureCallback = tabListener.fragment.overlayListener;
            if (captureCallback != null) {
                captureCallback.onOverlayToggled(false);
            }
            QuickTakeFragment quickTakeFragment = tabListener.fragment;
            if (quickTakeFragment.pagerAdapter != null) {
                int currentItem = quickTakeFragment.binding.pager.getCurrentItem();
                // pager fragments are tagged "f" + position
                Fragment fragment = tabListener.fragment.pagerAdapter.fragmentManager
                        .findFragmentByTag(String.format("f%s", currentItem));
                boolean wireframeAdjusted;
                if (fragment instanceof OverlayPagerAdapter) {
                    OverlayPagerAdapter pageFragment = (OverlayPagerAdapter) fragment;
                    wireframeAdjusted = (Boolean) Optional.ofNullable(pageFragment.adapter)
                            .map(new PositionFunction(pageFragment, 0)).orElse(Boolean.FALSE);
                } else {
                    wireframeAdjusted = false;
                }
                if (wireframeAdjusted) {
                    MainFragment navigationFragment = tabListener.fragment.navigationBarFragment;
                    if (navigationFragment != null) {
                        int sequence = navigationFragment.getScanState().sequence;
                        // Sequence 2 is reported as a screen shot and 4 as a template shot; any
                        // other mode reports nothing.
                        if (sequence == 2) {
                            AnalyticsTracker.getInstance().reportEvent("screen_shot_adjust_wireframe");
                        } else if (sequence == 4) {
                            AnalyticsTracker.getInstance().reportEvent("template__shot_adjust_wireframe");
                        }
                    }
                }
            }
        }

        Context context = getContext();
        int overlayWidth = imageView.getWidth();
        imageView.setEnabled(false);

        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.LARGE);
        float strokeWidth = DimensionUtils.dpToPx(getContext(), 2.0f);
        progressDrawable.setStrokeWidth(strokeWidth);
        progressDrawable.setStrokeCap(Paint.Cap.ROUND);
        progressDrawable.invalidateSelf();
        // The radius is half the width minus the stroke, so the ring fits inside the view. For
        // example, a 120 px wide view with a 6 px stroke gets a radius of 54.
        progressDrawable.setCenterRadius(((float) overlayWidth / 2) - strokeWidth);
        progressDrawable.invalidateSelf();

        progressDrawable.setArrowEnabled(false);
        progressDrawable.isRunning();
        // 背景轨道的颜色
        int trackColor = Color.parseColor("#00ff0000");
        progressDrawable.setBackgroundColor(trackColor);
        progressDrawable.invalidateSelf();

        // 进度条前景色
        int progressColor = Color.parseColor("#ffffff");
        progressDrawable.setColorSchemeColors(progressColor);
        progressDrawable.setProgressRotation(100.0f);
        progressDrawable.start(); //动画开始
        imageView.setImageDrawable(progressDrawable);
    }

    /**
     * Does nothing without a listener. Otherwise it hides the host's first frame, overlay and
     * rotate text, signals the start of capture, and posts a UiRunnable with ValueHolder count 2
     * to the UI thread. It then replaces the host's child container with a new FilterFragment,
     * whose ShotFilterListener receives the sequence read at the start.
     */
    public final void showFilterView() {
        if (listener != null) {
            ScanTaskInfo scanTaskInfo = getScanState();
            Listener listener = this.listener;
            int sequence = scanTaskInfo.sequence;
            MainTabListener tabListener = (MainTabListener) listener;
            ViewBindingAdapters.setVisible(tabListener.fragment.binding.frameFirst, false);
            QuickTakeFragment.hideOverlay(tabListener.fragment);
            QuickTakeFragment.OverlayListener captureCallback = tabListener.fragment.overlayListener;
            if (captureCallback != null) {
                captureCallback.onCaptureStarted();
            }
            ViewBindingAdapters.setVisible(tabListener.fragment.binding.rotateText, false);
            QuickTakeFragment quickTakeFragment = tabListener.fragment;
            ValueHolder takeModeState = new ValueHolder();
            takeModeState.count = 2;
            UiRunnable runnable = new UiRunnable(quickTakeFragment, takeModeState);
            Activity activity = quickTakeFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
            DebugLog.log("QuickTakeFragment", "MainNavigationBarFragment", "showFilterView");
            tabListener.fragment.overlayAnimator = new FilterFragment();
            QuickTakeFragment hostFragment = tabListener.fragment;
            FilterFragment filterFragment = hostFragment.overlayAnimator;
            filterFragment.listener2 = new ShotFilterListener(tabListener, sequence);
            FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(2131362386, filterFragment);
            // commit is asynchronous, so the new fragment is in place only once the child fragment
            // manager runs its pending transactions.
            transaction.commit();
        }
    }

    /**
     * Records the view's current elevation so it can be restored once the guide has raised it.
     */
    public final GuideItem createGuideItem(View view) {
        GuideItem guideItem = new GuideItem();
        guideItem.view = view;
        guideItem.elevation = view.getElevation();
        return guideItem;
    }

    /**
     * Puts each recorded view back at its saved elevation; a null list does nothing.
     */
    public final void restoreElevation() {
        List<GuideItem> guideItems = compositionItems;
        if (guideItems != null) {
            for (GuideItem guideItem : guideItems) {
                View view = guideItem.view;
                float elevation = guideItem.elevation;
                view.setElevation(elevation);
            }
        }
    }

    /**
     * Starts the composition guide. It shows the divider, records the elevations of the
     * rotate-left button and the divider, takes a holder from AnimationHolder.obtain with group
     * COMPOSITION, and runs the first step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCompositionGuide(CompositionGuideEvent compositionGuideEvent) {
        ViewBindingAdapters.setVisible(binding.divider, true);
        this.compositionItems = new ArrayList<>();
        compositionItems.add(createGuideItem(binding.rotateLeftButton));
        compositionItems.add(createGuideItem(binding.divider));

        AnimationHolder holder = AnimationHolder.obtain();
        holder.group = GuideType.COMPOSITION;
        guideState = holder;
        updateGuideState();
    }

    /**
     * Each call handles one guide step and then moves guideState to the next holder. A step raises
     * the host overlay, restores saved elevations and lifts the divider to 20. For a guide type of
     * ordinal 3 it also lifts rotate-left to 30 and shows a popup whose dismiss listener is
     * PopupDismissListener code 0. When no step is left, the flag "aimc_sp_guide_tips" is saved,
     * the views are reset, rotate-left gets listener code 0, the overlay is lowered and the host
     * is asked for permissions.
     */
    public final void updateGuideState() {
        AnimationHolder guideState = this.guideState;
        if (guideState != null) {
            GuideType guideType = (GuideType) guideState.group;
            setOverlayVisible(true);
            restoreElevation();
            binding.divider.setElevation(20.0f);

            if (guideType.ordinal() == 3) {
                binding.rotateLeftButton.setElevation(30.0f);
                binding.rotateLeftButton.setBackgroundResource(2131230824);
                RotateImageButton rotateLeftButton = binding.rotateLeftButton;
                String text = getString(2131886207);
                GuideViewWindow guideViewWindow = new GuideViewWindow(getContext());
                guideViewWindow.setOnDismissListener(new PopupDismissListener(this, 0));
                guideViewWindow.showAt(rotateLeftButton, text, 0, 2);
            }
            this.guideState = (AnimationHolder) this.guideState.next;
        } else {
            // no guide steps left
            PreferenceStore.put("aimc_sp_guide_tips", true);
            restoreElevation();
            ViewBindingAdapters.setVisible(binding.divider, false);
            binding.rotateLeftButton.setOnClickListener(new ScreenClickListener(this, 0));
            binding.rotateLeftButton.setBackground(null);
            setOverlayVisible(false);
            if (listener != null) {
                ((MainTabListener) listener).fragment.requestPermissions();
            }
        }
    }

    /**
     * Raises the host's second divider and first frame to 20 and 30, or lowers both to 0; lowering
     * also tells the host's overlay listener that the camera is ready. The divider's visibility
     * follows the flag.
     */
    public final void setOverlayVisible(boolean visible) {
        Listener listener = this.listener;
        if (listener != null) {
            MainTabListener tabListener = (MainTabListener) listener;
            QuickTakeFragment fragment = tabListener.fragment;
            if (visible) {
                fragment.binding.dividerSecond.setElevation(20f);
                tabListener.fragment.binding.frameFirst.setElevation(30f);
            } else {
                fragment.binding.dividerSecond.setElevation(0f);
                tabListener.fragment.binding.frameFirst.setElevation(0f);
                QuickTakeFragment.OverlayListener captureCallback = tabListener.fragment.overlayListener;
                if (captureCallback != null) {
                    captureCallback.onCameraReady();
                }
            }
            ViewBindingAdapters.setVisible(tabListener.fragment.binding.dividerSecond, visible);
        }
    }

    /**
     * Needs the current state to hold a status, whose source is carried over. The new status takes
     * the given ids and timestamp with createdAt set to now and is passed to the current page
     * through ThumbnailConsumer code 1. The host is then switched to mode 3.
     */
    public void refreshScanOverlay(long timestamp, List<Long> ids) {
        if (binding != null) {
            DetailPayload detailPayload = getScanState().status;
            DetailPayload newStatus = new DetailPayload();
            newStatus.source = detailPayload.source;
            newStatus.tagIds = ids;
            newStatus.updatedAt = timestamp;
            newStatus.createdAt = System.currentTimeMillis();
            ScanThumbnailPagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                int index = binding.pager.getCurrentItem();
                DebugLog.log("ScanThumbnailPagerAdapter", "refreshOverlayPager");
                Optional.ofNullable(adapter.fragmentCache).map(new TemplateItemMapper(index, 9))
                        .ifPresent(new ThumbnailConsumer(newStatus, 1));
            }
            if (listener != null) {
                ((MainTabListener) listener).onModeChanged(3);
            }
        }
    }
}
