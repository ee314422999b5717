package com.renbelor.aicamera.view.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A linear layout manager whose smooth scroller brings the target item to the centre of the list.
 * previousIndex and currentIndex are the selection before and after the scroll.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public static int previousIndex;
    public static int currentIndex;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Moves the view's centre onto the box's centre.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A jump over several items scrolls proportionally faster, so it takes about as long
            // as a move to the neighbour.
            int steps = Math.max(1, Math.abs(currentIndex - previousIndex));
            return 100f / displayMetrics.densityDpi / steps;
        }
    }
}
