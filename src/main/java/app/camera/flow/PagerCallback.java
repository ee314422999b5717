/*
 * Consumer that holds its arguments so a deferred callback can later apply a preview option or
 * pass on a camera frame. Kinds 0 and 1 expect a PreviewSettings.ChainNode, and the frame path
 * expects a GLCameraView.PreviewCallback. Both option kinds write through
 * PreviewSettings.setOption and rebind the settings model. Kind 1 also pushes the mirror mode to a
 * single overlay page.
 */
package app.camera.flow;

import androidx.fragment.app.Fragment;

import app.camera.preview.PreviewSettings;
import app.databinding.CameraMainBinding;
import app.camera.ui.OverlayBaseFragment;
import app.ui.OverlayPagerAdapter;
import app.ui.adapter.MainOverlayPagerAdapter;
import app.ui.adapter.MainTabOverlayPagerAdapter;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.camera.preview.FrameTask;
import com.camera.preview.GLCameraView;

import app.log.DebugLog;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.function.Consumer;

/* Kinds 0 and 1 apply a preview option, kind 2 forwards a camera frame. */
public final class PagerCallback implements Consumer {
    /**
     * Selects the branch in accept. The QuickTakeFragment constructor takes it from the caller, so
     * there it must be 0 or 1: any other value reaches the frame branch, which casts target to
     * FrameTask.
     */
    public final int kind;
    public final Object target;
    public final Object data;
    /**
     * In the option kinds, first and second go to setOption, and in kind 1 they also pick the
     * outer page tag and the inner overlay position. In the frame path they go unchanged to
     * onFrame.
     */
    public final int first;
    public final int second;

    public PagerCallback(QuickTakeFragment quickTakeFragment, PreviewSettings previewSettings, int i, int i2, int i3) {
        this.kind = i3;
        this.target = quickTakeFragment;
        this.data = previewSettings;
        this.first = i;
        this.second = i2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                QuickTakeFragment quickTakeFragment = (QuickTakeFragment) this.target;
                PreviewSettings previewSettings = (PreviewSettings) this.data;
                int i = this.first;
                PreviewSettings.ChainNode chainNode = (PreviewSettings.ChainNode) obj;
                String[] strArr = QuickTakeFragment.PERMISSIONS;
                Objects.requireNonNull(quickTakeFragment);
                // Kind 0 skips a node whose value is MIRROR and stores the following node instead,
                // so MIRROR itself is never applied on this path.
                if (chainNode.value == PreviewSettings.PreviewMirror.MIRROR) {
                    chainNode = chainNode.next;
                }
                CameraMainBinding cameraMainBinding = quickTakeFragment.binding;
                previewSettings.setOption(i, this.second, chainNode);
                cameraMainBinding.setSettingsModel(previewSettings);
                return;
            case 1:
                QuickTakeFragment quickTakeFragment2 = (QuickTakeFragment) this.target;
                PreviewSettings previewSettings2 = (PreviewSettings) this.data;
                PreviewSettings.ChainNode chainNode2 = (PreviewSettings.ChainNode) obj;
                CameraMainBinding cameraMainBinding2 = quickTakeFragment2.binding;
                previewSettings2.setOption(this.first, this.second, chainNode2);
                cameraMainBinding2.setSettingsModel(previewSettings2);
                MainTabOverlayPagerAdapter mainTabOverlayPagerAdapter = quickTakeFragment2.pagerAdapter;
                if (mainTabOverlayPagerAdapter != null) {
                    OverlayFragmentBean overlayFragmentBean = new OverlayFragmentBean();
                    // The node value is cast to PreviewMirror, so kind 1 needs a node from the
                    // mirror chain.
                    overlayFragmentBean.normalMode = (PreviewSettings.PreviewMirror) chainNode2.value;
                    DebugLog.log("MainTabOverlayPagerAdapter", "refreshOverlayPager");
                    // Finds the outer page by its tag; for example, first = 1 gives "f1". If the
                    // adapter, the fragment, its inner adapter or the inner fragment at second is
                    // missing, the update stops quietly, after the settings have already been
                    // stored.
                    Fragment fragment = mainTabOverlayPagerAdapter.fragmentManager.findFragmentByTag(String.format("f%s", Integer.valueOf(this.first)));
                    if (fragment instanceof OverlayPagerAdapter) {
                        MainOverlayPagerAdapter mainOverlayPagerAdapter = ((OverlayPagerAdapter) fragment).adapter;
                        if (mainOverlayPagerAdapter != null) {
                            DebugLog.log("MainOverlayPagerAdapter", "refreshOverlayPager-position");
                            OverlayBaseFragment findFragment = mainOverlayPagerAdapter.findFragment(this.second);
                            if (findFragment != null) {
                                findFragment.onOverlayBound(overlayFragmentBean);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                FrameTask frameTask = (FrameTask) this.target;
                ByteBuffer byteBuffer = (ByteBuffer) this.data;
                GLCameraView.PreviewCallback previewCallback = (GLCameraView.PreviewCallback) obj;
                frameTask.owner.frameReceiver.onFrame(byteBuffer, this.first, this.second);
                return;
        }
    }

    public PagerCallback(FrameTask frameTask, ByteBuffer byteBuffer, int i, int i2) {
        this.kind = 2;
        this.target = frameTask;
        this.data = byteBuffer;
        this.first = i;
        this.second = i2;
    }
}
