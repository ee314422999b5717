/*
 * Handles the filter panel's callbacks, with the constructor's kind choosing which branch each
 * method takes for one FilterFragment. Kind 0 listens to the fragment's ValueTracker. Kinds 1 and
 * 2 are the list's click and long-click listeners. Kind 3 observes the loaded favorites, and kind
 * 4 is the value it hands to each Outcome. Every branch reads and writes the fragment's adapter
 * list and its ScanResultInfo state, whose index counts favorites and whose total is the selected
 * list position, and then re-binds that state so the view shows it.
 */
package app.filter2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

import app.ui.adapter.ResultItemAdapter;
import app.analytics.AnalyticsTracker;
import app.network.api.ListResultCallback;
import app.network.api.ResultCallback;
import app.network.api.ScreenScanRequest;
import app.bean.ToggleOption;
import app.callback.EventListener2;
import camera.FilterHost;
import app.camera.flow.PinchZoomTouchListener;
import app.databinding.EditorPanelBinding;
import app.filtrate.FavoriteEvent;
import feedback.HapticFeedback;
import app.filter.FilterConfig;
import item.FilterItem;
import app.listener.IndexedConsumer;
import app.model.ScanResultInfo;
import app.api.ApiManager;
import api.ApiParameterList;
import api.RequestParams;
import app.camera.preview.ValueHolder;
import data.result.MutableOutcomeLiveData;
import data.result.Outcome;
import data.result.Transformations;
import tracking.ValueTracker;
import app.util2.CommonUtils;
import app.scan2.FavoriteStateMapper;
import app.scan2.ListViewModel;

import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class FilterCallback implements ValueTracker.Listener, IndexedConsumer, Observer, EventListener2 {
    public final FilterFragment owner;
    /**
     * Branch selector fixed at construction; only the values 0 to 4 are created in the shown code,
     * and any value other than 1 or 4 falls into the default branches.
     */
    public final int kind;

    public FilterCallback(FilterFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        int kind = this.kind;
        int i = 0;
        // With kind 4 the value is the loaded ScanResultInfo; with any other kind it is cast to a
        // FavoriteEvent that says which list position changed and in which direction.
        switch(kind) {
            case 4: {
                FilterFragment fragment = this.owner;
                ScanResultInfo info = (ScanResultInfo) object;
                EditorPanelBinding binding = fragment.binding;
                // The loaded fields are copied into the state the binding already holds, rather
                // than replacing it, so later getState() calls see them.
                ScanResultInfo state = fragment.getState();
                state.index = info.index;
                state.mode = info.mode;
                state.total = info.total;
                state.filters = info.filters;
                binding.setData(state);
                List<ToggleOption> filters = info.filters;
                ScanResultInfo current = fragment.getState();
                while(i < filters.size()) {
                    ToggleOption option = filters.get(i);
                    TabLayout.Tab tab = fragment.binding.tabs.newTab();
                    // Only the first tab, and only while there are no favorites, gets this extra
                    // touch handler.
                    if(i == 0 && current.index <= 0) {
                        tab.view.setOnTouchListener(new TouchHandler(fragment, 1));
                    }

                    tab.setText(option.label);
                    // The boolean argument of addTab marks the tab as selected, so each option's
                    // enabled flag decides the initial tab.
                    fragment.binding.tabs.addTab(tab, option.enabled);
                    ++i;
                }

                List items = info.items;
                ResultItemAdapter itemAdapter = fragment.adapter;
                // The adapter's whole list is replaced and redrawn; info.total must then be a
                // valid position in items, because the next two calls scroll to it and read the
                // item there.
                itemAdapter.items = CommonUtils.clearAndAddAll(itemAdapter.items, items);
                itemAdapter.notifyDataSetChanged();
                fragment.scrollToItem(info.total);
                fragment.applyFilter((FilterItem) items.get(info.total));
                return;
            }
            default: {
                FilterFragment fragment = this.owner;
                FavoriteEvent favoriteEvent = (FavoriteEvent)object;
                Objects.requireNonNull(fragment);
                int position = favoriteEvent.position;
                boolean favorite = favoriteEvent.favorite;
                FilterItem.FilterType splitType = FilterItem.FilterType.SPLIT_ITEM;
                FilterItem.FilterType favoriteType = FilterItem.FilterType.FILTER_FAVORITE_ITEM;
                ScanResultInfo state = fragment.getState();
                // The event's position indexes the adapter's current list, so it must still point
                // at the same item the long press was made on.
                FilterItem item = fragment.adapter.items.get(position);
                if(item != null) {
                    fragment.showToast(fragment.getString(favorite ? 2131886187 : 2131886184));
                    // history serves as this item's favorite flag; the long-click branch below
                    // reads it back as the current favorite state.
                    item.history = favorite;
                    fragment.adapter.notifyItemRangeChanged(position, 1, null);
                    if(!favorite) {
                        // Drop the copy of this filter from the favorites section
                        int removeIndex = -1;
                        for(int index = 0; index < fragment.adapter.getItemCount(); ++index) {
                            FilterItem candidate = fragment.adapter.getItem(index);
                            // Favorite copies are made with count 0, so the first item with count
                            // 0 and the same tag is taken to be the copy to drop.
                            if(candidate.count == 0 && TextUtils.equals(candidate.tag, item.tag)) {
                                removeIndex = index;
                                break;
                            }
                        }

                        if(removeIndex >= 0) {
                            ResultItemAdapter itemAdapter = fragment.adapter;
                            List<FilterItem> items = itemAdapter.items;
                            if(items != null) {
                                items.remove(removeIndex);
                                itemAdapter.notifyItemRangeRemoved(removeIndex, 1);
                            }
                        }

                        // Last favorite gone: remove the now doubled separator
                        if(state.index == 1) {
                            // state.index still holds the old favorite count here, because it is
                            // decremented only after this block, so 1 means the favorite just
                            // removed was the last one. Positions 1 and 2 are then checked for two
                            // separators in a row.
                            FilterItem first = fragment.adapter.getItem(1);
                            FilterItem second = fragment.adapter.getItem(2);
                            if(first.info == splitType && second.info == splitType) {
                                ResultItemAdapter itemAdapter = fragment.adapter;
                                List<FilterItem> items = itemAdapter.items;
                                if(items != null) {
                                    items.remove(2);
                                    itemAdapter.notifyItemRangeRemoved(2, 1);
                                }
                            }
                        }

                        // When the item unfavorited was itself a favorite-section copy, the entry
                        // sharing its data object (compared by reference) gets its flag cleared
                        // too. The first such entry is taken, once the copy has already been
                        // removed.
                        if(item.info == favoriteType) {
                            int matchIndex = -1;
                            for(int index = 0; index < fragment.adapter.getItemCount(); ++index) {
                                FilterItem candidate = fragment.adapter.getItem(index);
                                if(item.data == candidate.data) {
                                    matchIndex = index;
                                    break;
                                }
                            }

                            FilterItem match = fragment.adapter.getItem(matchIndex);
                            if(match != null) {
                                match.history = favorite;
                                fragment.adapter.notifyItemChanged(matchIndex);
                            }
                        }
                    }
                    else {
                        HapticFeedback.perform(fragment.getContext());
                        FilterItem copy = item.copy();
                        // count 0 both marks the copy for the removal search above and makes a
                        // click on it select tab 0.
                        copy.count = 0;
                        copy.favorite = false;
                        copy.info = favoriteType;
                        // First favorite: insert a separator before the favorites section
                        if(state.index <= 0) {
                            ResultItemAdapter itemAdapter = fragment.adapter;
                            FilterItem separator = new FilterItem();
                            separator.info = splitType;
                            List<FilterItem> items = itemAdapter.items;
                            if(items != null) {
                                // Example: with no favorites the list [X, S, A, B] becomes [X, S,
                                // S2, A, B], where S2 is the new separator at position 2.
                                items.add(2, separator);
                                itemAdapter.notifyItemRangeInserted(2, 1);
                            }
                        }

                        ResultItemAdapter itemAdapter = fragment.adapter;
                        List<FilterItem> items = itemAdapter.items;
                        if(items != null) {
                            // The copy goes in at position 2, ahead of the separator and of older
                            // favorites. Continuing the example gives [X, S, copy, S2, A, B].
                            items.add(2, copy);
                            itemAdapter.notifyItemRangeInserted(2, 1);
                        }
                    }
                }

                // The favorite count moves by one for every event, including when no item was
                // found at the position.
                state.index = favorite ? state.index + 1 : state.index - 1;
                fragment.binding.setData(state);
                TabLayout.Tab firstTab = fragment.binding.tabs.getTabAt(0);
                if(firstTab != null) {
                    ScanResultInfo current = fragment.getState();
                    // The first tab's touch listener is rebuilt from the updated state, so it sees
                    // the new favorite count instead of the one it was created with.
                    firstTab.view.setOnTouchListener(new PinchZoomTouchListener(fragment, current));
                }

                return;
            }
        }
    }

    @Override
    public void onValue(ValueHolder holder) {
        FilterFragment fragment = this.owner;
        // The work runs on the UI thread. If the fragment has no activity, because it is detached,
        // the value is dropped.
        TrackFaceController action = new TrackFaceController(fragment, holder);
        Activity activity = fragment.getActivity();
        if(activity != null) {
            activity.runOnUiThread(action);
        }
    }

    @Override  // app.listener.IndexedConsumer
    public void onItemSelected(int index, Object object) {
        int kind = this.kind;
        boolean favoriteFlag = false;
        switch(kind) {
            case 1: {
                FilterFragment fragment = this.owner;
                FilterItem item = (FilterItem)object;
                // Nothing happens on a click unless the fragment has a listener2 set.
                if(fragment.listener2 != null) {
                    app.filter.FilterItem filterData = item.data;
                    FilterConfig config = FilterConfig.getInstance();
                    config.current = filterData;
                    if (item.info == FilterItem.FilterType.FILTER_FAVORITE_ITEM) {
                        favoriteFlag = true;
                    }
                    // dirty is true only when the clicked item is a copy in the favorites section.
                    config.dirty = favoriteFlag;
                    int count = item.count;
                    // count is the tab the item belongs to. A negative count leaves every tab
                    // looking unselected by giving both text states the same color.
                    if (count >= 0) {
                        fragment.binding.tabs.setTabTextColors(fragment.getContext().getColor(2131099693), fragment.getContext().getColor(2131099746));
                        fragment.binding.tabs.setSelectedTabIndicatorColor(fragment.getContext().getColor(2131099746));
                        // Listeners are removed while the tab is selected, so tabListener does not
                        // jump the list to the start of that tab. Only tabListener is added back.
                        fragment.binding.tabs.clearOnTabSelectedListeners();
                        TabLayout tabLayout = fragment.binding.tabs;
                        tabLayout.selectTab(tabLayout.getTabAt(count), true);
                        fragment.binding.tabs.addOnTabSelectedListener(fragment.tabListener);
                    }
                    else {
                        fragment.binding.tabs.setTabTextColors(fragment.getContext().getColor(2131099693), fragment.getContext().getColor(2131099693));
                        fragment.binding.tabs.setSelectedTabIndicatorColor(fragment.getContext().getColor(2131099752));
                    }
                    fragment.scrollToItem(index);
                    fragment.applyFilter(item);
                    // Run after config.current changes, so the seek bar shows the strength stored
                    // for the newly chosen filter.
                    fragment.syncProgress();
                    ((FilterHost)fragment.listener2).onFilterChanged(filterData);
                }
                return;
            }
            default: {
                FilterFragment fragment = this.owner;
                FilterItem filterItem = (FilterItem)object;
                Objects.requireNonNull(fragment);
                // Items with the 原图 tag cannot be favorited; a long press on them does nothing.
                if(!TextUtils.equals("原图", filterItem.tag)) {
                    boolean wasFavorite = filterItem.history;
                    ListViewModel viewModel = fragment.viewModel;
                    String tag = filterItem.tag;
                    // The request asks for the opposite of the current flag, so each long press
                    // toggles the favorite.
                    boolean favoriteFlag2 = !wasFavorite;
                    ScreenScanRequest request = viewModel.repository;
                    Objects.requireNonNull(request);
                    MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
                    ApiParameterList parameters = new ApiParameterList();
                    parameters.addParameter("filter_name", tag);
                    parameters.addParameter("favorite", favoriteFlag2);
                    RequestParams requestParams = request.buildRequest(parameters, null);
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread into liveData.
                    ApiManager.getInstance().getPostureApi().setFavoriteFilter(requestParams.bodyParts, requestParams.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ListResultCallback(request, liveData, 2), new ResultCallback(liveData, 12));
                    FavoriteStateMapper mapper = new FavoriteStateMapper(index, favoriteFlag2, 0);
                    // The local list is not changed here. The response is mapped together with the
                    // list index and the new flag, and handed to an observer tied to the view's
                    // lifecycle, so it stops once the view is destroyed.
                    Transformations.map(liveData, mapper).observe(fragment.getViewLifecycleOwner(), new app.filter2.ResultCallback(fragment, wasFavorite, 0));
                    // Analytics are reported only when a filter is being added to favorites, not
                    // when it is removed.
                    if(!wasFavorite) {
                        AnalyticsTracker.getInstance().reportClick("favorite_filters", filterItem.tag);
                    }
                }
                return;
            }
        }
    }

    /**
     * Used as the kind-3 observer. Each emitted Outcome gets a new kind-4 instance, whose
     * onSuccess branch fills the panel from the ScanResultInfo.
     */
    @Override
    public void onChanged(Object obj) {
        ((Outcome)obj).onSuccess(new FilterCallback(this.owner, 4));
    }
}
