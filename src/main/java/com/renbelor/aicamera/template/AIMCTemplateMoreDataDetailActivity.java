/*
 * Reuses the template detail screen but makes useTemplate return the chosen template to the caller
 * as a result, instead of opening the camera.
 */
package com.renbelor.aicamera.template;

import android.app.Activity;
import android.content.Intent;

import app.media.MediaInfo;

import launch.TemplateInfo;

public class AIMCTemplateMoreDataDetailActivity extends AIMCTemplateDetailActivity {

    @Override
    public void useTemplate() {
        MediaInfo templateInfo = getTemplateInfo();
        Intent intent = new Intent();
        TemplateInfo mediaInfo = new TemplateInfo();
        mediaInfo.startTime = templateInfo.startTime;
        mediaInfo.bitRate = templateInfo.bitRate;
        intent.putExtra("result_template_label_ids", mediaInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
