package app.camera3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.focus.TouchPoint;

import app.filter2.DetectEvent;

public class CameraMessageHandler
        extends Handler {
    public final CameraController camera;

    public CameraMessageHandler(CameraController cameraController, Looper looper) {
        super(looper);
        this.camera = cameraController;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 100 is handled, and its obj must be a TouchPoint. Other messages are
        // ignored.
        if (message.what == 100) {
            TouchPoint detectResult = (TouchPoint) message.obj;
            // Delivery moves to the UI thread, because this handler runs on the looper it was
            // given.
            this.camera.activity.runOnUiThread(new DetectEvent(this, detectResult));
        }
    }
}
