package app.filter2;

import app.camera.preview.ValueHolder;

/**
 * Run on the UI thread for each value of the panel's ValueTracker: shows it as a tip (label text,
 * size = tip type, count = duration in ms). Nothing is shown while the panel has no tip popup.
 */
public final class TrackFaceController implements Runnable {
    public final FilterFragment fragment;
    public final ValueHolder holder;

    public TrackFaceController(FilterFragment fragment, ValueHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (fragment.tipsPopup != null) {
            fragment.tipsPopup.show(holder.label, holder.size, holder.count);
        }
    }
}
