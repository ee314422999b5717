/*
 * Runs the filter editor panel: a horizontal filter list with category tabs, a strength seek bar,
 * and confirm, rotate and back buttons. onCreateView builds the binding, adapter and listeners,
 * then requests the favorite filters; the reply reaches FilterCallback, which fills the tabs and
 * list. Panel state lives in the ScanResultInfo held by the binding, read through getState and
 * pushed back with binding.setData after each change. Filter strengths are kept in the
 * FilterConfig singleton keyed by the current filter, and the seek bar writes them through
 * updateProgress.
 */
package app.filter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelor.aicamera.view.recyclerview.CenterLayoutManager;
import com.google.android.material.tabs.TabLayout;

import app.ui.adapter.ResultItemAdapter;
import app.analytics.AnalyticsTracker;
import app.network.api.ListResultCallback;
import app.network.api.ResultCallback;
import app.network.api.ScreenScanRequest;
import app.ui.base.BaseFragment;
import app.bean.ToggleOption;
import app.camera.flow.EventTracker;
import app.databinding.EditorPanelBinding;
import app.log.DebugLog;
import app.dispatch.FieldExtractor;
import app.dispatch.ViewActionConsumer;
import app.filter.FilterConfig;
import item.FilterItem;
import app.callback2.ExecutorRef;
import app.model.ScanResultInfo;
import app.api.ApiManager;
import api.RequestParams;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import app.screen.scan.ResultExtractor;
import app.screen.DimensionUtils;
import app.screen.ViewBindingAdapters;
import tracking.ValueTracker;
import app.scan2.ListViewModel;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FilterFragment extends BaseFragment {
    public static final int NO_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView; most methods dereference it and so need onCreateView to have run first.
     */
    public EditorPanelBinding binding;
    /** Toast-like hint over the panel (e.g. when the favourites tab is empty); null until set. */
    public hint.HintView hintView;

    /**
     * FilterCallback's click branch does nothing while this is null, and casts it to FilterHost
     * when it is set.
     */
    public Callback listener2;

    public ResultItemAdapter adapter;

    /**
     * Scrolls the filter list to the first item of the chosen tab and reports the click.
     */
    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int currentIndex;
            ScanResultInfo state = FilterFragment.this.getState();
            ToggleOption filter = state.filters.get(tab.getPosition());
            int position = tab.getPosition();
            String strLabel = tab.getText().toString();
            // Tab 0 is the favorites tab, whose items start at list position 2.
            if (position == 0) {
                currentIndex = 2;
            }
            else {
                // Other tabs skip the favorites plus their extra separator. Example: 3 favorites
                // and an offset of 5 give 4 + 5 = 9; with no favorites, just the offset is used.
                currentIndex = (state.index > 0 ? 1 + state.index : state.index) + filter.offset;
            }
            // Jump to the tab's first filter at offset 0
            CenterLayoutManager centerLayoutManager = FilterFragment.this.layoutManager;
            centerLayoutManager.scrollToPositionWithOffset(currentIndex, 0);
            // Turns off stack-from-end on the layout manager after the jump.
            FilterFragment.this.layoutManager.setStackFromEnd(false);
            AnalyticsTracker.getInstance().reportEvent("click_filters_tab");
            EventTracker.trackEvent(strLabel, "click_filters_tab", 0, Optional.ofNullable(AnalyticsTracker.getInstance().contextRef).map(ResultExtractor.weakContextFirst));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    public CenterLayoutManager layoutManager;
    public ListViewModel viewModel;
    public ValueTracker pager;

    /**
     * Places the percentage label over the seek bar thumb and stores the new strength for the
     * current filter.
     */
    public final void updateProgress(SeekBar seekBar, TextView progressText, int progress) {
        int trackWidth = seekBar.getWidth() - DimensionUtils.dpToPx(getContext(), 14.0f);
        int labelWidth = progressText.getWidth();
        // Example: a 600 px bar at 2 px per dp gives a track of 600 - 28 = 572. Progress 50 then
        // gives 286, minus half of a 40 px label, which is 266, and adding 7 dp makes 280.
        int textStartMargin = ((trackWidth * progress) / 100) - (labelWidth / 2);
        int textStartMargin2 = DimensionUtils.dpToPx(getContext(), 7.0f) + textStartMargin;
        ScanResultInfo state = getState();
        DebugLog.log("MainNavigationFilterFragment", "initFilterProcess", "progress", progress, "textStartMargin", textStartMargin2);
        state.state = textStartMargin2;
        this.binding.setData(state);
        progressText.setText(String.valueOf(progress));
        FilterConfig instance = FilterConfig.getInstance();
        // Strength is stored as a fraction, so progress 80 is stored as 0.8 for whatever filter is
        // current.
        instance.strengths.put(instance.current, progress / 100.0f);
    }

    /**
     * Only shows or hides the adjustment panel: hidden for the 原图 tag and shown for any other tag.
     * A null filter leaves it unchanged.
     */
    public final void applyFilter(FilterItem filter) {
        boolean visible = false;
        if (filter != null) {
            View view = this.binding.panel;
            if (!TextUtils.equals("原图", filter.tag)) {
                visible = true;
            }
            ViewBindingAdapters.setVisible(view, visible);
        }
    }

    public final void scrollToItem(int index) {
        ScanResultInfo state = getState();
        CenterLayoutManager centerLayoutManager = this.layoutManager;
        ViewGroup filterList = this.binding.filterList;
        int previous = state.total;
        Objects.requireNonNull(centerLayoutManager);
        // These indexes are static fields, so they are shared by every CenterLayoutManager and are
        // set right before each scroll.
        CenterLayoutManager.previousIndex = previous;
        CenterLayoutManager.currentIndex = index;
        RecyclerView.SmoothScroller smoother = new CenterLayoutManager.CenterSmoothScroller(filterList.getContext());
        smoother.setTargetPosition(index);
        centerLayoutManager.startSmoothScroll(smoother);
        // total records the selected position and becomes the previous index on the next call.
        state.total = index;
        this.binding.setData(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent or attaching, and the returned root becomes the
        // fragment's view.
        this.binding = DataBindingUtil.inflate(inflater, 2131558461, null, false);
        this.viewModel = new ViewModelProvider(this).get(ListViewModel.class);
        this.binding.setData(getState());
        this.binding.rotateButton.setOnClickListener(new ClickHandler(this, 0));
        this.adapter = new ResultItemAdapter(getContext());
        // Kind 1 handles clicks and kind 2 handles long presses that toggle favorites.
        this.adapter.clickListener = new FilterCallback(this, 1);
        this.adapter.longClickListener = new FilterCallback(this, 2);
        this.layoutManager = new CenterLayoutManager(getContext(), 0, false);
        this.binding.filterList.setLayoutManager(this.layoutManager);
        this.binding.filterList.setAdapter(this.adapter);
        this.binding.backButton.setOnClickListener(new ClickHandler(this, 1));
        ScreenScanRequest screenScanRequest = this.viewModel.repository;
        Objects.requireNonNull(screenScanRequest);
        MutableOutcomeLiveData mutableOutcomeLiveData = new MutableOutcomeLiveData<>();
        RequestParams requestParams = screenScanRequest.buildDefaultRequest(null);
        ApiManager.getInstance().getPostureApi().getFavoriteFilters(requestParams.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListResultCallback(screenScanRequest, mutableOutcomeLiveData, 0), new ResultCallback(mutableOutcomeLiveData, 8));
        // The favorites reply is mapped and observed only while the view lifecycle lasts, and kind
        // 3 turns it into tabs and list items.
        Transformations.map(mutableOutcomeLiveData, ExecutorRef.STATE_MAPPER).observe(getViewLifecycleOwner(), new FilterCallback(this, 3));
        this.binding.tabs.addOnTabSelectedListener(this.tabListener);
        this.binding.confirmButton.setOnTouchListener(new TouchHandler(this, 0));
        this.binding.seekBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
        // Needs the binding and seek bar listener set up just above.
        syncProgress();
        // The tracker's values are forwarded to the UI thread by FilterCallback's kind 0.
        this.pager = new ValueTracker(new FilterCallback(this, 0));
        return this.binding.getRoot();
    }

    public final ScanResultInfo getState() {
        EditorPanelBinding dataBinding = this.binding;
        Function viewV = FieldExtractor.viewV;
        // With no binding or no bound data, a new empty ScanResultInfo is returned. Changes to it
        // are lost unless it is passed to setData.
        return (ScanResultInfo) Optional.ofNullable(dataBinding).map(viewV).orElse(new ScanResultInfo());
    }

    public final void syncProgress() {
        // Rounded to the nearest whole percent, so a float result just under a whole number keeps
        // its point.
        int progress = Math.round(FilterConfig.getInstance().getCurrentStrength() * 100.0f);
        this.binding.seekBar.setProgress(progress);
        // The rest runs later on the seek bar's message queue, using the same progress value.
        this.binding.seekBar.post(new DeferredAction(this, progress));
    }

    public void release() {
        Optional dataBinding = Optional.ofNullable(this.binding);
        ViewActionConsumer clearAction = ViewActionConsumer.IMAGE_CLEAR;
        // Optional.ofNullable never returns null, so this check always passes; the clear action
        // runs only when a binding exists.
        Objects.requireNonNull(dataBinding);
        dataBinding.ifPresent(clearAction);
    }

    // Tip shown when the empty favourites tab is touched; set by whoever shows the panel.
    public tips.TipsPopup tipsPopup;

    /**
     * Ends a press-and-hold comparison that is still running (the remembered filter becomes
     * current again) so the confirmed panel is left in its normal state.
     */
    public void reset() {
        // Restoring only when selected is set makes repeated calls harmless, and selected is
        // cleared so the restore happens once.
        FilterConfig config = FilterConfig.getInstance();
        if (config.selected != null) {
            config.current = config.selected;
            config.selected = null;
        }
        if (binding != null) {
            // Puts the confirm button's horizontal scale back to normal; skipped if the view was
            // never created.
            binding.confirmButton.setScaleX(1.0F);
        }
    }

    public interface Callback {
    }
}
