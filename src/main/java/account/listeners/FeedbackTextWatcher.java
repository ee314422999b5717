/*
 * Keeps a character counter in sync with the feedback input: after every edit it writes the length
 * of secondInput as count/300 into emailText.
 */
package account.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbelor.aicamera.account.FeedbackActivity;

public class FeedbackTextWatcher implements TextWatcher {

    public final FeedbackActivity activity;
    
    @Override
	public void afterTextChanged(Editable editable) {
        FeedbackActivity activity = this.activity;
        // Reads the whole field from the binding rather than the editable; for example, 42
        // characters give 42/300. The 300 is only displayed, not enforced here.
        int strLength = activity.binding.secondInput.getText().toString().length();
        activity.binding.emailText.setText(
                String.format(
                        "%s/300"
                        ,Integer.valueOf(strLength)
                )
        );
	}
	
	@Override
	public void beforeTextChanged(CharSequence charSequence,
			int arg1, int arg2, int arg3) {}
	@Override
	public void onTextChanged(CharSequence charSequence,
			int arg1, int arg2, int arg3) {}

	public FeedbackTextWatcher(FeedbackActivity activity) {


        this.activity = activity;
    }
}
