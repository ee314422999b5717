/*
 * Routes the feedback screen's async results and list events through one class whose int type
 * picks the branch. onChanged receives an Outcome from live data and attaches a fresh pair of
 * FeedbackCallback instances for its success and failure paths. Those instances then run onSuccess
 * or onError, which show feedback text, finish after a submission, record an uploaded image id, or
 * hide the loading dialog and toast a failure. onItemSelected handles the image list. The type
 * numbers created in onChanged must match the case labels in the other methods.
 */
package account.listeners;

import android.text.Html;
import android.text.Spanned;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.account.FeedbackActivity;
import com.renbelor.network.bean.account.GetFeedInfo;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.listener.IndexedConsumer;
import app.template.ui.TemplateAdapter;
import model.BitmapEntry;
import app.response.FeedbackResponse;
import upload.UploadedImage;
import data.result.Outcome;

import java.util.Objects;

public final class FeedbackCallback implements Observer, IndexedConsumer, EventListener2, ErrorCallback {

    /**
     * Selects the branch in every method; a value's meaning differs between onChanged, onSuccess,
     * onError and onItemSelected.
     */
    public final int type;
    public final FeedbackActivity activity;
    
    /**
     * Type 4 renders the loaded feedback info as HTML, type 7 confirms a submission and closes the
     * screen, and any other type records an uploaded image.
     */
    @Override
    public void onSuccess(Object output) {

        switch (type) {
            case 4: {

                FeedbackActivity activity = this.activity;
                GetFeedInfo getFeedInfo = (GetFeedInfo) output;
                String text = getFeedInfo.getText();
                Spanned html = Html.fromHtml(text);
                activity.binding.nameText.setText(html);
                activity.hideLoadingDialog();

                break;
            }

            case 7: {
                FeedbackActivity activity = this.activity;
                FeedbackResponse feedBackResponse = (FeedbackResponse) output;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                activity.hideLoadingDialog();
                activity.showToast(activity.getString(2131886195));
                activity.finish();

                break;
            }
            // Handles upload results: the image index picks the adapter item whose updateTime
            // receives the server id, and then submitFeedback is called again.
            default: {
                FeedbackActivity activity = this.activity;
                UploadedImage uploadedImage = (UploadedImage) output;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                int position = uploadedImage.index;
                long imageId = uploadedImage.id;
                activity.imageAdapter.getItem(position).updateTime = imageId;
                activity.submitFeedback();

                break;
            }
        }
    }
    
    /**
     * Type 1 calls the picker launcher with 100 and null, ignoring the tapped entry. Any other
     * type removes the entry at position, and does nothing when the adapter is null or the
     * position is out of range.
     */
    @Override
    public void onItemSelected(int position, Object item) {

        switch (type) {
            case 1: {
                FeedbackActivity activity = this.activity;
                BitmapEntry bitmapEntry = (BitmapEntry) item;

                activity.imagePickerLauncher.launch(100, null);
                break;
            }
            default: {
                FeedbackActivity activity = this.activity;
                BitmapEntry entry = (BitmapEntry) item;
                TemplateAdapter imageAdapter = activity.imageAdapter;
                // Example: with 3 items, position 3 or -1 is ignored, while position 1 is removed
                // and the adapter is told only that row went away.
                if (imageAdapter != null && position >= 0 && position < imageAdapter.items.size()) {
                    imageAdapter.items.remove(position);
                    imageAdapter.notifyItemRemoved(position);
                }
                break;
            }
        }
    }
    
    /**
     * Type 5 only hides the dialog, type 8 hides it and then toasts the failure text, and any
     * other type toasts before hiding; errorMessage is never shown.
     */
    @Override
    public void onError(Throwable throwable, String errorMessage) {

        switch (type) {
            case 5: {
                AppBaseActivity activity = this.activity;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                activity.hideLoadingDialog();
                break;
            }
            case 8: {
                FeedbackActivity activity = this.activity;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                activity.hideLoadingDialog();
                activity.showToast(activity.getString(2131886194));
                break;
            }
            default: {
                FeedbackActivity activity = this.activity;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                activity.showToast(activity.getString(2131886194));
                activity.hideLoadingDialog();
                break;
            }
        }
    }
    
    @Override
    public void onChanged(Object output) {

        // Type 0 wires the outcome to handlers 4/5, type 3 to 7/8, and any other type to 9/10.
        // Types 9 and 10 reach the default branches of onSuccess and onError.
        switch (type) {
            case 0: {
                FeedbackActivity activity = this.activity;
                Outcome outcome = (Outcome) output;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                outcome.onSuccess(new FeedbackCallback(activity, 4));
                outcome.onError(new FeedbackCallback(activity, 5));
                break;
            }
            case 3: {
                FeedbackActivity activity = this.activity;
                Outcome outcome = (Outcome) output;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                outcome.onSuccess(new FeedbackCallback(activity, 7));
                outcome.onError(new FeedbackCallback(activity, 8));
                break;
            }
            default: {
                FeedbackActivity activity = this.activity;
                Outcome outcome = (Outcome) output;
                int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                outcome.onSuccess(new FeedbackCallback(activity, 9));
                outcome.onError(new FeedbackCallback(activity, 10));
                break;
            }
        }
    }

    /**
     * Every type stores the activity; the type is kept for later dispatch.
     */
    public FeedbackCallback(FeedbackActivity activity, int type) {
        this.type = type;
        switch (type) {
            default:
                this.activity = activity;
                break;
        }
    }
}
