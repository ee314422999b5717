package app.overlay;

import app.network.api.ScreenScanRequest;
import app.ui.base.BaseFragment;

/**
 * Shared by OverlayDataObserver. While callback is null, updates are ignored.
 */
public class OverlayHolder {
    public OverlayCallback callback;
    public ScreenScanRequest vm;
    public BaseFragment fragment;

    public interface OverlayCallback {
    }

    /** Sends a scanned frame to the object scan; its scene labels go to the loading pages. */
    public void refreshSceneLabels(byte[] image) {
        vm.scanObject(image).observe(fragment.getViewLifecycleOwner(), new OverlayDataObserver(this, 0));
    }
}
