package upgrade;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renbelor.aicamera.main.MainCameraActivity;

import data.RawRecord;
import dialog.DialogBuilder;
import gesture.ActionCallback;

/**
 * Confirm button of the upgrade dialog (MainCameraObserver): opens the download address from the
 * version check (record.value) in the browser. A forced upgrade (1021) keeps the dialog up; the
 * suggested one (1022) closes it.
 */
public final class UpgradeDialogListener implements ActionCallback {
    public final MainCameraActivity activity;
    public final RawRecord record;
    public final DialogBuilder dialog;

    public UpgradeDialogListener(MainCameraActivity activity, RawRecord record, DialogBuilder dialog) {
        this.activity = activity;
        this.record = record;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        if (!TextUtils.isEmpty(record.value)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(record.value)));
        }
        if (record.count != 1021) {
            activity.hideDialog(dialog);
        }
    }
}
