package tips;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short tip shown as a small text popup at an anchor view and dismissed after a delay.
 */
public class TipsPopup {
    public static final int TYPE_BELOW = 1;
    public static final int TYPE_ABOVE = 2;

    public final View anchor;
    public final PopupWindow window;
    public final TextView textView;
    public final Runnable dismissTask;

    public TipsPopup(View anchor) {
        this.anchor = anchor;
        this.textView = new TextView(anchor.getContext());
        this.window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dismissTask = window::dismiss;
    }

    /**
     * Shows text above (TYPE_ABOVE) or below the anchor for durationMs; a tip still showing is
     * replaced.
     */
    public void show(String text, int type, long durationMs) {
        anchor.removeCallbacks(dismissTask);
        window.dismiss();
        textView.setText(text);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOffset = type == TYPE_ABOVE ? -(anchor.getHeight() + textView.getMeasuredHeight()) : 0;
        window.showAsDropDown(anchor, 0, yOffset, Gravity.START);
        anchor.postDelayed(dismissTask, durationMs);
    }

    public void dismiss() {
        anchor.removeCallbacks(dismissTask);
        window.dismiss();
    }
}
