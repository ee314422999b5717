/*
 * ViewPager2 adapter for the thumbnail tabs. Each ItemData becomes a TemplateListFragment subclass
 * chosen by its navigation ordinal, and a ResultPayload is passed as that page's arguments.
 * Created pages are cached by position in fragmentCache, and setItems empties the cache whenever
 * the data is replaced. Each page's listener4 forwards its events to this adapter's listener.
 * refreshThumbnail pushes a DetailPayload onto the tab's ItemData and into the cached page for
 * that position.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.bean.DetailPayload;
import app.bean.ResultPayload;
import app.dispatch.TemplateItemMapper;
import app.log.DebugLog;
import app.screen.scan.FavoriteScanThumbnailFragment;
import app.screen.scan.HistoryScanThumbnailFragment;
import app.screen.scan.ScanThumbnailFragment;
import app.screen.scan.ScanThumbnailFragment2;
import app.screen.scan.TemplateListFragment;
import app.template.model.TemplateListArguments;
import app.filtrate.ListParams;
import app.util2.CommonUtils;

import com.renbelor.aicamera.AppBaseActivity;

import gesture.ActivityHost;

import item.CompositionInfo;
import item.ItemData;
import item.TemplateItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 缩图View ViewPager适配器。
 */
public class ScanThumbnailPagerAdapter extends FragmentStateAdapter {

    //列表数据源
    public List<ItemData> items;
    //列表缓存
    public Map<Integer, TemplateListFragment> fragmentCache;
    //监听器
    public TemplateListFragment.Listener listener;

    public ScanThumbnailPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        DebugLog.log("ScanThumbnailPagerAdapter", "refreshScanThumbnail", "createFragment", position);

        // The cache is created lazily here, so until the first page exists, refreshThumbnail finds
        // it null and reaches no page.
        if (null == fragmentCache) {
            fragmentCache = new HashMap<>();
        }

        TemplateListFragment block = null;
        ItemData fragmentData = items.get(position);
        DebugLog.log("ScanThumbnailPagerAdapter", "createFragment", position, fragmentData.navigation);
        ResultPayload payload;

        // Ordinals 0 to 4 each pick a fragment class. Any other ordinal leaves block null, and
        // null is then both cached and returned.
        switch (fragmentData.navigation.ordinal()) {
            case 0: {
                payload = new ResultPayload();
                payload.title = fragmentData.name;
                // Here payload.position takes the item's kind, whereas tabs 3 and 4 use the fixed
                // values 100 and 101 instead.
                payload.position = fragmentData.kind;
                ScanThumbnailFragment frag = new ScanThumbnailFragment();
                // The item's content goes straight into the fragment's pending field rather than
                // into the payload, which is how cases 3 and 4 pass it.
                frag.pending = fragmentData.content;
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_scan_thumbnail_data", payload);
                frag.setArguments(bundle);
                block = frag;
            }
            break;

            case 1: {
                payload = new ResultPayload();
                payload.title = fragmentData.name;
                TemplateListFragment frag = new FavoriteScanThumbnailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_scan_thumbnail_data", payload);
                frag.setArguments(bundle);
                block = frag;
            }
            break;

            case 2: {
                payload = new ResultPayload();
                payload.title = fragmentData.name;
                TemplateListFragment frag = new HistoryScanThumbnailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_scan_thumbnail_data", payload);
                frag.setArguments(bundle);
                block = frag;
            }
            break;

            case 3: {
                payload = new ResultPayload();
                payload.title = fragmentData.name;
                payload.position = 100;
                payload.content = fragmentData.content;
                TemplateListFragment frag = new ScanThumbnailFragment2();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_scan_thumbnail_data", payload);
                frag.setArguments(bundle);
                block = frag;
            }
            break;

            case 4: {
                payload = new ResultPayload();
                payload.title = fragmentData.name;
                payload.position = 101;
                payload.content = fragmentData.content;
                TemplateListFragment frag = new ScanThumbnailFragment2();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_scan_thumbnail_data", payload);
                frag.setArguments(bundle);
                block = frag;
            }
            break;
        }

        //列表监听器
        if (block != null) {
            // setLastItem evicts the cache entry keyed by offset. setFirstItem does nothing, and
            // getActivity returns null.
            block.listener = new ActivityHost() {
                @Override
                public void setFirstItem(int offset) {

                }

                @Override
                public void setLastItem(int offset) {
                    fragmentCache.remove(offset);
                }

                @Override
                public AppBaseActivity getActivity() {
                    return null;
                }

            };
            // Each method reads the adapter's listener at call time, so a listener set after the
            // pages exist still gets events. Events are dropped while the listener is null.
            block.listener4 = new TemplateListFragment.Listener() {
                @Override
                public void onCompositionsLoaded(List<CompositionInfo> items) {
                    if (null != listener) {
                        listener.onCompositionsLoaded(items);
                    }
                }

                @Override
                public void onIdsLoaded(List<Long> selectedItems) {
                    if (null != listener) {
                        listener.onIdsLoaded(selectedItems);
                    }
                }

                @Override
                public void setRefreshing(boolean isLoading) {
                    if (null != listener) {
                        listener.setRefreshing(isLoading);
                    }
                }

                @Override
                public void onItemSelected(int position, TemplateItem data) {
                    if (null != listener) {
                        listener.onItemSelected(position, data);
                    }
                }

                @Override
                public void onRequest(ListParams state) {
                    if (null != listener) {
                        listener.onRequest(state);
                    }
                }

                @Override
                public void onNameChanged(String text) {
                    if (null != listener) {
                        listener.onNameChanged(text);
                    }
                }

                @Override
                public void onTypeChanged(int count) {
                    if (null != listener) {
                        listener.onTypeChanged(count);
                    }
                }

                @Override
                public void onItemRemoved(int position) {
                    if (null != listener) {
                        listener.onItemRemoved(position);
                    }
                }

                @Override
                public void onSelect(TemplateListArguments arguments) {
                    if (null != listener) {
                        listener.onSelect(arguments);
                    }
                }
            };
        }

        //缓存逻辑
        fragmentCache.put(position, block);

        // By now the page is cached under its position, replacing any page created there before.
        // The entry stays until setLastItem or setItems removes it.
        return block;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public void setItems(List<ItemData> items) {
        // The helper's return value replaces items. Clearing the cache before notifyDataSetChanged
        // keeps refreshThumbnail from reaching pages built for the old list.
        this.items = CommonUtils.clearAndAddAll(this.items, items);
        if (null != this.fragmentCache) {
            this.fragmentCache.clear();
        }
        notifyDataSetChanged();
    }

    //刷新缩图
    public void refreshThumbnail(int position, DetailPayload payload) {
        DebugLog.log("ScanThumbnailPagerAdapter", "refreshOverlayPager");
        // Kept on the tab's item too, so a page created later starts from it (createFragment).
        if (items != null && position >= 0 && position < items.size()) {
            items.get(position).content = payload;
        }
        // When the cache exists, a TemplateItemMapper for this position is applied to it. A
        // non-null result goes to ThumbnailConsumer kind 0, which calls onFilterChanged with the
        // payload. A null cache skips this step entirely.
        Optional.ofNullable(this.fragmentCache)
                .map(new TemplateItemMapper(position, 7))
                .ifPresent(new ThumbnailConsumer(payload, 0));
    }
}
