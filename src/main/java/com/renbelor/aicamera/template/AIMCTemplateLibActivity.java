/*
 * Hosts the template library: a tab pager of template lists, a label filter list, a filter panel
 * fragment and a flexbox list of chosen labels. onCreate builds the views, starts the
 * popular-templates request and the filter-options request, and posts work to CameraManager's work
 * handler. onDestroy posts the matching ListenerTask code 1. Results from the requests and the
 * clicks all go to listener objects with numeric codes, which call back into the methods here. The
 * Group bound to the layout holds the screen state, read through getLibState and rebound after
 * each change.
 */
package com.renbelor.aicamera.template;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.view.recyclerview.ScrollLinearLayoutManager;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.api.ApiManager;

import common.DialogDismissListener;
import common.ResultFunctions;
import app.callback2.RotationUtils;
import app.callback2.ObservableHelper;

import app.camera.CameraManager;
import app.camera.ListenerTask;

import app.databinding.TemplateLibBinding;

import app.dispatch.ActionConsumer;

import app.filter2.DetectEvent;

import app.media.Group;

import app.model2.TagRecord;

import app.guide.ShotPredicate;

import app.network.api.ResultCallback;
import app.network.api.TemplateLibFiltrateRequest;

import app.screen.ViewBindingAdapters;

import app.screen.scan.ResultExtractor;

import app.template.click.TemplateLibListener;
import app.template.click.TemplateTabListener;
import app.template.click.LibClickListener;
import app.template.click.TipsRunnable;

import app.template.filter.LabelFilterAdapter;
import app.template.filter.TemplateTabAdapter;
import app.template.filter.TextItemAdapter;

import app.template.library.TemplateLibNormalFragment;

import guide.GuideViewWindow;

import template.viewmodel.SearchViewModel;

import api.RequestParams;

import app.filtrate.FiltrateGroup;
import templatedata.TemplateLibTab;

import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import app.log.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AIMCTemplateLibActivity extends AppBaseActivity implements CameraManager.OnItemListener {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_PAGE = 0;

    public TemplateLibBinding binding;

    public TemplateTabAdapter pagerAdapter;

    public LabelFilterAdapter libAdapter;

    public SearchViewModel libViewModel;

    public TemplateLibNormalFragment filterFragment;

    public TextItemAdapter labelAdapter;

    public GuideViewWindow loadingHelper;

    /**
     * Static so callers outside the instance can reset the label list. It empties the adapter's
     * list in place and notifies, then nulls state.items and rebinds, so the layout and the
     * adapter agree.
     */
    public static void clearSelectedLabels(AIMCTemplateLibActivity activity) {
        TextItemAdapter adapter = activity.labelAdapter;
        if (adapter != null) {
            List<TagRecord> items = adapter.items;
            if (items != null) {
                items.clear();
            }
            adapter.notifyDataSetChanged();
        }
        Group state = activity.getLibState();
        state.items = null;
        activity.binding.setData(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.app_activity_template_lib_page, null, false);
        setContentView(binding.getRoot());
        libViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        Group state = new Group();
        // Initial state bound before any data arrives, with count set to 2.
        state.count = 2;
        binding.setData(state);
        binding.imageView.setOnClickListener(new LibClickListener(this, 0));
        pagerAdapter = new TemplateTabAdapter(this);
        binding.pager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current tab alive, so nearby tabs are not rebuilt on
        // every swipe.
        binding.pager.setOffscreenPageLimit(2);
        binding.templateLib.actionButton.setOnClickListener(new LibClickListener(this, 1));
        TabLayout tabs = binding.tabs;
        TemplateTabListener tabListener = new TemplateTabListener(this);
        // Add the tab listener only once
        tabs.addOnTabSelectedListener(tabListener);
        // attach links the tabs to the pager's pages, with TemplateLibListener code 1 supplying
        // each tab.
        new TabLayoutMediator(binding.tabs,
                binding.pager, new TemplateLibListener(this, 1)).attach();
        binding.imageFilter.setOnClickListener(new LibClickListener(this, 3));
        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(
                this, 1, false);
        binding.recyclerView.setLayoutManager(scrollLinearLayoutManager);
        libAdapter = new LabelFilterAdapter(this);
        binding.recyclerView.setAdapter(libAdapter);
        binding.root.setOnClickListener(new LibClickListener(this, 4));
        // The layout manager is handed to the listener so selection handling can act on the
        // recycler's scroll.
        libAdapter.selectListener =
                new DialogDismissListener(this, scrollLinearLayoutManager);
        binding.statusText.setOnClickListener(new LibClickListener(this, 5));
        binding.extraText.setOnClickListener(new LibClickListener(this, 6));
        // Posting defers TipsRunnable until after onCreate returns and the view is in the message
        // queue, instead of running it during setup.
        binding.imageFilter.post(new TipsRunnable(this, 0));
        binding.countText.setOnClickListener(new LibClickListener(this, 2));
        DebugLog.log("AIMCTemplateLibActivity", "template_loading", "showLoadingView");
        loadTemplateLibs();
        SearchViewModel viewModel = libViewModel;
        // Stores the filter-options result on the view model so it outlives configuration changes.
        viewModel.filterResults = viewModel.repository.fetchTemplateLibFiltrate();
        CameraManager cameraManager = CameraManager.getInstance();
        Handler handler = cameraManager.workHandler;
        if (handler != null) {
            // Removing pending 103 messages before sending keeps at most one such message queued
            // from here, however often the screen is created.
            handler.removeMessages(103);
            cameraManager.workHandler.sendEmptyMessage(103);
        }
        CameraManager listenerManager = CameraManager.getInstance();
        // Unlike the block above, this reads workHandler without a null check.
        listenerManager.workHandler.post(new ListenerTask(listenerManager, this, 0));
    }

    /**
     * runOnUiThread makes DetectEvent run on the main thread whichever thread delivers the
     * callback.
     */
    @Override
    public void onItemSelected(String tag) {
        runOnUiThread(new DetectEvent(this, tag));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CameraManager cameraManager = CameraManager.getInstance();
        // Posts ListenerTask code 1, the counterpart of the code 0 task posted in onCreate.
        cameraManager.workHandler.post(new ListenerTask(cameraManager, this, 1));
    }

    /**
     * The adapter and its flexbox layout are created only on the first call; later calls only show
     * the list and pass the new tabs through ActionConsumer.
     */
    public final void showLabelList(List<TagRecord> tabs) {
        if (labelAdapter == null) {
            labelAdapter = new TextItemAdapter(this);
            TextItemAdapter secondaryAdapter = labelAdapter;
            secondaryAdapter.clickListener = new TemplateLibListener(this, 6);
            binding.list.setAdapter(secondaryAdapter);
            // FlexboxLayoutManager direction 0 is ROW and wrap 1 is WRAP, so labels flow left to
            // right and wrap onto new lines.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, 0, 1);
            binding.list.setLayoutManager(flexboxLayoutManager);
        }
        ViewBindingAdapters.setVisible(binding.list, true);
        Optional.ofNullable(labelAdapter)
                .ifPresent(new ActionConsumer(tabs));
    }

    /**
     * Builds one TagRecord per label, taken only from groups that are not selected and have a
     * non-null label list. For example, A(unselected, [x, y]) and B(selected, [z]) give [x, y]. An
     * empty groups list gives an empty result.
     */
    public final List<TagRecord> flattenLabels(List<FiltrateGroup> groups) {
        List<TagRecord> labels = new ArrayList<>();
        for (FiltrateGroup group : groups) {
            List<String> labelList = group.getLabels();
            if (!group.groupSelected && labelList != null) {
                for (String entry : labelList) {
                    TagRecord record = new TagRecord();
                    record.label = entry;
                    labels.add(record);
                }
            }
        }
        return labels;
    }

    public final void loadTemplateLibs() {
        TemplateLibFiltrateRequest repository = libViewModel.repository;
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        RequestParams request = repository.buildDefaultRequest(null);
        // The stream, live data and error callback ResultCallback code 19 are handed to
        // ObservableHelper along with code 20; the request runs on IO and delivers on the main
        // thread.
        ObservableHelper.subscribe(liveData, 20,
                ApiManager.getInstance().getTemplateApi().getPopular(request.stringParts)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ResultCallback(liveData, 19));
        // Maps the raw outcome with TEMPLATE_LIB_LIST and observes it with TemplateLibListener
        // code 0 for this activity's lifecycle.
        Transformations.map(liveData, ResultFunctions.TEMPLATE_LIB_LIST)
                .observe(this, new TemplateLibListener(this, 0));
    }

    public final void showFilterDialog(List<FiltrateGroup> filters) {
        // Removes groups matching the predicate from the caller's list itself, so the caller sees
        // the shorter list afterwards.
        filters.removeIf(ShotPredicate.GUIDE_RESULT_VALID);
        TemplateLibTab filterConfig = new TemplateLibTab();
        filterConfig.name = "过滤列表";
        filterConfig.strict = true;
        filterConfig.shuffle = false;
        // The remaining groups travel to the fragment as JSON in query, inside the serialized
        // TemplateLibTab under template_lib_tab_key.
        filterConfig.query = RotationUtils.toJson(filters);
        TemplateLibNormalFragment fragment = new TemplateLibNormalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("template_lib_tab_key", filterConfig);
        fragment.setArguments(bundle);
        // The fragment is kept so hideContent can remove it later.
        filterFragment = fragment;
        filterFragment.normalListener =
                new TemplateLibListener(this, 4);
        replaceFragment(filterFragment, R.id.filter_panel);
    }

    /**
     * Applies ResultExtractor.templateLibData to the binding; a null binding or result gives a new
     * Group, which is not bound until a caller calls setData.
     */
    public final Group getLibState() {
        return (Group) Optional.ofNullable(binding)
                .map(ResultExtractor.templateLibData)
                .orElse(new Group());
    }

    /**
     * Removes whatever filterFragment currently holds and hides the label list and both title
     * texts.
     */
    public final void hideContent() {
        TemplateLibNormalFragment fragment = filterFragment;
        removeFragment(fragment);
        ViewBindingAdapters.setVisible(binding.list, false);
        ViewBindingAdapters.setVisible(binding.subtitleText, false);
        ViewBindingAdapters.setVisible(binding.titleText, false);
    }

    public final void applyTabColors() {
        // Colors change only while the label list is shown; otherwise the tabs keep their current
        // colors.
        if (ViewBindingAdapters.isVisible(binding.list)) {
            binding.tabs.setTabTextColors(getColor(R.color.title_text), getColor(R.color.selected_text));
            binding.tabs.setSelectedTabIndicatorColor(getColor(R.color.indicator_color));
        }
    }

    public final void resetTabColors() {
        binding.tabs.setTabTextColors(getColor(R.color.title_text),
                getColor(R.color.title_text));
        // Both text states use the title color and the indicator is drawn with alpha 00, so no tab
        // looks selected.
        binding.tabs.setSelectedTabIndicatorColor(Color.parseColor("#00ffffff"));
    }
}
