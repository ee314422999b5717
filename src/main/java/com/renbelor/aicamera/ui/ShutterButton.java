package com.renbelor.aicamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * A button designed to be used for the on-screen shutter button.
 * 镜头按钮控件
 */
public class ShutterButton extends RotateImageView {
    public interface OnShutterButtonListener {
        void onShutterFocusChanged(boolean pressed);
        void onShutterClicked();
    }

    public boolean touchEnabled = true;
    public OnShutterButtonListener listener;
    public boolean pressedState;

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        boolean pressed = isPressed();
        // The listener hears only real transitions; pressedState holds the last state reported.
        if (pressed != pressedState) {
            if (pressed == false) {
                // The released state is reported on a later pass of the message queue.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the runnable runs, so one cleared in the
                        // meantime is not called.
                        if (listener != null) {
                            listener.onShutterFocusChanged(pressed);
                        }
                        Log.d("dyb_shutter_button","callShutterButtonFocus false");
                    }
                });
            } else {
                // pressedState == false, pressed == true. The pressed state
                // changing from false to true can be done immediately.
                if (listener != null) {
                    listener.onShutterFocusChanged(pressed);
                }
            }
            pressedState = pressed;
        }
    }

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShutterButtonListener(OnShutterButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent m) {
        // While touchEnabled is false, every touch event is dropped, so touch can neither press
        // nor click the button.
        if (touchEnabled) {
            return super.dispatchTouchEvent(m);
        }
        return false;
    }

    @Override
    public boolean performClick() {
        Log.d("dyb","perform click");
        boolean result = super.performClick();
        // onShutterClicked runs after the normal click handling and only while the button is
        // VISIBLE. The superclass result is returned unchanged.
        if (listener != null && getVisibility() == VISIBLE) {
            listener.onShutterClicked();
        }
        return result;
    }
}
