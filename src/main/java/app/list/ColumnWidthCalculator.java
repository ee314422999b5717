/*
 * Splits the screen width, minus a dp padding converted to pixels, evenly across a number of
 * columns.
 */
package app.list;

import android.content.Context;

import app.screen.DimensionUtils;

public final class ColumnWidthCalculator {
    public static int columnWidth(Context app, float paddingDp, int screenWidth, int columns) {
        // Integer division drops any remainder, and a columns value of 0 throws
        // ArithmeticException.
        return (screenWidth - DimensionUtils.dpToPx(app, paddingDp)) / columns;
    }
}
