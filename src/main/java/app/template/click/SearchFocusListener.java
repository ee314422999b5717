/*
 * Focus handler for the search input. When the input gains focus while container is visible, it
 * shows the clear button for non-empty text, returns to the search home and requests word
 * suggestions for the current text. Losing focus does nothing.
 */
package app.template.click;

import android.text.TextUtils;
import android.view.View;

import app.screen.ViewBindingAdapters;

import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    private final AIMCTemplateSearchActivity activity;

    public SearchFocusListener(AIMCTemplateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AIMCTemplateSearchActivity activity = this.activity;
        if (hasFocus && ViewBindingAdapters.isVisible(activity.binding.container)) {
            String keyword = activity.binding.searchInput.getText().toString();
            ViewBindingAdapters.setVisible(activity.binding.clearButton, !TextUtils.isEmpty(keyword));
            activity.showSearchHome();
            activity.searchWords(keyword);
        }
    }
}
