/*
 * Contract that opens the template detail screen by id and reads back the chosen filter:
 * createIntent passes request.templateId under template_detail_id, and parseResult returns the
 * serialized FiltrateParams.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.filtrate.FiltrateParams;
import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import templatedata.TemplateEditorRequest;

/**
 * Opens the template detail screen for a template; its result is the filter chosen there, if any.
 */
public class TemplateEditorContract extends ActivityResultContract<TemplateEditorRequest, FiltrateParams> {

    @Override
    public Intent createIntent(Context context, TemplateEditorRequest request) {
        Intent intent = new Intent(context, AIMCTemplateDetailActivity.class);
        intent.putExtra("template_detail_id", request.templateId);
        return intent;
    }

    @Override
    public FiltrateParams parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        // A cancelled screen, a null intent or an OK result without key_filtrate_labels all yield
        // null; the cast expects the extra to be a FiltrateParams.
        return (FiltrateParams) intent.getSerializableExtra("key_filtrate_labels");
    }
}
