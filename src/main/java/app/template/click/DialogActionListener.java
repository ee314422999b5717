/*
 * Dialog button callback for the custom template detail screen, with its behaviour chosen by the
 * action passed in. Actions 0 and 2 hide the dialog and then call fetchCustomTemplate; any other
 * action only hides it. TemplateClickListener wires action 0 to the confirm button and action 1 to
 * cancel.
 */
package app.template.click;

import dialog.DialogBuilder;
import gesture.ActionCallback;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.template.AIMCTemplateCustomDetailActivity;

public final class DialogActionListener implements ActionCallback {
    /**
     * Selects the branch in onAction. Values other than 0 and 2 only close the dialog.
     */
    public final int action;
    public final AIMCTemplateCustomDetailActivity activity;
    /**
     * The dialog this callback closes, fixed at construction.
     */
    public final DialogBuilder dialogData;

    @Override
    public final void onAction() {
        switch (action) {
            case 0:
            case 2:
                AIMCTemplateCustomDetailActivity moreTemplatesActivity = this.activity;
                DialogBuilder dialogBuilder = this.dialogData;
                int i = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
                // The dialog is hidden before fetchCustomTemplate runs.
                moreTemplatesActivity.hideDialog(dialogBuilder);
                moreTemplatesActivity.fetchCustomTemplate();
                return;
            default:
                AppBaseActivity happyCardPayActivity = this.activity;
                int i2 = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
                happyCardPayActivity.hideDialog(dialogData);
                return;
        }
    }

    public DialogActionListener(AIMCTemplateCustomDetailActivity moreTemplatesActivity, DialogBuilder dialogBuilder2, int i) {
        this.action = i;
        this.activity = moreTemplatesActivity;
        this.dialogData = dialogBuilder2;
    }
}
