/*
 * Watches a LiveData stream of Outcome values and turns a successful payload into an upgrade
 * prompt on the main camera activity. onChanged gives the Outcome a fresh observer for success and
 * the shared ExecutorRef.errorHandler for errors. That observer's onSuccess reads the RawRecord's
 * count. For 1021 or 1022 it fills a FaceRecord and shows it through a non-cancelable
 * DialogBuilder, whose confirm and cancel listeners both hold the activity and the dialog.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import app.callback.EventListener2;
import app.callback2.DialogDismissListener;
import app.callback2.ExecutorRef;
import app.model3.FaceRecord;

import com.renbelor.aicamera.main.MainCameraActivity;

import data.RawRecord;
import data.result.Outcome;

import dialog.DialogBuilder;

import java.util.Objects;

import upgrade.UpgradeDialogListener;

public final class MainCameraObserver implements Observer, EventListener2 {
    public final MainCameraActivity activity;

    /**
     * The type argument is not stored, so every instance behaves the same whatever value is
     * passed.
     */
    public MainCameraObserver(MainCameraActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        MainCameraActivity activity = this.activity;
        // A payload that is not a RawRecord throws ClassCastException here.
        RawRecord variable = (RawRecord) obj;
        int defaultIndex = MainCameraActivity.DEFAULT_INDEX;
        Objects.requireNonNull(activity);
        FaceRecord faceRecord = null;

        if (variable.count == 1021) {
            // 升级提示
            faceRecord = new FaceRecord();
            faceRecord.path = "升级提示";
            faceRecord.label = "升级";
            faceRecord.uri = variable.name;
            faceRecord.size = 3;
        } else if (variable.count == 1022) {
            // 确认升级提示
            faceRecord = new FaceRecord();
            // Unlike 1021, this case also sets name, and it uses size 2 instead of 3.
            faceRecord.path = "升级提示";
            faceRecord.name = "取消";
            faceRecord.label = "确认升级";
            faceRecord.uri = variable.name;
            faceRecord.size = 2;
        }

        // Any other count leaves faceRecord null, so no dialog appears.
        if (faceRecord != null) {
            // 显示升级提示对话框
            DialogBuilder dialogBuilder = DialogBuilder.newInstance(faceRecord);
            dialogBuilder.confirmListener = new UpgradeDialogListener(activity, variable, dialogBuilder);
            dialogBuilder.cancelListener = new DialogDismissListener(activity, dialogBuilder);
            dialogBuilder.setCancelable(false);
            activity.showDialog(dialogBuilder);
        }
    }

    @Override
    public void onChanged(Object events) {
        MainCameraActivity activity = this.activity;
        Outcome outcome = (Outcome) events;
        int defaultIndex = MainCameraActivity.DEFAULT_INDEX;
        Objects.requireNonNull(activity);
        outcome.onSuccess(new MainCameraObserver(activity, 1));
        outcome.onError(ExecutorRef.errorHandler);
    }
}
