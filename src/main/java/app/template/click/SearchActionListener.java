/*
 * Click handler for the search screen, where the type fixed at construction picks the action. 0
 * submits the search, 1 acts as back, and 2 empties the input. Any other value refreshes the clear
 * button, returns to the search home and requests word suggestions for the current input.
 */
package app.template.click;

import android.text.TextUtils;
import android.view.View;

import app.screen.ViewBindingAdapters;

import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

public final class SearchActionListener implements View.OnClickListener {

    private final int type;
    private final AIMCTemplateSearchActivity activity;

    public SearchActionListener(AIMCTemplateSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.submitSearch();
                break;
            case 1:
                onBackLayoutClicked();
                break;
            case 2:
                activity.binding.searchInput.setText("");
                break;
            default:
                onClearClicked();
        }
    }

    private void onClearClicked() {
        String keyword;
        AIMCTemplateSearchActivity activity = this.activity;
        keyword = activity.binding.searchInput.getText().toString();
        boolean hasValue;
        // The clear button shows only for non-empty input: "" hides it and "cat" shows it.
        hasValue = !TextUtils.isEmpty(keyword);
        ViewBindingAdapters.setVisible(activity.binding.clearButton, hasValue);
        activity.showSearchHome();
        activity.searchWords(keyword);
    }

    private void onBackLayoutClicked() {
        AIMCTemplateSearchActivity activity = this.activity;
        boolean matched;
        // While container is visible, back returns to the search home and refocuses the input
        // instead of leaving; only when container is hidden does back close the activity.
        matched = ViewBindingAdapters.isVisible(activity.binding.container);
        if (matched) {
            activity.showSearchHome();
            activity.focusSearchInput();
        } else {
            activity.finish();
        }
    }
}
