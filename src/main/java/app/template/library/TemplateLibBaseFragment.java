/*
 * Shared base for template library screens. It inflates the list layout, wires a two-column
 * staggered grid to its adapter and listeners, and leaves refresh and loadData to subclasses.
 * onCreateView registers with EventBus, builds the view models, sets up the views and registers
 * the editor launcher, in that order. onViewCreated then calls loadMore, so the first load runs
 * only once the binding and its Selection exist. List state lives in binding.selection, which
 * subclasses read and write while loading. EventBus events for favorites and view counts patch
 * matching adapter rows in place.
 */
package app.template.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.flow.ConsumerDispatcher;
import app.camera.flow.PairedAction;
import app.analytics.AnalyticsTracker;
import app.filtrate.FiltrateParams;
import app.databinding.MainListBaseBinding;
import app.decor.ItemSpacingDecoration;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.screen.DimensionUtils;
import app.screen.scan.ResultMapper;
import app.template.filter.TemplateItemAdapter;
import app.ui.base.BaseFragment;
import app.util2.ClickUtils;
import app.util2.CommonUtils;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.view.recyclerview.StartStaggeredGridLayoutManager;
import contract.TemplateEditorContract;
import app.event.FavoriteChangedEvent;
import app.event.TemplateSelectedEvent;
import app.event.TemplateViewChangedEvent;
import app.launch.LaunchArguments;
import app.launch.TemplateFilter;
import layout.Orientation;
import app.log.DebugLog;
import template.TemplateLibFragment;
import template.viewmodel.TemplateDetailViewModel;
import template.viewmodel.TemplateLibContentViewModel;
import templatedata.TemplateEditorRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment for template libraries.
 */
public abstract class TemplateLibBaseFragment extends BaseFragment {

    public TemplateSelectListener selectListener;
    public ContentHostListener contentHostListener;
    @SuppressWarnings("unused")
    public ListHostListener listHostListener;
    // Set by the user page's pager: the batch action of a selection goes through it.
    public Callback callback;
    // Set by the camera's bottom panel: using a template there goes to this listener.
    public OnTemplateUseListener listenerA;

    /**
     * Created in onCreateView; getTemplateData is the only method here that allows it to be null.
     */
    public MainListBaseBinding binding;
    /**
     * Created in setupViews. submitData, launchTemplateEditor and getDominantOrientation check it
     * for null; the other methods that use it do not.
     */
    public TemplateItemAdapter adapter;
    public StartStaggeredGridLayoutManager layoutManager;

    public TemplateLibContentViewModel templateViewModel;

    public TemplateDetailViewModel favoriteViewModel;

    /**
     * Registered in onCreateView with TemplateListListener kind 0 as the result handler, and used
     * by launchTemplateEditor.
     */
    public ActivityResultLauncher<TemplateEditorRequest> activityResultLauncher;

    public static final int defaultIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent; the root is returned from onCreateView for the fragment to
        // attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.app_fragment_template_lib_content, null, false);

        EventBus.getDefault().register(this);
        initViewModels();
        setupViews();

        activityResultLauncher = registerForActivityResult(new TemplateEditorContract(), new TemplateListListener(this, 0));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load waits until the view exists, because subclass loads call
        // getViewLifecycleOwner, which throws before onCreateView returns.
        loadMore();
    }

    public void setupViews()
    {
        // Starts with a fresh Selection at limit 1. loadMore raises it to 2 before the first
        // request, and a failed load into an empty list sets it to 4.
        Selection selection = new Selection();
        selection.limit = 1;
        binding.setSelection(selection);

        adapter = new TemplateItemAdapter(getContext());
        // One listener class serves several roles; the number passed with this fragment is what
        // tells each instance apart.
        adapter.checkListener = new TemplateListListener(this, 3);
        adapter.tagListener = new TemplateListListener(this, 4);
        adapter.moreListener = new TemplateListListener(this, 5);
        adapter.deleteListener = new TemplateListListener(this, 6);
        adapter.sourceListener = new TemplateListListener(this, 7);
        adapter.checkChangeListener = new TemplateCheckListener(this, 1);

        binding.recyclerView.setAdapter(adapter);

        // Two columns, matching the (screen width - 38 dp) / 2 item width computed by the loaders.
        layoutManager = new TemplateGridLayoutManager(this, 2, 1);
        layoutManager.setGapStrategy(0);
        binding.recyclerView.setLayoutManager(layoutManager);

        addItemDecoration(binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new TemplateScrollListener(this));

        binding.refreshLayout.setOnRefreshListener(new TemplateListListener(this, 1));
        binding.refreshLayout.setColorSchemeResources(R.color.prisma_orange);

        binding.secondRefreshLayout.setOnRefreshListener(new TemplateListListener(this, 2));
        binding.secondRefreshLayout.setColorSchemeResources(R.color.prisma_orange);

        binding.includedBinding.actionButton.setOnClickListener(new TemplateClickListener(this, 0));
        binding.emptyTextView.setOnClickListener(new TemplateClickListener(this, 1));
        binding.errorTextView.setOnClickListener(new TemplateClickListener(this, 2));

        binding.checkBox.setOnCheckedChangeListener(new TemplateCheckListener(this, 0));
        binding.footerView.setOnClickListener(new TemplateClickListener(this, 3));
    }

    public void initViewModels()
    {
        favoriteViewModel = new ViewModelProvider(this).get(TemplateDetailViewModel.class);
        templateViewModel = new ViewModelProvider(this).get(TemplateLibContentViewModel.class);
    }

    /**
     * The state is written back before loadData because subclass requests read binding.selection, so
     * setupViews must already have run.
     */
    public final void loadMore() {
        DebugLog.log("TemplateLibContentFragment", "onLoadMore");

        Selection templates = binding.selection;
        templates.limit = 2;
        binding.setSelection(templates);

        loadData();
    }

    public void submitData(List<SettingsRecord> data) {
        // Hands the records to the adapter through ConsumerDispatcher, and does nothing if
        // setupViews has not yet created the adapter.
        Optional.ofNullable(adapter).ifPresent(new ConsumerDispatcher(this, data));
    }

    public abstract void refresh();
    public abstract void loadData();

    public void onItemClicked(int position, SettingsRecord record) {}

    public void onUseClick(int position, SettingsRecord record) {
        // The editor opens only when ClickUtils allows the click.
        if (ClickUtils.isClickAllowed(null)) {
            launchTemplateEditor(position, record);
        }
    }

    public void launchTemplateEditor(int position, SettingsRecord record)
    {
        if (adapter != null) {
            SettingsRecord bean = adapter.getItem(position);
            // Bumps the shown view count at once. A negative count is left as it is, e.g. -1 stays
            // -1 while 5 becomes 6.
            if (bean.viewCount >= 0L) {
                bean.viewCount += 1L;
            }
            // The row is written back and only that row is redrawn, so the new count shows before
            // the editor returns.
            adapter.items.set(position, bean);
            adapter.notifyItemRangeChanged(position, 1, null);
        }

        // The editor gets the template id and list position; its result goes to the handler
        // registered in onCreateView.
        TemplateEditorRequest editRequest = new TemplateEditorRequest();
        editRequest.templateId = record.id;
        editRequest.position = position;
        activityResultLauncher.launch(editRequest, null);
    }

    /**
     * Template selection listener interface
     */
    public interface TemplateSelectListener {

        void onSelect(FiltrateParams params);
    }

    public interface ContentHostListener { }

    public interface Callback { }

    public interface OnTemplateUseListener {
        boolean onItemUsed(long templateId, List<Long> ids, Orientation orientation);
    }

    public interface ListHostListener { }

    public void stopRefreshing() {
        // Each layout is checked first, so this can be called after every load whether or not a
        // pull-to-refresh started it.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }

        if (binding.secondRefreshLayout.isRefreshing()) {
            binding.secondRefreshLayout.setRefreshing(false);
        }
    }

    public Orientation getOrientation(int width, int height)
    {
        Orientation orientation;

        // Adding 0.f makes the division floating-point. E.g. 1080x1920 gives 1.78 (VERTICAL),
        // 1000x1000 gives 1.0 (SQUARE) and 1920x1080 gives 0.56 (HORIZONTAL). A ratio of exactly
        // 1.1 counts as vertical, and exactly 0.9 as horizontal.
        double ratio =  (height + 0.f) / width;
        if (ratio >= 1.1) {
            orientation = Orientation.VERTICAL;
        } else if (ratio > 0.9) {
            orientation = Orientation.SQUARE;
        } else {
            orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }

    public void toggleFavorite(final int position, final SettingsRecord record)
    {
        // Requests the opposite of the row's current state. PairedAction gets the record and the
        // requested value when the result arrives, and it is observed on the fragment's lifecycle,
        // not the view's.
        final boolean favorite = !record.favorite;
        favoriteViewModel.setFavorite(position, record.id, favorite).observe(this, new PairedAction(this, record, favorite));

        // Only adding a favorite is reported.
        if (favorite) {
            AnalyticsTracker.getInstance().reportShow("favorite_template_lib_detail", "\u7011\u5e03\u6d41\u7684\u6536\u85cf");
        }
    }

    public void updateFavoriteState(int position, boolean result)
    {
        SettingsRecord record = adapter.getItem(position);
        if (record != null) {
            showToast(getString(result ? R.string.favorite_label_succeeded : R.string.unfavorite_label_succeeded));
            record.favorite = result;
            // The count moves by one each way, e.g. 12 becomes 13 on favorite and 11 on
            // unfavorite. If no record is found, only the redraw happens.
            record.favoriteCount += result ? 1 : -1;
        }

        DebugLog.log("TemplateLibContentFragment", "favoriteTemplate", "adapterBeans------after");
        adapter.notifyItemRangeChanged(position, 1, record);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void templateViewChange(final TemplateViewChangedEvent event) {
        Objects.requireNonNull(event);
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void templateFavoriteChange(final FavoriteChangedEvent event)
    {
        List<SettingsRecord> items = adapter.items;
        // Every row with the event's id is updated, so duplicate rows stay in step. A negative
        // favoriteCount in the event keeps the row's own count, but favorite is still applied.
        for (int i = 0; i < items.size(); ++i) {
            SettingsRecord record = items.get(i);
            if (record.id == event.templateId) {
                if (event.favoriteCount >= 0) {
                    record.favoriteCount = event.favoriteCount;
                }
                record.favorite = event.favorite;
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void templateViewNumChange(final TemplateSelectedEvent event)
    {
        List<SettingsRecord> items = adapter.items;
        for (int i = 0; i < items.size(); ++i) {
            SettingsRecord record = items.get(i);
            if (record.id == event.templateId) {
                // Unlike the favorite handler, this copies the view count even when it is
                // negative.
                record.viewCount = event.viewCount;
                adapter.notifyItemChanged(i);
            }
        }
    }

    public final void resetSelection()
    {
        // Clears both flags on every row, then redraws the whole list once.
        for (int i = 0; i < adapter.getItemCount(); ++i) {
            SettingsRecord record = adapter.getItem(i);
            record.selectable = false;
            record.selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    public final List<Long> getSelectedIds() {
        // Ids come back in adapter order; the list is empty when nothing is selected.
        List<Long> selected = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); ++i) {
            SettingsRecord record = adapter.getItem(i);
            if (record.selected) {
                selected.add(record.id);
            }
        }
        return selected;
    }

    public void addItemDecoration(final RecyclerView recyclerView) {
        // Adds 10 dp of spacing around each item; subclasses may override this to change it.
        int margin = DimensionUtils.dpToPx(getContext(), 10.0F);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(margin));
    }

    public void openTemplate(int position, SettingsRecord record) {
        // Up to ten ids near the clicked item are sent with the launch.
        List<Long> loadedIds = getNeighborIds(record);

        int type = record.type;

        // Type 0 is resolved from the shape: HORIZONTAL becomes 1, VERTICAL 2 and SQUARE 3, and
        // other types pass through unchanged. At position 1 the shape of the whole list is used
        // instead of the record's own size.
        if (type == 0) {
            Orientation orientation;
            if (position == 1) {
                orientation = getDominantOrientation();
            } else {
                orientation = getOrientation(record.width, record.height);
            }
            if (orientation == Orientation.HORIZONTAL) {
                type = 1;
            } else if (orientation == Orientation.VERTICAL) {
                type = 2;
            } else {
                type = 3;
            }
        }

        Context context = getContext();
        LaunchArguments arguments = new LaunchArguments();
        arguments.mode = 4;
        TemplateFilter params = new TemplateFilter();
        params.templateId = record.id;
        params.type = type;
        arguments.filter = params;
        arguments.tagIds = loadedIds;
        startActivity(MainCameraActivity.newIntent(context, arguments));

        reportTemplateUsed();
    }

    @NonNull
    public List<Long> getNeighborIds(final SettingsRecord clickedRecord) {

        long theId = clickedRecord.id;

        // The ids come from the Selection's filters, not from the adapter's items.
        Selection data = getTemplateData();
        List<SettingsRecord> records = data.filters;

        List<Long> neighborIds = new ArrayList<>();
        if (CommonUtils.isNotEmptyList(records)) {
            // If the id is not found, the window starts at 0.
            int clickIndex = 0;
            for (int i = 0; i < records.size(); ++i) {
                if (records.get(i).id == theId) {
                    clickIndex = i;
                    break;
                }
            }
            if (records.size() > 10) {
                // The window of ten starts at the click but is pulled back so it never runs past
                // the end. With 25 records, a click at 20 gives start min(20, 15) = 15 and sends
                // ids 15 to 24; a click at 3 sends 3 to 12. Ten or fewer records are all sent.
                int start = Math.min(clickIndex, records.size() - 10);
                records = records.subList(start, start + 10);
            }
            for (SettingsRecord record : records) {
                neighborIds.add(record.id);
            }
        }
        return neighborIds;
    }

    public boolean isTemplateTab() {
        // True only for TemplateLibFragment and its subclasses.
        return this instanceof TemplateLibFragment;
    }

    public Selection getTemplateData() {
        // With no binding, a new empty Selection comes back; the orElse value is built on every
        // call either way.
        return (Selection) Optional.ofNullable(binding).map(ResultMapper.MAIN_LIST_STATE)
            .orElse(new Selection());
    }

    public Orientation getDominantOrientation()
    {
        int verticalCount = 0;
        int horizontalCount = 0;
        int squareCount = 0;
        Orientation verticalOrientation = Orientation.VERTICAL;
        Orientation horizontalOrientation = Orientation.HORIZONTAL;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); ++i) {
                SettingsRecord record = adapter.getItem(i);
                Orientation orientation = getOrientation(record.width, record.height);
                if (orientation == verticalOrientation) {
                    ++verticalCount;
                } else if (orientation == horizontalOrientation) {
                    ++horizontalCount;
                } else {
                    ++squareCount;
                }
            }
        }
        // The counts are used as map keys, so equal counts overwrite each other and the later put
        // wins. 3 vertical and 3 square give SQUARE, and an empty or null adapter (all zero) also
        // gives SQUARE.
        Map<Integer, Orientation> orientations = new HashMap<>();
        orientations.put(verticalCount, verticalOrientation);
        orientations.put(horizontalCount, horizontalOrientation);
        orientations.put(squareCount, Orientation.SQUARE);
        Orientation dominantOrientation = orientations.get(Math.max(Math.max(verticalCount, horizontalCount), squareCount));
        orientations.clear();

        return dominantOrientation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void reportTemplateUsed()
    {
        AnalyticsTracker.getInstance().reportPageView("use_template", "\u7011\u5e03\u6d41\u4f7f\u7528");
    }
}
