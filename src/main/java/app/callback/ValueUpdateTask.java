package app.callback;

import app.camera.flow.QuickTakeFragment;
import app.camera.preview.ValueHolder;

/**
 * UI-thread task that hands the value to the camera binding's preview model.
 */
public final class ValueUpdateTask implements Runnable {
    public final QuickTakeFragment fragment;
    public final ValueHolder holder;

    public ValueUpdateTask(QuickTakeFragment fragment, ValueHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        fragment.binding.setPreviewModel(holder);
    }
}
