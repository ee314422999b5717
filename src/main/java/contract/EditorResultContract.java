/*
 * Activity-result contract for the custom template detail screen: createIntent packs the request
 * into a CustomTemplateData extra, and parseResult yields true only on RESULT_OK with the deleted
 * flag set.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.editor.EditorRequest;
import com.renbelor.aicamera.template.AIMCTemplateCustomDetailActivity;
import entity.CustomTemplateData;

/**
 * Opens the custom template detail screen; the result tells whether the template was deleted
 * there, so the list should reload.
 */
public class EditorResultContract extends ActivityResultContract<EditorRequest, Boolean> {
    public final int type;

    public EditorResultContract(int type) {
        this.type = type;
    }

    @Override
    public Intent createIntent(Context context, EditorRequest request) {
        CustomTemplateData data = new CustomTemplateData();
        data.id = request.id;
        // The request's name is passed on as the cover url.
        data.coverUrl = request.name;
        Intent intent = new Intent(context, AIMCTemplateCustomDetailActivity.class);
        intent.putExtra("key_custom_template_data", data);
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // A cancel, a null intent or a missing flag all give false, so the list is not reloaded.
        return resultCode == Activity.RESULT_OK && intent != null
                && intent.getBooleanExtra("key_result_custom_template_data", false);
    }
}
