package app.callback2;

import app.camera.flow.QuickTakeFragment;
import app.camera.preview.ValueHolder;

/**
 * UI-thread task run when the overlay opens: the camera binding's preview model gets the value.
 */
public final class OverlayGuideTask implements Runnable {
    public final QuickTakeFragment fragment;
    public final ValueHolder holder;

    public OverlayGuideTask(QuickTakeFragment fragment, ValueHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        fragment.binding.setPreviewModel(holder);
    }
}
