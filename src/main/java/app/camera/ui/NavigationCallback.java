/*
 * Serves MainFragment as a LiveData observer, result callback, error callback and tab-title
 * strategy, with kind choosing the branch in each. Observing an Outcome only registers further
 * instances of this class as its success and error handlers, so results come back to onSuccess or
 * onError here. Successful lists go either to setItems or, for kind 6, to
 * MainTabListener.refreshOverlays at the current page. Failures either retry after a delay (kind
 * 4) or fall back to a fixed two-category list.
 */
package app.camera.ui;

import com.google.android.material.tabs.TabLayout;

import com.renbelor.aicamera.navigation.bean.TemplateCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.callback2.DispatchTask;
import app.callback2.SearchCallbacks;
import app.camera.flow.MainTabListener;
import data.result.Outcome;
import app.overlay.OverlayHolder;
import app.log.DebugLog;
import item.ItemData;

public final class NavigationCallback implements androidx.lifecycle.Observer, OverlayHolder.OverlayCallback,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ErrorCallback, EventListener2 {

    /**
     * Chooses the branch in every callback. For example, kind 3 in onChanged creates kind 7, which
     * falls to the default of onSuccess and calls setItems, and kind 8, which falls to the default
     * of onError and builds the fallback list.
     */
    public final int kind;
    public final MainFragment owner;

    public NavigationCallback(MainFragment mainFragment, int i) {
        this.kind = i;
        this.owner = mainFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.kind) {
            case 2:
                // i must be a valid index into pagerAdapter.items; both branches set the same
                // name, so kind makes no difference here.
                tab.setText(this.owner.pagerAdapter.items.get(i).name);
                return;
            default:
                tab.setText(this.owner.pagerAdapter.items.get(i).name);
                return;
        }
    }

    @Override
    public void onError(Throwable th, String str) {
        switch (this.kind) {
            case 4: {
                MainFragment mainFragment = this.owner;
                int defaultState = MainFragment.DEFAULT_STATE;
                Objects.requireNonNull(mainFragment);
                DebugLog.log("MainNavigationBarFragment", "getSearchPopulars", "获取热门搜索词失败");
                // Retry loading the popular search words after a delay
                mainFragment.handler.postDelayed(new DispatchTask(mainFragment), 5000L);
                return;
            }
            default: {
                // The error and message are ignored. One ItemData per category, current screen
                // then favourite, is passed to setItems in place of the loaded list.
                Objects.requireNonNull(this.owner.viewModel);
                ArrayList<ItemData> list = new ArrayList<>();
                ArrayList<TemplateCategory> categories = new ArrayList<>();
                categories.add(TemplateCategory.CURRENT_SCREEN);
                categories.add(TemplateCategory.FAVORITE);
                for (TemplateCategory category : categories) {
                    ItemData itemData = new ItemData();
                    itemData.name = category.label;
                    itemData.navigation = category;
                    list.add(itemData);
                }
                this.owner.setItems(list);
                return;
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                MainFragment mainFragment = this.owner;
                Outcome poll = (Outcome) obj;
                int defaultState = MainFragment.DEFAULT_STATE;
                Objects.requireNonNull(mainFragment);
                // Loaded popular words go to a shared handler from SearchCallbacks, not to this
                // class; only failures come back here as kind 4.
                poll.onSuccess(SearchCallbacks.ON_POPULARS_LOADED);
                poll.onError(new NavigationCallback(mainFragment, 4));
                return;
            }
            case 3: {
                Outcome poll3 = (Outcome) obj;
                int defaultState = MainFragment.DEFAULT_STATE;
                Objects.requireNonNull(this.owner);
                poll3.onSuccess(new NavigationCallback(this.owner, 7));
                poll3.onError(new NavigationCallback(this.owner, 8));
                return;
            }
            default: {
                Outcome poll4 = (Outcome) obj;
                int defaultState = MainFragment.DEFAULT_STATE;
                Objects.requireNonNull(this.owner);
                // Kind 5, used by OverlayEventListener.setRefreshing, lands here and handles
                // success only; errors are not observed.
                poll4.onSuccess(new NavigationCallback(this.owner, 6));
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 6: {
                List list3 = (List) obj;
                MainFragment.Listener listener = this.owner.listener;
                // With no listener the list is dropped; the overlay index is MainFragment's
                // current pager item.
                if (listener != null) {
                    int currentItem = this.owner.binding.pager.getCurrentItem();
                    ((MainTabListener) listener).refreshOverlays(currentItem, list3);
                }
                return;
            }
            default: {
                MainFragment mainFragment = this.owner;
                List list = (List) obj;
                int defaultState = MainFragment.DEFAULT_STATE;
                mainFragment.setItems(list);
                return;
            }
        }
    }
}
