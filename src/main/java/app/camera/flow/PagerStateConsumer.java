/*
 * Consumer that takes a new overlay-mode node from the preview settings chain and spreads it
 * through the camera screen. Kind 0 stores the node and updates the preview overlay and the
 * overlay pages. It also sets the camera controller's mode, guide mode and crop region, then
 * starts either the guide prompt or the presenter, and logs an analytics event on close. Any other
 * kind skips a CLOSE node, stores the result and asks every overlay page to reload its data. Both
 * paths write settings.overlayMode and rebind the settings model before touching any page.
 */
package app.camera.flow;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.bean.CropRegion;
import app.callback2.OverlayGuideTask;
import app.camera.preview.PreviewSettings;
import app.camera.preview.ValueHolder;
import app.camera.ui.MainFragment;
import app.camera2.PreviewAnalyzer;
import app.databinding.CameraMainBinding;
import app.screen.ViewBindingAdapters;
import app.ui.OverlayPagerAdapter;
import app.ui.PositionFunction;
import app.ui.adapter.MainTabOverlayPagerAdapter;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;

import app.state.StateEvent;

import app.log.DebugLog;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public final class PagerStateConsumer implements Consumer {
    public final int kind;
    public final QuickTakeFragment host;
    public final PreviewSettings settings;

    public PagerStateConsumer(QuickTakeFragment quickTakeFragment, PreviewSettings previewSettings, int i) {
        this.kind = i;
        this.host = quickTakeFragment;
        this.settings = previewSettings;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                QuickTakeFragment quickTakeFragment = this.host;
                PreviewSettings previewSettings = this.settings;
                PreviewSettings.ChainNode chainNode = (PreviewSettings.ChainNode) obj;
                CameraMainBinding cameraMainBinding = quickTakeFragment.binding;
                previewSettings.overlayMode = chainNode;
                cameraMainBinding.setSettingsModel(previewSettings);
                PreviewSettings.OverlayAction overlayAction = (PreviewSettings.OverlayAction) chainNode.value;
                // The preview overlay's visibility flag is true only for OVERLAY_OPERATE_CLOSE;
                // OPEN and any other action pass false.
                ViewBindingAdapters.setVisible(cameraMainBinding.previewOverlay, overlayAction == PreviewSettings.OverlayAction.OVERLAY_OPERATE_CLOSE);
                MainTabOverlayPagerAdapter mainTabOverlayPagerAdapter = quickTakeFragment.pagerAdapter;
                if (mainTabOverlayPagerAdapter != null) {
                    OverlayFragmentBean overlayFragmentBean = new OverlayFragmentBean();
                    overlayFragmentBean.openMode = overlayAction;
                    mainTabOverlayPagerAdapter.refreshOverlay(overlayFragmentBean);
                }
                // The current pager index is read before the controller is updated, and it later
                // selects which page supplies the crop region.
                int currentItem = cameraMainBinding.pager.getCurrentItem();
                PreviewAnalyzer previewAnalyzer = quickTakeFragment.cameraController;
                if (previewAnalyzer != null) {
                    // CLOSE gives mode 0 with the screen-scan guide; any other action gives mode 2
                    // with the AI guide.
                    previewAnalyzer.setMode(overlayAction == PreviewSettings.OverlayAction.OVERLAY_OPERATE_CLOSE ? 0 : 2);
                    PreviewAnalyzer previewAnalyzer2 = quickTakeFragment.cameraController;
                    previewAnalyzer2.guideMode = overlayAction == PreviewSettings.OverlayAction.OVERLAY_OPERATE_CLOSE ? StateEvent.GUIDE_MODE_SCREEN_SCAN : StateEvent.GUIDE_MODE_AI;
                    CropRegion cropRegion = null;
                    MainTabOverlayPagerAdapter mainTabOverlayPagerAdapter2 = quickTakeFragment.pagerAdapter;
                    if (mainTabOverlayPagerAdapter2 != null) {
                        Fragment fragment = mainTabOverlayPagerAdapter2.fragmentManager.findFragmentByTag(String.format("f%s", Integer.valueOf(currentItem)));
                        if (fragment instanceof OverlayPagerAdapter) {
                            OverlayPagerAdapter overlayPagerAdapter = (OverlayPagerAdapter) fragment;
                            // The crop region comes from the current page's inner adapter through
                            // PositionFunction kind 1. If the adapter, the page or its inner
                            // adapter is absent, the region stays null, and null is still written
                            // to config, replacing any earlier region.
                            cropRegion = (CropRegion) Optional.ofNullable(overlayPagerAdapter.adapter).map(new PositionFunction(overlayPagerAdapter, 1)).orElse(null);
                        }
                    }
                    previewAnalyzer2.config = cropRegion;
                    // Only OPEN takes this branch; CLOSE and every other action fall through to
                    // initPresenter below.
                    if (overlayAction == PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN) {
                        PreviewAnalyzer previewAnalyzer3 = quickTakeFragment.cameraController;
                        // The presenter is dropped and state reset to 0 only if a presenter was
                        // set. Pending messages with what 103 are removed from the UI handler in
                        // either case, so none queued before opening is delivered.
                        if (previewAnalyzer3.presenter != null) {
                            previewAnalyzer3.presenter = null;
                            previewAnalyzer3.state = 0;
                        }
                        Handler handler = previewAnalyzer3.uiHandler;
                        if (handler != null) {
                            handler.removeMessages(103);
                        }
                        ValueHolder valueHolder = new ValueHolder();
                        // The holder starts with count 2 and is handed to OverlayGuideTask. The
                        // task runs on the UI thread only if the fragment is attached to an
                        // activity; otherwise the guide is skipped.
                        valueHolder.count = 2;
                        OverlayGuideTask overlayGuideTask = new OverlayGuideTask(quickTakeFragment, valueHolder);
                        Activity activity = quickTakeFragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(overlayGuideTask);
                        }
                    } else {
                        quickTakeFragment.cameraController.initPresenter();
                    }
                }
                MainFragment mainFragment = quickTakeFragment.navigationBarFragment;
                // Analytics run only for CLOSE with a navigation fragment present: scan-state
                // sequence 2 reports the screen event, 4 reports the template event, and any other
                // value reports nothing.
                if (mainFragment == null || overlayAction != PreviewSettings.OverlayAction.OVERLAY_OPERATE_CLOSE) {
                    return;
                }
                int i = mainFragment.getScanState().sequence;
                if (i == 2) {
                    AnalyticsTracker.getInstance().reportEvent("screen_close_wireframe");
                    return;
                } else if (i != 4) {
                    return;
                } else {
                    AnalyticsTracker.getInstance().reportEvent("template_close_wireframe");
                    return;
                }
            default:
                PreviewSettings.ChainNode chainNode2 = (PreviewSettings.ChainNode) obj;
                String[] strArr = QuickTakeFragment.PERMISSIONS;
                Objects.requireNonNull(this.host);
                // Objects.requireNonNull fails before any state changes if host is null. A CLOSE
                // node is then replaced by its successor, so CLOSE is stored only if the next node
                // is also CLOSE.
                if (chainNode2.value == PreviewSettings.OverlayAction.OVERLAY_OPERATE_CLOSE) {
                    chainNode2 = chainNode2.next;
                }
                CameraMainBinding cameraMainBinding2 = this.host.binding;
                this.settings.overlayMode = chainNode2;
                cameraMainBinding2.setSettingsModel(this.settings);
                MainTabOverlayPagerAdapter mainTabOverlayPagerAdapter3 = this.host.pagerAdapter;
                if (mainTabOverlayPagerAdapter3 != null) {
                    DebugLog.log("MainTabOverlayPagerAdapter", "refreshOverlayData");
                    // Visits every index below getItemCount() and looks each page up by tag "f0",
                    // "f1" and so on. Pages not yet created, or not an OverlayPagerAdapter, are
                    // skipped.
                    for (int i2 = 0; i2 < mainTabOverlayPagerAdapter3.getItemCount(); i2++) {
                        Fragment fragment2 = mainTabOverlayPagerAdapter3.fragmentManager.findFragmentByTag(String.format("f%s", Integer.valueOf(i2)));
                        if (fragment2 instanceof OverlayPagerAdapter) {
                            ((OverlayPagerAdapter) fragment2).refreshOverlayData(null);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
