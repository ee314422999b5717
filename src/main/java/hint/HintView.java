package hint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Toast-like hint text inside a layout: show makes it visible with the text and hides it again
 * after the duration. A newer show replaces a pending hide.
 */
public class HintView extends AppCompatTextView {
    /** Style type of the last hint shown (as passed to show). */
    public int type;
    private final Runnable hideTask = () -> setVisibility(View.GONE);

    public HintView(Context context) {
        super(context);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String text, int type, long durationMillis) {
        this.type = type;
        setText(text);
        setVisibility(View.VISIBLE);
        removeCallbacks(hideTask);
        postDelayed(hideTask, durationMillis);
    }
}
