package app.callback2;

import app.camera.ui.MainFragment;

/**
 * UI-thread task that shows the current popular search word in the navigation bar's search box.
 */
public final class UiUpdateTask implements Runnable {
    public final MainFragment fragment;
    public final String word;

    public UiUpdateTask(MainFragment fragment, String word) {
        this.fragment = fragment;
        this.word = word;
    }

    @Override
    public void run() {
        fragment.binding.valueText.setText(word);
    }
}
