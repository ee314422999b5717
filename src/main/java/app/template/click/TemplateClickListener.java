/*
 * Click handler for the custom template detail screen, switching on the action given at
 * construction. Action 0 finishes the activity. Action 1 builds a dialog from string resources,
 * whose confirm button runs DialogActionListener action 0 and whose cancel button runs action 1.
 * Any other value starts MainCameraActivity in mode 4, with the current custom template set as the
 * filter and as the only tag id.
 */
package app.template.click;

import android.app.Activity;
import android.view.View;

import dialog.DialogBuilder;
import app.model3.FaceRecord;
import app.launch.LaunchArguments;
import app.launch.TemplateFilter;
import app.media.FilterOption;

import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.template.AIMCTemplateCustomDetailActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class TemplateClickListener implements View.OnClickListener {
    public final int action;
    public final AIMCTemplateCustomDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Activity moreTemplatesActivity = this.activity;
                int i = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
                moreTemplatesActivity.finish();
                return;
            case 1:
                int i2 = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
                // Here FaceRecord only carries the dialog's texts and a size value into
                // DialogBuilder.
                FaceRecord dialogConfig = new FaceRecord();
                dialogConfig.name = activity.getString(2131886181);
                dialogConfig.label = activity.getString(2131886182);
                dialogConfig.uri = activity.getString(2131886112);
                dialogConfig.size = 2;
                DialogBuilder dialogData = DialogBuilder.newInstance(dialogConfig);
                // Both listeners hold this same dialog, so either button can hide it.
                dialogData.confirmListener = new DialogActionListener(activity, dialogData, 0);
                dialogData.cancelListener = new DialogActionListener(activity, dialogData, 1);
                activity.showDialog(dialogData);
                return;
            default:
                int i3 = AIMCTemplateCustomDetailActivity.DEFAULT_FLAG;
                Objects.requireNonNull(activity);
                ArrayList<Long> tagIds = new ArrayList<>();
                // getCustomTemplate must return non-null, because its id is read twice below.
                FilterOption filter = activity.getCustomTemplate();
                tagIds.add(filter.id);
                // The template id goes both into the filter's templateId and into tagIds as its
                // only entry.
                LaunchArguments arguments = new LaunchArguments();
                arguments.mode = 4;
                TemplateFilter filter2 = new TemplateFilter();
                filter2.templateId = filter.id;
                filter2.type = 2;
                arguments.filter = filter2;
                arguments.selectedOnly = true;
                arguments.tagIds = tagIds;
                activity.startActivity(MainCameraActivity.newIntent(activity, arguments));
                return;
        }
    }

    public TemplateClickListener(AIMCTemplateCustomDetailActivity moreTemplatesActivity, int i) {
        this.action = i;
        this.activity = moreTemplatesActivity;
    }
}
