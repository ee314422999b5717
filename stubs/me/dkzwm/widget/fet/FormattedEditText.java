// A stand-in for the library me.dkzwm.widget.fet FormattedEditText (no registry serves it), not
// its code. The app uses it for an 11-digit phone number and reads it back with getRealText(),
// so this shows the digits in 3-4-4 groups and returns them without the spaces.
package me.dkzwm.widget.fet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FormattedEditText extends AppCompatEditText {
    private boolean formatting;

    public FormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                // "13800138000" shows as "138 0013 8000". The replace below calls this again,
                // which the flag turns into a no-op.
                String real = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < real.length(); i++) {
                    if (i == 3 || i == 7) sb.append(' ');
                    sb.append(real.charAt(i));
                }
                if (!sb.toString().contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), sb);
                    formatting = false;
                }
            }
        });
    }

    /**
     * The text without the group spaces, e.g. "13800138000".
     */
    public String getRealText() {
        Editable text = getText();
        return text == null ? null : text.toString().replace(" ", "");
    }
}
