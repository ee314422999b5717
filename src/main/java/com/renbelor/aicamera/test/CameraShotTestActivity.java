/*
 * Shows a layout with one button whose clicks go to a ViewClickListener built around this
 * activity.
 */
package com.renbelor.aicamera.test;

import android.os.Bundle;

import com.renbelor.aicamera.AppBaseActivity;

import app.databinding.ButtonBinding2;
import app.callbacks2.ViewClickListener;

public class CameraShotTestActivity extends AppBaseActivity {
    public ButtonBinding2 binding;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ButtonBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener receives this activity, so the work done on click runs against it.
        binding.button.setOnClickListener(new ViewClickListener(this));
    }
}
