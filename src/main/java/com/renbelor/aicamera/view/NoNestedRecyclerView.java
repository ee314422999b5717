/*
 * RecyclerView whose nested scrolling and flinging are switched off until setNestedEnable(true).
 * While off, pre-scroll deltas are not offered to nested parents, stopNestedScroll does nothing,
 * and fling reports that no fling happened.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NoNestedRecyclerView extends RecyclerView {

    public boolean nestedEnabled = false;

    public NoNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoNestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (nestedEnabled) {
            return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        } else {
            // Returning false tells the list that no parent consumed anything, so it scrolls the
            // whole delta itself.
            return false;
        }
    }

    @Override
    public void stopNestedScroll(int type) {
        if (nestedEnabled) {
            super.stopNestedScroll(type);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (nestedEnabled) {
            return super.fling(velocityX, velocityY);
        } else {
            // No fling is started, so the list stops when the finger lifts.
            return false;
        }
    }

    public void setNestedEnable(boolean nestedEnabled) {
        this.nestedEnabled = nestedEnabled;
    }
}
