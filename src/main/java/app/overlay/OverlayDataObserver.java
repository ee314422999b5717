/*
 * Shows the scene labels from an object-scan result on the loading pages of the current tab.
 * onChanged receives an Outcome and passes a new OverlayDataObserver to outcome.onSuccess as the
 * EventListener2 callback. onSuccess walks from holder.callback to the owning MainFragment and its
 * tab listener, then to the page fragment for the current pager position and that page's adapter,
 * and finally to each item's LoadingFragment. Each LoadingFragment found gets its own timed stream
 * of labels, delivered on the main thread.
 */
package app.overlay;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.bean.LabelInfo;
import app.callback.EventListener2;
import app.callback2.CallbackDispatcher;
import app.camera.flow.MainTabListener;
import app.camera.ui.LoadingFragment;
import app.camera.ui.MainFragment;
import app.camera.ui.NavigationCallback;
import app.log.DebugLog;
import app.ui.adapter.MainOverlayPagerAdapter;
import app.ui.adapter.MainTabOverlayPagerAdapter;
import app.ui.OverlayPagerAdapter;
import app.util2.CommonUtils;

import data.result.Outcome;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.ZipCombiner;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class OverlayDataObserver implements Observer, EventListener2 {
    /**
     * Read afresh on every call, so a change to holder.callback between scans takes effect on the
     * next result.
     */
    public final OverlayHolder holder;

    public OverlayDataObserver(OverlayHolder holder, int i) {
        this.holder = holder;
    }

    /**
     * Expects a List of Strings. Does nothing when callback, navigationCallback or the tab adapter
     * is null, or when the list is empty. callback must be a NavigationCallback, or the cast
     * throws.
     */
    @Override
    public void onSuccess(Object arg0) {
        OverlayHolder holder = this.holder;
        List list = (List) arg0;
        OverlayHolder.OverlayCallback callback = holder.callback;
        if (callback != null) {
            MainFragment mainFragment = ((NavigationCallback) callback).owner;
            if (mainFragment.listener != null && CommonUtils.isNotEmptyList(list)) {
                MainFragment.Listener navigationCallback = mainFragment.listener;
                // Position of the tab now shown; only that tab's page fragment is updated.
                int currentItem = mainFragment.binding.pager.getCurrentItem();
                // listener must be a MainTabListener, or this cast throws ClassCastException.
                MainTabOverlayPagerAdapter tabAdapter = ((MainTabListener) navigationCallback).fragment.pagerAdapter;
                if (tabAdapter != null) {
                    DebugLog.debug("MainTabOverlayPagerAdapter", "refreshOverlayData");
                    // Page tags are "f" plus the position, so currentItem 2 looks up "f2". A page
                    // that does not exist yet gives null, which fails the instanceof check, so
                    // nothing happens.
                    Fragment fragment = tabAdapter.fragmentManager.findFragmentByTag(String.format("f%s", Integer.valueOf(currentItem)));
                    if (fragment instanceof OverlayPagerAdapter) {
                        MainOverlayPagerAdapter pagerAdapter = ((OverlayPagerAdapter) fragment).adapter;
                        if (pagerAdapter != null) {
                            List<Fragment> fragments = pagerAdapter.fragmentManager.getFragments();
                            // One lookup per page item: the manager may still hold the pages of items just replaced.
                            for (int i = 0; i < pagerAdapter.items.size(); i++) {
                                // Item pages are tagged by hashCode instead. An item whose
                                // hashCode is 12345 is found under "f12345", and items with equal
                                // hashCodes resolve to the same fragment.
                                String tag = new StringBuilder().append("f").append(pagerAdapter.items.get(i).hashCode()).toString();
                                Fragment child = pagerAdapter.fragmentManager.findFragmentByTag(tag);
                                LoadingFragment loadingFragment;
                                if (child instanceof LoadingFragment) {
                                    loadingFragment = (LoadingFragment) child;
                                } else {
                                    loadingFragment = null;
                                }
                                if (loadingFragment != null && CommonUtils.isNotEmptyList(list)) {
                                    // The labels are rebuilt for each LoadingFragment, so every
                                    // page gets its own list.
                                    ArrayList labels = new ArrayList<>();
                                    for (int j = 0; j < list.size(); j++) {
                                        String label = (String) list.get(j);
                                        LabelInfo info;
                                        StringBuilder builder;
                                        String prefix;
                                        // The first label has count 1 and a prefix from a string
                                        // resource. Each later label has count 2 and the prefix " /
                                        // ".
                                        if (j == 0) {
                                            info = new LabelInfo();
                                            info.count = 1;
                                            builder = new StringBuilder();
                                            prefix = loadingFragment.getString(2131886242);
                                        } else {
                                            info = new LabelInfo();
                                            info.count = 2;
                                            builder = new StringBuilder();
                                            prefix = " / ";
                                        }
                                        // Example: the list ["cat", "sofa"] gives the
                                        // string-resource prefix plus "cat" with count 1, then " /
                                        // sofa" with count 2.
                                        info.text = builder.append(prefix).append(label).toString();
                                        labels.add(info);
                                    }
                                    DebugLog.debug("MainPostureOverlayLoadingFragment", "refreshSceneLabels", "start");
                                    // Emits one label every 200 ms
                                    Observable.zip(Observable.fromIterable(labels), Observable.interval(200L, TimeUnit.MILLISECONDS),
                                            ZipCombiner.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new CallbackDispatcher(loadingFragment));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onChanged(Object arg0) {
        OverlayHolder holder = this.holder;
        Outcome outcome = (Outcome) arg0;
        // arg0 must be an Outcome, or this cast throws ClassCastException. The new observer shares
        // this holder.
        outcome.onSuccess(new OverlayDataObserver(holder, 1));
    }
}
