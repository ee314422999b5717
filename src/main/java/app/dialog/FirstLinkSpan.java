/*
 * A clickable, un-underlined link in the consent text. A tap runs whatever agreement action the
 * dialog holds at that moment.
 */
package app.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import dialog.DialogBuilder;
import gesture.ActionCallback;

import java.util.Optional;

/**
 * Link in the consent dialog's text; runs the dialog's onAgreementClick action.
 */
public class FirstLinkSpan extends ClickableSpan {
    public final DialogBuilder dialog;

    public FirstLinkSpan(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The action is read on each click, so it may be set after the span is made. When it is
        // null, the tap does nothing.
        Optional.ofNullable(dialog.onAgreementClick).ifPresent(ActionCallback::onAction);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the theme's link colour but drops the underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
