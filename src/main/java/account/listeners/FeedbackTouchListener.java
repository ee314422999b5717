/*
 * Provides touch handling for two targets, chosen by constructor. With a FeedbackActivity it lets
 * a multi-line feedback field scroll inside its scrolling parent. With a settings binding it
 * forwards every touch to labelThird.
 */
package account.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.account.FeedbackActivity;

import app.databinding.AbstractSettingsBinding;

import java.util.Objects;

public final class FeedbackTouchListener implements View.OnTouchListener {

    public final int type;
    public final Object target;

    
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);

                // Only touches on secondInput are handled; other views fall through to return
                // false.
                if (view.getId() == activity.binding.secondInput.getId()) {

                    // 触摸的是EditText，并且当前EditText可以滚动则将事件交给EditText处理；
                    // 否则将事件交由其父类处理
                    EditText editText = activity.binding.secondInput;
                    // The parent is blocked from intercepting only when the text has more lines
                    // than maxLines, for example 8 lines with maxLines 5.
                    if (editText.getLineCount() > editText.getMaxLines()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        // On ACTION_UP the block is lifted so later gestures can reach the parent
                        // again.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
            default: {
                AbstractSettingsBinding binding = (AbstractSettingsBinding) this.target;
                // Returns whatever labelThird reports from its own onTouchEvent.
                return binding.labelThird.onTouchEvent(motionEvent);
            }
        }
    }
    
    public FeedbackTouchListener(FeedbackActivity activity) {
        
        this.type = 0;

        this.target = activity;
    }


    public FeedbackTouchListener(AbstractSettingsBinding target) {
        this.type = 1;
        this.target = target;
    }
}
