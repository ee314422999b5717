/*
 * Observes the result of a favorite request started for one related template; success is passed to
 * a TemplateDetailListener in mode 7, which falls into its default success branch, and failure
 * shows an error toast chosen by checked.
 */
package app.template.click;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;

import app.callback.ErrorCallback;

import data.result.Outcome;

public final class FavoriteResultListener implements Observer, ErrorCallback {
    public final AIMCTemplateDetailActivity activity;
    public final boolean checked;

    public FavoriteResultListener(AIMCTemplateDetailActivity activity,
                                  boolean checked,
                                  int mode) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onChanged(Object outcome) {
        Outcome result = (Outcome) outcome;
        // Each emission hands new listeners to the Outcome: one for success and one for failure,
        // both bound to the same activity.
        result.onSuccess(new TemplateDetailListener(activity, 7));
        result.onError(new FavoriteResultListener(activity, checked, 1));
    }

    @Override
    public void onError(Throwable throwable, String msg) {
        // checked is the favorite state that was requested, and it picks which of two string
        // resources is shown.
        activity.showToast(
                activity.getString(
                        checked ? 2131886186
                                : 2131886185
                ));
    }
}
