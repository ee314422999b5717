/*
 * Sets a TextView's text only when it differs from what the view already shows. Spanned text is
 * compared with equals, and any other text character by character. A null text counts as unchanged
 * when the view is empty.
 */
package app.view;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewUtils {
    public static void setTextIfChanged(TextView textView, CharSequence text) {
        CharSequence oldText = textView.getText();

        // The same object, or a null text for a view that is already empty, needs no update.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }

        if (text instanceof Spanned) {
            // Spanned text is compared with equals, so the same characters with different spans
            // can still count as changed.
            if (text.equals(oldText)) {
                // If they are equal, we don't need to update it
                return;
            }
        } else {
            // Characters are compared only when both texts are null or both are non-null; if
            // exactly one is null, the text is set.
            if ((text == null ? (0) : 1) == (oldText == null ? (0) : 1)) {
                if ((text != null)) {
                    int length = text.length();

                    if (length == oldText.length()) {
                        boolean equal = true;

                        // Example: a StringBuilder holding "abc" against a shown String "abc"
                        // matches every char, so setText is skipped even though the two objects
                        // are not equal by equals.
                        for (int i = 0; i < length; i++) {
                            if (text.charAt(i) != oldText.charAt(i)) {
                                equal = false;
                                break;
                            }
                        }

                        if (equal) {
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        }

        textView.setText(text);
    }
}
