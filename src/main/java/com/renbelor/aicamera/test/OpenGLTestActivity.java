/*
 * Shows a single button and starts a background handler thread whose OpenGLFilterHandler processes
 * messages for this activity; the button's clicks go to a ViewClickListener built around it.
 */
package com.renbelor.aicamera.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.renbelor.aicamera.AppBaseActivity;

import app.databinding.ButtonBinding;
import camera.gl.BitmapCapture;
import app.callbacks2.ViewClickListener;
import app.test.OpenGLFilterHandler;

public class OpenGLTestActivity extends AppBaseActivity {
    public ButtonBinding binding;
    public BitmapCapture bitmapCapture;
    public Handler cameraHandler;
    public HandlerThread handlerThread;
    public String assetDir;
    public String[] assetFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ButtonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.button.setOnClickListener(new ViewClickListener(this));
        // The thread and handler are created only once; OpenGLFilterHandler handles its messages
        // on the "camera_manager" thread's looper, not on the main thread.
        if (cameraHandler == null) {
            handlerThread = new HandlerThread("camera_manager");
            handlerThread.start();
            cameraHandler = new OpenGLFilterHandler(this, handlerThread.getLooper());
        }
    }

    @Override
    protected void onDestroy() {
        // quit stops the looper and drops messages still pending on the handler thread.
        handlerThread.quit();
        super.onDestroy();
    }
}
