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
}
