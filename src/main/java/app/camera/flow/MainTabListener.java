/*
 * Reacts to the main navigation fragment's callbacks by driving the shared QuickTakeFragment: its
 * camera controller, data binding, overlay settings and pager adapter. All state lives on that
 * fragment, and the listener keeps only a reference to it. Mode changes and show events that
 * arrive before the camera controller exists are handed to idle handlers on the main looper
 * instead of being applied. refreshOverlays rebuilds the per-tab mirror option cycles and the
 * overlay selection from a list of compositions. updateAdapter swaps the pager's page items and
 * returns the pager to its first page.
 */
package app.camera.flow;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.callback2.UiRunnable;
import app.camera.preview.PreviewSettings;
import app.camera.preview.ValueHolder;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.databinding.CameraMainBinding;
import app.screen.ViewBindingAdapters;
import app.ui.OverlayPagerAdapter;
import app.util2.CommonUtils;
import app.log.DebugLog;
import item.CompositionInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.page.PageItem;
import app.ui.adapter.MainTabOverlayPagerAdapter;
import widget.PagerUtils;

/**
 * 导航栏回调监听器
 */
public class MainTabListener implements MainFragment.Listener {
    /**
     * Host whose fields (cameraController, binding, pagerAdapter, actionBarFragment and others)
     * every callback reads and changes directly; the callbacks use its binding without a null
     * check.
     */
    public final QuickTakeFragment fragment;

    public MainTabListener(QuickTakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModeChanged(int mode) {
        // A null controller means the camera is not set up yet, so the mode is captured in an
        // IdleCallbackHandler queued on the main looper's MessageQueue rather than dropped.
        if (fragment.cameraController == null) {
            // 相机尚未就绪，等主线程空闲时再处理
            Looper.getMainLooper().getQueue().addIdleHandler(new IdleCallbackHandler(this, mode));
        } else {
            // The incoming mode goes through EnumInts.ordinal before dispatch; only results 0 and
            // 2 change anything, and any other value falls to default and is ignored.
            int action = androidx.camera.core.EnumInts.ordinal(mode);
            switch (action) {
                case 0:
                    fragment.cameraController.setMode(0);
                    break;
                case 2:
                    fragment.cameraController.setMode(2);
                    // Mode 2 also posts a UiRunnable carrying a ValueHolder with count 2 to the UI
                    // thread; if the fragment is detached (getActivity() is null) the runnable is
                    // skipped, though setMode(2) has already run.
                    ValueHolder holder = new ValueHolder();
                    holder.count = 2;
                    UiRunnable runnable = new UiRunnable(fragment, holder);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(runnable);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void refreshOverlays(int tabIndex, List<CompositionInfo> objects) {
        CompositionInfo.ContentKind contentKind = CompositionInfo.ContentKind.COMPOSITION_LOADING;
        CameraMainBinding binding = fragment.binding;
        PreviewSettings state = fragment.getOverlayState();
        // Each refresh resets the vertical offset to 0 and creates the map of option groups, keyed
        // by tab index, if it does not exist yet.
        state.offsetY = 0;
        final int count = objects != null ? objects.size() : 0;
        if (state.optionGroups == null) {
            state.optionGroups = new HashMap<>();
        }
        // Each composition gets one two-node cycle: NORMAL.next is MIRROR and MIRROR.next is
        // NORMAL, so following next toggles between them. For 3 compositions the tab gets 3
        // cycles; a null or empty list stores an empty list, replacing whatever that tab held
        // before.
        ArrayList<PreviewSettings.ChainNode<PreviewSettings.PreviewMirror>> nodes = new ArrayList<>();
        for (int j = 0; j < count; ++j) {
            PreviewSettings.ChainNode<PreviewSettings.PreviewMirror> node1 = new PreviewSettings.ChainNode<>();
            node1.value = PreviewSettings.PreviewMirror.NORMAL;

            PreviewSettings.ChainNode<PreviewSettings.PreviewMirror> node2 = new PreviewSettings.ChainNode<>();
            node2.value = PreviewSettings.PreviewMirror.MIRROR;

            node1.next = node2;
            node2.next = node1;
            nodes.add(node1);
        }
        state.optionGroups.put(tabIndex, nodes);
        // Rebinding pushes the updated settings into the layout before the overlay pages are
        // updated.
        binding.setSettingsModel(state);
        MainTabOverlayPagerAdapter pagerAdapter = fragment.pagerAdapter;
        if (pagerAdapter != null) {
            DebugLog.log("MainTabOverlayPagerAdapter", "refreshOverlayData");
            // The page fragment for this tab is looked up by the tag "f" plus the index (tab 2
            // gives "f2"). The local named fragment shadows the field only inside this block, and
            // nothing is updated unless the found fragment is an OverlayPagerAdapter.
            String tag = String.format("f%s", tabIndex);
            Fragment fragment = pagerAdapter.fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof OverlayPagerAdapter) {
                ((OverlayPagerAdapter) fragment).updateOverlays(objects);
            }
        }
        CompositionInfo temp;
        // Only the first composition decides the rest: if it exists and its type is not
        // COMPOSITION_LOADING, the third divider is hidden.
        if (objects != null && objects.size() >= 1) {
            temp = objects.get(0);
        } else {
            temp = null;
        }
        CompositionInfo currentComposition = temp;
        if (currentComposition != null) {
            CompositionInfo.ContentKind kind = currentComposition.type;
            CompositionInfo.ContentKind kind2 = contentKind;
            if (kind != kind2) {
                ViewBindingAdapters.setVisible(fragment.binding.dividerThird, false);
            }
        }
        MainFragment navigationBarFragment = fragment.navigationBarFragment;
        // Overlay selection is reset only when no overlay animation is running, the navigation
        // fragment exists and its scan state sequence is not 1.
        if (fragment.overlayAnimator == null && navigationBarFragment != null && navigationBarFragment.getScanState().sequence != 1) {
            PreviewSettings overlayState = fragment.getOverlayState();
            PreviewSettings.OverlayMode normalMode = overlayState.overlayOperate = PreviewSettings.OverlayMode.OVERLAY_OPERATE_NORMAL;
            overlayState.selectedIndex = 0;
            fragment.binding.setSettingsModel(overlayState);
            // With a non-loading first composition, the normal mode and index 0 are written and
            // bound a second time; with no compositions or a loading first one, the overlay is
            // hidden instead.
            if (currentComposition != null && currentComposition.type != contentKind) {
                overlayState = fragment.getOverlayState();
                overlayState.overlayOperate = normalMode;
                overlayState.selectedIndex = 0;
                fragment.binding.setSettingsModel(overlayState);
            } else {
                QuickTakeFragment.hideOverlay(fragment);
            }
        }
    }

    @Override
    public void updateAdapter(List<PageItem> list) {
        MainTabOverlayPagerAdapter adapter = fragment.pagerAdapter;
        if (adapter != null) {
            // The result of clearAndAddAll is stored back as the adapter's items before
            // notifyDataSetChanged, so the adapter sees the new list on its next bind.
            List items = CommonUtils.clearAndAddAll((List) adapter.items, (List) list);
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
        CameraMainBinding binding = fragment.binding;
        // This runs even when pagerAdapter is null, which sets a null adapter on the pager; the
        // pager is then moved to page 0 through PagerUtils.
        binding.pager.setAdapter(adapter);
        PagerUtils.setCurrentItem(binding.pager, 0, 1L);
    }

    @Override
    public void onShown() {
        String fragmentName = "QuickTakeFragment";
        String funcName = "MainNavigationBarFragment";
        String[] permissions = QuickTakeFragment.PERMISSIONS;
        DebugLog.log(fragmentName, funcName, "callback");
        QuickTakeFragment quickTakeFragment = fragment;
        // Showing the navigation bar reveals the third divider and hides the preview overlay
        // before the camera check, so these view changes apply even when the rest is deferred.
        ViewBindingAdapters.setVisible(quickTakeFragment.binding.dividerThird, true);

        ViewBindingAdapters.setVisible(quickTakeFragment.binding.previewOverlay, false);
        if (quickTakeFragment.cameraController == null) {
            // 相机尚未就绪，等主线程空闲时再处理
            Looper.getMainLooper().getQueue().addIdleHandler(new IdleQueueHandler(this));
        } else {
            // With a live controller, the preview is reset and the action bar's views are unbound
            // right away.
            QuickTakeFragment.resetPreview(fragment);
            MainActionBarFragment actionBarFragment = fragment.actionBarFragment;
            if (actionBarFragment != null) {
                actionBarFragment.unbindViews();
            }
        }
    }

    @Override
    public void onHidden() {
        // Hiding unbinds the action bar views, tells the overlay listener that capture started,
        // and hides the preview overlay; each nullable collaborator is skipped when absent.
        MainActionBarFragment actionBarFragment = fragment.actionBarFragment;
        if (actionBarFragment != null) {
            actionBarFragment.unbindViews();
        }
        QuickTakeFragment.OverlayListener overlayListener = fragment.overlayListener;
        if (overlayListener != null) {
            overlayListener.onCaptureStarted();
        }
        ViewBindingAdapters.setVisible(fragment.binding.previewOverlay, false);
    }

}
