package com.renbelor.aicamera.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A LinearLayoutManager for the thumbnail and filter strips: CenterSmoothScroller scrolls the
 * target item to the middle of the list. previousIndex and currentIndex are the last selection
 * and the new one, set by the callers before each scroll.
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
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
