/*
 * Editor-action handler for the search input: only the keyboard's search action submits the
 * search. Returning true marks the event as consumed, while returning false for any other action
 * leaves default handling to the framework.
 */
package app.template.click;

import android.view.KeyEvent;
import android.widget.TextView;

import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final AIMCTemplateSearchActivity activity;

    public SearchEditorActionListener(AIMCTemplateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        AIMCTemplateSearchActivity activity = this.activity;
        boolean handled;
        // 3 is the keyboard's search action
        if (actionId == 3) {
            activity.submitSearch();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
