package com.renbelor.common.utils.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit EditText boxes for the SMS code. A typed digit moves focus to the next box,
 * delete in an empty box moves back one, and the listener hears when every box is filled.
 */
public class VerificationCodeView extends LinearLayout {
    /**
     * Six boxes: the submit button is enabled only for a 6-character code.
     */
    public static final int CODE_LENGTH = 6;
    public boolean showCursor = true;
    public InputListener inputListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, 0, margin, 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setCursorVisible(showCursor);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) return;
                    if (index < CODE_LENGTH - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    String code = getResult();
                    if (code.length() == CODE_LENGTH && inputListener != null) {
                        inputListener.onComplete(code);
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete in an empty box clears the box before it and moves there.
                    if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                            || index == 0 || ((EditText) v).length() > 0) {
                        return false;
                    }
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
            });
            addView(box);
        }
    }

    public void setOnCodeFinishListener(InputListener listener) {
        inputListener = listener;
    }

    /**
     * The digits of all boxes in order; empty boxes add nothing.
     */
    public String getResult() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            sb.append(((EditText) getChildAt(i)).getText());
        }
        return sb.toString();
    }

    /**
     * Puts one character of code in each box; a null or short code leaves the rest empty.
     */
    public void setText(String code) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean has = code != null && i < code.length();
            ((EditText) getChildAt(i)).setText(has ? code.substring(i, i + 1) : "");
        }
    }

    /**
     * Sets the background drawable of every box, e.g. the error background after a wrong code.
     */
    public void setEditTextBg(int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }

    public interface InputListener {
        /**
         * Called when the last empty box gets its digit.
         */
        default void onComplete(String code) {
        }
    }
}
