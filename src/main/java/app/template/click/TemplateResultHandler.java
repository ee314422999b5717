/*
 * Handles a Boolean Outcome for the custom template detail screen, acting as LiveData observer,
 * success callback and error callback. onChanged registers new instances of this class for the
 * Outcome's success and error paths. A true result returns RESULT_OK with a flag extra and
 * finishes the activity, while false or any error shows the delete dialog.
 */
package app.template.click;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import data.result.Outcome;

import com.renbelor.aicamera.template.AIMCTemplateCustomDetailActivity;

import java.util.Objects;

public final class TemplateResultHandler
        implements Observer, EventListener2, ErrorCallback {
    public final AIMCTemplateCustomDetailActivity activity;

    @Override
    public void onSuccess(Object obj) {
        AIMCTemplateCustomDetailActivity moreTemplatesActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
        Objects.requireNonNull(moreTemplatesActivity);
        // Unboxing throws NullPointerException if the success value is null.
        if (bool.booleanValue()) {
            Intent intent = new Intent();
            intent.putExtra("key_result_custom_template_data", true);
            // -1 equals Activity.RESULT_OK, and the intent carries true under
            // key_result_custom_template_data.
            moreTemplatesActivity.setResult(-1, intent);
            moreTemplatesActivity.finish();
            return;
        }
        // Reached only for a false result; the activity stays open.
        moreTemplatesActivity.showDeleteDialog();
    }

    @Override
    public void onChanged(Object obj) {
        AIMCTemplateCustomDetailActivity moreTemplatesActivity = this.activity;
        Outcome outcome = (Outcome) obj;
        int i = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
        Objects.requireNonNull(moreTemplatesActivity);
        // Both callbacks are registered on every change, and which one runs is decided by the
        // Outcome.
        outcome.onSuccess(new TemplateResultHandler(moreTemplatesActivity, 1));
        outcome.onError(new TemplateResultHandler(moreTemplatesActivity, 2));
    }

    @Override
    public void onError(Throwable th, String str) {
        AIMCTemplateCustomDetailActivity moreTemplatesActivity = this.activity;
        int i = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
        moreTemplatesActivity.showDeleteDialog();
    }

    public TemplateResultHandler(AIMCTemplateCustomDetailActivity moreTemplatesActivity, int i) {
        this.activity = moreTemplatesActivity;
    }
}
