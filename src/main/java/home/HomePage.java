package home;

import android.view.View;

import com.google.android.exoplayer2.Player;

import utils.AppState;

/**
 * A home page: its video player (controller), its list adapter and its content view. The content
 * stays hidden until the current app state has been applied.
 */
public class HomePage {
    public Player controller;
    public Adapter adapter;
    public Binding binding;
    public AppState state;

    /**
     * Applies the app state to the page; HomeRefreshTask then shows the content.
     */
    public static void applyState(HomePage page, AppState state) {
        page.state = state;
    }

    /** The page's list adapter. */
    public interface Adapter {
        /** Stops what the adapter is running (auto scroll, item playback) when the page goes away. */
        void stop();
    }

    /** The page's views. */
    public static class Binding {
        public View content;
    }
}
