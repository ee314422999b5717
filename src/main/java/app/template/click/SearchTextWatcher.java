/*
 * Text watcher for the search input that acts only once editing is done. It logs the new text and
 * shows the clear button exactly when the text is non-empty. It asks for word suggestions only
 * while the activity's suppressTextChange flag is true.
 */
package app.template.click;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.log.DebugLog;
import app.screen.ViewBindingAdapters;

import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

public class SearchTextWatcher implements TextWatcher {
    private final AIMCTemplateSearchActivity activity;
    public SearchTextWatcher(AIMCTemplateSearchActivity activity) {
        this.activity = activity;
    }
    /**
     * Nothing is needed before or during the change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        DebugLog.log("AIMCTemplateSearchActivity", "template_search", "afterTextChanged", s.toString());
        ViewBindingAdapters.setVisible(activity.binding.clearButton, !TextUtils.isEmpty(s.toString()));
        if(activity.suppressTextChange) {
            activity.searchWords(s.toString());
        }
    }
}
