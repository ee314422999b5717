/*
 * Handles the feedback screen's buttons: type 0 closes the activity, and any other type checks the
 * form and submits it.
 */
package account.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.renbelor.aicamera.account.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int type;
    public final com.renbelor.aicamera.account.FeedbackActivity activity;

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                FeedbackActivity activity = this.activity;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            }
            // Submitting needs non-empty text in secondInput and a checked button in genderGroup;
            // otherwise it toasts a fixed required-fields message.
            default: {
                FeedbackActivity activity = this.activity;

                if (!TextUtils.isEmpty(activity.binding.secondInput.getText().toString())) {
                    int selectedRadioBtnId = activity.binding.genderGroup.getCheckedRadioButtonId();
                    // With no button checked the id is -1, findViewById returns null, and the form
                    // counts as incomplete.
                    RadioButton radioButton = activity.binding.getRoot().findViewById(selectedRadioBtnId);
                    if (radioButton != null) {
                        radioButton.getText().toString();
                        // The loading dialog is shown before submitFeedback, and the early return
                        // skips the toast below.
                        activity.showLoadingDialog();
                        activity.submitFeedback();
                        return;
                    }
                }
                activity.showToast("\u8bf7\u6ce8\u610f\u5fc5\u586b\u9879");

                break;
            }
        }

    }
    
    public FeedbackClickListener(com.renbelor.aicamera.account.FeedbackActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
