/*
 * Limits a flexbox RecyclerView layout to maxLines lines by trimming the line list each time the
 * layout reads it.
 */
package com.renbelor.aicamera.view.recyclerview;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * A FlexboxLayoutManager that lays out at most maxLines lines (0 or less: no limit).
 */
public class MaxLinesFlexboxLayoutManager extends FlexboxLayoutManager {
    public int maxLines;

    public MaxLinesFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lines = super.getFlexLinesInternal();
        if (maxLines > 0 && lines.size() > maxLines) {
            lines.subList(maxLines, lines.size()).clear();
        }
        return lines;
    }
}
