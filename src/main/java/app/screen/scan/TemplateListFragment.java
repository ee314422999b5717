/*
 * Base fragment for a horizontal template list that keeps its UI state in a ScanRequest bound to
 * the list binding. It reports loading, selection, favourites and paging to an optional Listener.
 * Loaded ScanResults pass through onDataEvent into onDataLoaded, which either shows an empty
 * message or swaps in new items and restores the last selection. Favourite toggles go to
 * TemplateDetailViewModel and return through setFavorite, while favourite changes from elsewhere
 * arrive over EventBus between onCreateView and onDestroyView. Subclasses override
 * getEmptyMessage, getSourceType and onStateChanged.
 */
package app.screen.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelor.aicamera.view.recyclerview.CenterLayoutManager;

import app.bean.DetailPayload;
import app.bean.ScanResult;
import app.callbacks2.ViewClickListener;
import app.callback2.DispatchTask;
import app.databinding.RecyclerBinding;
import app.camera.flow.ConsumerDispatcher;
import app.filtrate.ListParams;
import app.template.model.TemplateListArguments;
import app.flags.FlagChangedEvent;
import guide.GuideViewWindow;
import item.CompositionInfo;
import item.ItemFilter;
import item.TemplateItem;
import app.list.SelectorFunction;
import app.model.ScanRequest;
import prefs.PreferenceStore;
import app.dispatch.ValuePredicate;
import util.MainHandler;
import app.screen.Settings2;
import app.scan2.ScanViewModel;
import template.viewmodel.TemplateDetailViewModel;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemDiffCallback;
import app.ui.base.BaseFragment;
import app.event.FavoriteChangedEvent;
import app.util2.CommonUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TemplateListFragment extends BaseFragment {
    public static final int DEFAULT_VALUE;
    public ItemAdapter adapter;
    public CenterLayoutManager layoutManager;
    public RecyclerBinding listBinding;
    /**
     * Optional receiver of list events. Every call site checks it for null, so the fragment runs
     * without one.
     */
    public Listener listener4;
    /**
     * Created anew by showTips each time a tip is shown.
     */
    public GuideViewWindow tipsPopup;
    public ScanViewModel templateViewModel;
    public TemplateDetailViewModel favoriteViewModel;

    /**
     * Callbacks the hosting screen implements to follow the list.
     */
    public interface Listener {
        void onCompositionsLoaded(List<CompositionInfo> list);

        void onIdsLoaded(List<Long> list);

        void onItemSelected(int i, TemplateItem templateItem);

        void onNameChanged(String str);

        void onRequest(ListParams listParams);

        void onTypeChanged(int i);

        void setRefreshing(boolean z);

        /** A row was removed from the list (favourites list). */
        void onItemRemoved(int position);

        /** "See more" of a template-scan list. */
        void onSelect(TemplateListArguments arguments);
    }

    public ScanRequest getState() {
        // With nothing bound, a fresh ScanRequest is returned but not stored, so callers that
        // change state bind it back with setScanRequest. listBinding must already exist, so
        // onCreateView must have run.
        return (ScanRequest) Optional.ofNullable(this.listBinding.item).orElse(new ScanRequest());
    }

    public void onDataEvent(ScanResult scanResult, long j) {
        System.currentTimeMillis();
        long interval = Settings2.refreshInterval;
        onDataLoaded(scanResult);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = RecyclerBinding.NO_ID;
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        RecyclerBinding recyclerBinding = (RecyclerBinding) DataBindingUtil.inflate(layoutInflater, 2131558467, null, false, null);
        this.listBinding = recyclerBinding;
        // Undone in onDestroyView, so events reach the fragment only while its view exists.
        EventBus.getDefault().register(this);
        this.templateViewModel = (ScanViewModel) new ViewModelProvider(this).get(ScanViewModel.class);
        this.favoriteViewModel = (TemplateDetailViewModel) new ViewModelProvider(this).get(TemplateDetailViewModel.class);
        this.listBinding.setScanRequest(getState());
        ItemAdapter itemAdapter = new ItemAdapter(getContext());
        this.adapter = itemAdapter;
        // Mode 0 handles row clicks and mode 1 handles favourite clicks.
        itemAdapter.selectListener = new ItemActionListener(this, 0);
        this.adapter.favoriteListener = new ItemActionListener(this, 1);
        this.listBinding.recyclerView.setAdapter(this.adapter);
        this.layoutManager = new CenterLayoutManager(getContext(), 0, false);
        this.listBinding.recyclerView.setLayoutManager(this.layoutManager);
        this.listBinding.rootLayout.setOnClickListener(new ViewClickListener(this));
        return this.listBinding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public String getEmptyMessage() {
        return "列表为空";
    }

    public void refreshList() {
        // Shows the view model's loading items at once, then tells the listener a refresh is in
        // progress.
        updateItems(this.templateViewModel.loadingItems());
        Listener listener = this.listener4;
        if (listener != null) {
            listener.setRefreshing(true);
        }
    }

    public void updateItems(List list) {
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            // The diff is calculated before adapter.items is replaced and dispatched after, so
            // RecyclerView is notified of only the difference. With a null adapter, as before
            // onCreateView, nothing happens.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(itemAdapter, list));
            itemAdapter.items = CommonUtils.clearAndAddAll(itemAdapter.items, list);
            diffResult.dispatchUpdatesTo(itemAdapter);
        }
    }

    public void showEmptyState() {
        ScanRequest state = getState();
        // Value 4 is stored as the empty state, and onDataLoaded writes the result's index into
        // the same field.
        state.maxRetries = 4;
        this.listBinding.setScanRequest(state);
        TextView textView = this.listBinding.titleText;
        String string = getString(2131886247);
        if (textView != null) {
            textView.setText(string);
        }
        List<CompositionInfo> list = this.templateViewModel.emptyItems();
        Listener listener = this.listener4;
        if (listener != null) {
            listener.onCompositionsLoaded(list);
        }
    }

    public void notifyList(List<CompositionInfo> list) {
        Listener listener = this.listener4;
        if (listener != null) {
            listener.onCompositionsLoaded(list);
        }
    }

    public void onDataLoaded(ScanResult scanResult) {
        ScanRequest state = getState();
        // Index 3 is the only value treated as loaded content. Any other value shows
        // getEmptyMessage and the empty compositions.
        state.maxRetries = scanResult.index;
        state.scanItems = scanResult.screenItems;
        this.listBinding.setScanRequest(state);
        if (scanResult.index != 3) {
            TextView textView = this.listBinding.titleText;
            String emptyMessage = getEmptyMessage();
            if (textView != null) {
                textView.setText(emptyMessage);
            }
            List<CompositionInfo> list = this.templateViewModel.emptyItems();
            Listener listener = this.listener4;
            if (listener != null) {
                listener.onCompositionsLoaded(list);
            }
            return;
        }
        updateItems(scanResult.styles);
        String str = scanResult.name;
        Listener listener = this.listener4;
        if (listener != null) {
            listener.onNameChanged(str);
        }
        // Filters reach the listener as compositions through notifyList.
        notifyList(scanResult.filters);
        // Restore the previously chosen template, if it is still in the list
        int i = -1;
        // The result's timestamp holds the id to match, filled by ResultObserver from the
        // payload's updatedAt. Null rows are skipped.
        int i2 = 0;
        while (true) {
            if (i2 >= this.adapter.getItemCount()) {
                break;
            }
            TemplateItem templateItem = this.adapter.getItem(i2);
            if (templateItem != null && templateItem.id == scanResult.timestamp) {
                i = i2;
                break;
            }
            i2++;
        }
        if (i > 0) {
            // The item stays in the list and is only selected. A null view means no tip popup.
            TemplateItem item = this.adapter.getItem(i);
            selectItem(i, item, null);
        }
    }

    public void selectItem(int i, TemplateItem templateItem, View view) {
        ScanRequest state = getState();
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        ViewGroup viewGroup = this.listBinding.recyclerView;
        int i2 = state.attempts;
        Objects.requireNonNull(layoutManager);
        // The old position read from state.attempts is written to CenterLayoutManager's static
        // fields before scrolling starts. Only then is attempts overwritten with the new position,
        // so reordering these steps would lose the previous index.
        CenterLayoutManager.previousIndex = i2;
        CenterLayoutManager.currentIndex = i;
        CenterLayoutManager.CenterSmoothScroller centerSmoothScroller = new CenterLayoutManager.CenterSmoothScroller(viewGroup.getContext());
        centerSmoothScroller.setTargetPosition(i);
        layoutManager.startSmoothScroll(centerSmoothScroller);
        state.attempts = i;
        this.listBinding.setScanRequest(state);
        Listener listener = this.listener4;
        if (listener != null) {
            listener.onItemSelected(i, templateItem);
        }
        // Only user clicks pass a view. Selection from onDataLoaded passes null and shows no tip.
        if (view != null) {
            showTips(view);
        }
    }

    public void showTips(View view) {
        // The tip appears only while this preference is false or unset, and this method never sets
        // it.
        if (!PreferenceStore.getBoolean("aimc_sp_screen_scan_list_tips", false)) {
            String string = getString(2131886212);
            DismissTipListener dismissTipListener = DismissTipListener.INSTANCE;
            this.tipsPopup = new GuideViewWindow(getContext());
            this.tipsPopup.showAt(view, string, 0, 2);
            this.tipsPopup.setOnDismissListener(dismissTipListener);
            // Posts a DispatchTask for this fragment on the main handler, 3000 ms after the popup
            // appears.
            MainHandler.postDelayed(new DispatchTask(this), 3000L);
        }
    }

    public void toggleFavorite(int i, TemplateItem templateItem, View view) {
        // The new favourite value inverts the row's current selected flag, and ScanErrorCallback
        // receives it along with the LiveData result.
        boolean z = !templateItem.selected;
        this.favoriteViewModel.setFavorite(i, templateItem.id, z).observe(this, new ScanErrorCallback(this, z, 0));
    }

    public void setFavorite(int i, boolean z) {
        // Confirmed changes show a toast, while applyFavorite called with false updates silently.
        applyFavorite(i, z, true);
    }

    public void applyFavorite(int i, boolean z, boolean z2) {
        TemplateItem item = this.adapter.getItem(i);
        if (item != null) {
            if (z2) {
                showToast(getString(z ? 2131886187 : 2131886184));
            }
            item.selected = z;
        }
        // The row is redrawn even when its position held no item.
        this.adapter.notifyItemRangeChanged(i, 1, null);
        // Runs only for an existing item, passing the new favourite value to FavoriteToggle for
        // the matching entries in the state's template list.
        Optional.ofNullable(getState()).filter(new TemplateIdFilter(item, 0)).map(SelectorFunction.TEMPLATE_SIZE).map(ResultExtractor.listToStream).flatMap(new ItemFilter(item, 1)).ifPresent(new FavoriteToggle(z));
        // Posted on every call, whether or not an item existed.
        EventBus.getDefault().post(new FlagChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void templateFavoriteChange(FavoriteChangedEvent favoriteChangedEvent) {
        // With a null adapter, before onCreateView, nothing happens. Otherwise the event's
        // template is looked up by position and, when found at 0 or above, handed to
        // ConsumerDispatcher.
        Optional.ofNullable(this.adapter).filter(new ValuePredicate(favoriteChangedEvent)).map(new FaceDetectMapper(favoriteChangedEvent)).filter(ValidityPredicate.INVALID_INDEX).ifPresent(new ConsumerDispatcher(this, favoriteChangedEvent));
    }

    public void onFilterChanged(DetailPayload detailPayload) {
        ScanRequest state = getState();
        // Reloads only when createdAt differs from the stored scanTime, so repeated payloads with
        // the same value are ignored. The new time is stored after the refresh starts.
        if (detailPayload.createdAt != state.scanTime) {
            refreshList();
            state.scanTime = detailPayload.createdAt;
            this.listBinding.setScanRequest(state);
            onStateChanged(detailPayload);
        }
    }

    /**
     * Hook called after a filter change, and empty here.
     */
    public void onStateChanged(DetailPayload detailPayload) {
    }

    public void reportSelection(View view) {
        if (this.listener4 != null) {
            // Requires the adapter to exist. The last row's id is sent, or -1 when that row is
            // null, and ids are the state's scan items mapped to records, or null.
            List list = (List) Optional.ofNullable(getState()).map(ResultExtractor.eventItem).map(ItemMapper.TEMPLATE_LIST_MAPPER).orElse(null);
            ItemAdapter itemAdapter = this.adapter;
            TemplateItem item = itemAdapter.getItem(itemAdapter.getItemCount() - 1);
            Listener listener = this.listener4;
            ListParams listParams = new ListParams();
            listParams.id = item != null ? item.id : -1L;
            listParams.ids = list;
            listParams.sourceType = getSourceType();
            listener.onRequest(listParams);
        }
    }

    public int getSourceType() {
        // Written into ListParams.sourceType, and subclasses can return another value.
        return 1;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
