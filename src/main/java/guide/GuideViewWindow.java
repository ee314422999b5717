/*
 * Shows a transparent, focusable popup next to an anchor view, holding a title and a panel that
 * takes an arrow direction and offset. showAt measures the content and picks drop-down offsets
 * from the arrow type: 1 puts the popup below the anchor, 2 above it and any other value to its
 * left. It then shifts the window so it stays 12 dp inside the screen's left and right edges, and
 * passes that shift to the panel so the arrow still points at the anchor. show is a shortcut for
 * the above-anchor case.
 */
package guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import app.databinding.PopWindowBindingBase;
import app.screen.DimensionUtils;

import app.log.DebugLog;

/**
 * A popup view window
 */
public class GuideViewWindow extends PopupWindow {

    public PopWindowBindingBase binding;

    public GuideViewWindow(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = PopWindowBindingBase.inflate(layoutInflater);

        setOutsideTouchable(true);
        setFocusable(true);

        ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(backgroundDrawable);
        setContentView(binding.getRoot());
    }


    public void showAt(View anchorView,
                       String title,
                       int xOffset,
                       int arrowType) {

        int widgetWidth = anchorView.getWidth();
        int widgetHeight = anchorView.getHeight();

        int[] widgetPoint = new int[2];
        anchorView.getLocationOnScreen(widgetPoint);

        float widgetX = widgetPoint[0];

        binding.titleText.setText(title);

        DebugLog.log("GuideViewWindow", "showWindow", "width", widgetWidth, widgetX, anchorView);

        View contentView = getContentView();
        // The content is measured unconstrained so its natural width and height are known before
        // positioning, because every offset below uses them.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        DebugLog.log("GuideViewWindow", "showWindow", "measuredWidth", width, height);

        int xOffset_ = xOffset;
        int yOffset_ = 0;
        float arrowOffset = 0;

        int xBias = 0;
        int yBias = 0;

        // Update arrow position and offset info
        switch (arrowType) {
            // Below the anchor and centred on it: -width/2 + anchor width/2 + xOffset lines up the
            // two midpoints; for example, width 200, anchor 100 and xOffset 0 give -50. The bias
            // pushes the window 10 dp down, and the top padding grows by 6 dp.
            case 1:
                xOffset_ = -width / 2 + anchorView.getWidth() / 2 + xOffset;
                yOffset_ = 0;

                xBias = 0;
                yBias = DimensionUtils.dpToPx(getHostContext(), 10f);

                int yShift = DimensionUtils.dpToPx(getHostContext(), 6f);
                ViewGroup popWindowView = binding.popWindow;
                popWindowView.setPadding(popWindowView.getPaddingStart(), binding.popWindow.getPaddingTop() + yShift, binding.popWindow.getPaddingEnd(), binding.popWindow.getPaddingBottom());
                break;
            case 2:
                xOffset_ = -width / 2 + anchorView.getWidth() / 2 + xOffset;
                // Above the anchor: a drop-down starts at the anchor's bottom, so subtracting both
                // heights puts the popup's bottom at the anchor's top. The bias then lifts it 20
                // dp more, and the bottom padding grows by 6 dp.
                yOffset_ = -height - widgetHeight;

                xBias = 0;
                yBias = -DimensionUtils.dpToPx(getHostContext(), 20f);

                yShift = DimensionUtils.dpToPx(getHostContext(), 6f);
                popWindowView = binding.popWindow;
                popWindowView.setPadding(popWindowView.getPaddingStart(), binding.popWindow.getPaddingTop(), binding.popWindow.getPaddingEnd(), binding.popWindow.getPaddingBottom() + yShift);
                break;
            default:
                // Left of the anchor: -width ends the window at the anchor's left edge, and the
                // bias adds a 10 dp gap. -(height + anchor height)/2 centres the two vertically;
                // for example, heights 80 and 40 give -60, which puts both middles 20 px above the
                // anchor's bottom.
                xOffset_ = -width;
                yOffset_ = -(height + widgetHeight) / 2;

                xBias = -DimensionUtils.dpToPx(getHostContext(), 10f);
                yBias = 0;
                break;
        }

        // Check if it is visible and update arrow position
        float popWindowEndX = widgetX + xOffset_ + width;

        // A window end closer than 12 dp to the screen width triggers a left shift that leaves the
        // end exactly 12 dp inside. For example, with a 1080 px screen and 12 dp = 36 px, an end
        // of 1100 gives max_offset 20 and arrowOffset 56, so the end moves to 1044.
        float max_offset = popWindowEndX - DimensionUtils.getScreenWidth(getHostContext());
        if (max_offset > -DimensionUtils.dpToPx(getHostContext(), 12f)) {
            // go left
            arrowOffset = max_offset + DimensionUtils.dpToPx(getHostContext(), 12f);
            xOffset_ -= arrowOffset;
        }

        // This check uses the start after any left shift, and moves a start inside 12 dp right to
        // exactly 12 dp; for example, a start of -10 gives arrowOffset -46. When both checks fire,
        // this value replaces the first one.
        float popWindowStartX = widgetX + xOffset_;
        if (popWindowStartX < DimensionUtils.dpToPx(getHostContext(), 12f)) {
            // go right: the arrow moves left by the shift, so it stays at the anchor
            arrowOffset = popWindowStartX - DimensionUtils.dpToPx(getHostContext(), 12f);
            xOffset_ -= arrowOffset;
        }

        DebugLog.log("GuideViewWindow", "showWindow", "popWindowEndX", popWindowEndX);

        binding.popWindow.arrowDirection = arrowType;
        // arrowOffset moves the arrow from the window's middle back over the anchor: right
        // (positive) after a shift left, left (negative) after a shift right.
        binding.popWindow.arrowOffset = arrowOffset;

        // Requests a redraw of the panel so it uses the new arrow fields.
        binding.popWindow.postInvalidate();

        // The biases are added only after the edge checks, so the 12 dp clamping does not include
        // them.
        int yOffset = yOffset_ + yBias;
        xOffset = xOffset_ + xBias;

        DebugLog.log("GuideViewWindow", "showWindow", "xOffset", xOffset, yOffset);
        PopupWindowCompat.showAsDropDown(this, anchorView, xOffset, yOffset, Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The content view's context is used for every dp conversion and for the screen width.
     */
    public final Context getHostContext() {
        return getContentView().getContext();
    }

    /**
     * Shows the text above the anchor (arrow type 2) with no extra horizontal offset.
     */
    public void show(View anchorView, String text) {
        showAt(anchorView, text, 0, 2);
    }
}
