/*
 * ViewPager2 adapter that turns each CompositionInfo into an overlay page. It picks the fragment
 * class from the item's type ordinal and packs display settings into an OverlayFragmentBean. The
 * settings come from the listener's PreviewSettings through the four getters, each falling back to
 * a default when the listener or any step yields null. A page's identity is its item's hashCode:
 * getItemId, containsItem and findFragment all use it, so findFragment can rebuild the tag
 * ViewPager2 gives each page. The overlay pages of types 2 and 3 receive matListener, a
 * NestedCallback that points back at this adapter.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.camera.preview.PreviewSettings;
import app.camera.ui.LoadingFragment;
import app.camera.ui.OverlayBaseFragment;
import app.camera.ui.OverlayFragment;
import app.camera.ui.OverlayImageFragment;
import app.camera.ui.PlainOverlayFragment;
import app.store.OverlayDataStore;
import app.dispatch.FieldExtractor;
import app.list.SelectorFunction;
import app.log.DebugLog;
import app.mapper.MethodRefs;
import app.ui.ScanOverlayFragment;
import app.ui.base.BaseFragment;

import com.renbelor.aicamera.navigation.bean.DisplayMode;
import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;

import item.CompositionInfo;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class MainOverlayPagerAdapter extends FragmentStateAdapter {

    /**
     * This is the hosting fragment's child manager; findFragment and
     * MainTabOverlayPagerAdapter.refreshOverlay look pages up in it.
     */
    public final FragmentManager fragmentManager;
    /**
     * Must be set before pages are created. createFragment, getItemId and findFragment index it
     * without a null check, while getItemCount and containsItem treat null as empty.
     */
    public List<CompositionInfo> items;
    public OverlayListener listener;
    public OverlayBaseFragment.Listener matListener;

    public MainOverlayPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
        // A single callback instance is shared by every overlay page this adapter creates.
        this.matListener = new NestedCallback(this);
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * If any step of the Optional chain yields null, the chain stops and NORMAL is returned. The
     * three getters below follow the same pattern, each with its own default.
     */
    public final PreviewSettings.PreviewMirror getOverlayType() {
        return (PreviewSettings.PreviewMirror) Optional.ofNullable(listener)
                .map(SelectorFunction.MIRROR_SELECTOR)
                .map(FieldExtractor.MIRROR_SETTING)
                .map(MethodRefs.MIRROR_MODE)
                .orElse(PreviewSettings.PreviewMirror.NORMAL);
    }

    public final PreviewSettings.AlphaLevel getBackgroundType() {
        return (PreviewSettings.AlphaLevel) Optional.ofNullable(listener)
                .map(SelectorFunction.BACKGROUND_SELECTOR)
                .map(FieldExtractor.BACKGROUND_SETTING)
                .map(MethodRefs.ALPHA_MODE)
                .orElse(PreviewSettings.AlphaLevel.ALPHA_TRANSPARENT);
    }

    public final DisplayMode getWireFrameType() {
        return (DisplayMode) Optional.ofNullable(listener)
                .map(SelectorFunction.DISPLAY_SELECTOR)
                .map(FieldExtractor.DISPLAY_SETTING)
                .map(MethodRefs.DISPLAY_TYPE)
                .orElse(DisplayMode.WIRE_FRAME);
    }

    public final PreviewSettings.OverlayAction getOverlayOperate() {
        return (PreviewSettings.OverlayAction) Optional.ofNullable(listener)
                .map(SelectorFunction.OPERATE_SELECTOR)
                .map(FieldExtractor.OPERATE_SETTING)
                .map(MethodRefs.OPERATE_MODE)
                .orElse(PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN);
    }

    @Override
    public Fragment createFragment(int position) {
        CompositionInfo fragmentData = items.get(position);
        DebugLog.log("MainOverlayPagerAdapter", "MainOverlayPagerAdapter", position, fragmentData.type);
        BaseFragment block = null;

        // The cases are type ordinals: 0 gives LoadingFragment, 1 OverlayImageFragment, 2
        // ScanOverlayFragment, 3 OverlayFragment and 4 PlainOverlayFragment. Any other ordinal
        // leaves block null, and null is returned.
        switch (fragmentData.type.ordinal()) {
            case 0: {
                // The item's visible flag becomes the key_show_loading_text argument, and it is
                // false when the flag is absent.
                boolean loadingText = Optional.of(fragmentData)
                        .map(t -> t.visible).orElse(false);
                LoadingFragment frag = new LoadingFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_show_loading_text", loadingText);
                frag.setArguments(bundle);
                block = frag;
            }
            break;
            case 4:
                // The plain page is returned at once, with no arguments and no listener.
                return new PlainOverlayFragment();
            case 2: {
                OverlayFragmentBean fragmentBean = new OverlayFragmentBean();
                fragmentBean.overlayId = position;
                fragmentBean.sortOrder = fragmentData.index;
                fragmentBean.coverPath = fragmentData.label;
                fragmentBean.tag = fragmentData.key;
                fragmentBean.author = fragmentData.description;
                fragmentBean.leftRect = fragmentData.previewRect;
                fragmentBean.topRect = fragmentData.cropRect;
                fragmentBean.rightRect = fragmentData.outputRect;
                fragmentBean.enabled = fragmentData.selected;
                fragmentBean.operateType = getBackgroundType();
                // displayType is read through the ALPHA selector chain rather than through
                // getBackgroundType, although both default to ALPHA_TRANSPARENT.
                fragmentBean.displayType = (PreviewSettings.AlphaLevel) Optional.ofNullable(listener)
                        .map(SelectorFunction.ALPHA_SELECTOR)
                        .map(FieldExtractor.ALPHA_SETTING)
                        .map(MethodRefs.ALPHA_LEVEL)
                        .orElse(PreviewSettings.AlphaLevel.ALPHA_TRANSPARENT);
                fragmentBean.displayMode = getWireFrameType();
                fragmentBean.openMode = getOverlayOperate();
                fragmentBean.normalMode = getOverlayType();
                fragmentBean.bottomRect = fragmentData.layoutRect;
                fragmentBean.scanMode = fragmentData.navigation;
                fragmentBean.extra = fragmentData.count;

                OverlayBaseFragment frag = new ScanOverlayFragment();
                block = frag;
                //数据通过 OverlayDataHolder 按 key 传递给 fragment
                String baseKey = String.valueOf(block.hashCode());
                String key = baseKey;
                // The loop tries the hash first, then hash_1 up to hash_9, and takes the first key
                // not yet in the store. For example, if a hash of 12345 is already taken, the key
                // becomes 12345_1. If all ten keys are taken, the loop ends on hash_9, and the put
                // below replaces that entry.
                for (int i = 0; i < 10; i++) {
                    key = i > 0 ? baseKey + "_" + i : baseKey;
                    if (OverlayDataStore.getInstance().beans.containsKey(key)) {
                        continue;
                    }
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key_main_overlay_data", key);
                block.setArguments(bundle);
                Map<String, Object> beans = OverlayDataStore.getInstance().beans;
                if (beans != null) {
                    beans.put(key, fragmentBean);
                }

                frag.listener = matListener;
            }
            break;
            case 3: {
                OverlayFragmentBean fragmentBean = new OverlayFragmentBean();
                fragmentBean.overlayId = position;
                fragmentBean.sortOrder = fragmentData.index;
                fragmentBean.name = null;
                fragmentBean.coverPath = fragmentData.label;
                fragmentBean.description = null;
                fragmentBean.operateType = getBackgroundType();
                fragmentBean.displayMode = getWireFrameType();
                fragmentBean.openMode = getOverlayOperate();
                fragmentBean.normalMode = getOverlayType();

                OverlayBaseFragment frag = new OverlayFragment();
                block = frag;
                Bundle bundle = new Bundle();
                // Unlike case 2, this bean travels inside the Bundle itself as a Parcelable, under
                // the same argument key.
                bundle.putParcelable("key_main_overlay_data", fragmentBean);
                block.setArguments(bundle);
                frag.listener = matListener;
            }
            break;
            case 1: {
                OverlayFragmentBean fragmentBean = new OverlayFragmentBean();
                fragmentBean.sortOrder = fragmentData.index;
                OverlayImageFragment frag = new OverlayImageFragment();
                block = frag;
                Bundle bundle = new Bundle();
                // Only sortOrder is filled in, and this page gets no listener.
                bundle.putParcelable("key_scan_loading_data", fragmentBean);
                block.setArguments(bundle);
            }
            break;
        }
        return block;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long; containsItem and findFragment rely on
        // this same value.
        return items.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // ViewPager2 calls this to decide whether a page's fragment may be kept. It does a linear
        // scan that compares each item's hashCode with the id.
        if (items == null) {
            return false;
        }
        for (CompositionInfo item : items) {
            if (item.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    //ViewPager2 使用 "f" + itemId 作为 fragment 的 tag
    public final OverlayBaseFragment findFragment(int position) {
        // This rebuilds the tag from the same hashCode that getItemId returns; for example, an
        // item hashing to 42 gives the tag f42.
        String tag = new StringBuilder().append("f").append(items.get(position).hashCode()).toString();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Only ScanOverlayFragment pages, which are type ordinal 2, are returned. Any other page,
        // or one not created yet, yields null.
        if (fragment instanceof ScanOverlayFragment) {
            return (ScanOverlayFragment) fragment;
        }
        return null;
    }

    /** The overlay pages' listener; it leads a page's clicks back to this adapter's listener. */
    public static final class NestedCallback implements OverlayBaseFragment.Listener {
        public final MainOverlayPagerAdapter adapter;

        public NestedCallback(MainOverlayPagerAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Host callbacks for the overlay pages. getPreviewSettings feeds the four setting getters, and
     * MainTabOverlayPagerAdapter forwards every method unchanged.
     */
    public interface OverlayListener {

        PreviewSettings getPreviewSettings();

        void onOverlayShown();

        void onOverlayHidden();

        void onOverlayUpdated();

        void onOverlayClick();
    }
}
