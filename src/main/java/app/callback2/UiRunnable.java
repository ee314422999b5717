package app.callback2;

import app.camera.flow.QuickTakeFragment;
import app.camera.flow.ResultDispatcher;
import app.camera.preview.ValueHolder;
import thumbnail.Thumbnail;

/**
 * Runs on the UI thread. Kind 0 shows a saved photo through the ResultDispatcher; kind 1 hands the
 * value to the camera binding's preview model.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public UiRunnable(ResultDispatcher dispatcher, Thumbnail thumbnail) {
        this.kind = 0;
        this.target = dispatcher;
        this.value = thumbnail;
    }

    public UiRunnable(QuickTakeFragment fragment, ValueHolder holder) {
        this.kind = 1;
        this.target = fragment;
        this.value = holder;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResultDispatcher) target).showResult((Thumbnail) value);
                return;
            default:
                ((QuickTakeFragment) target).binding.setPreviewModel((ValueHolder) value);
        }
    }
}
