package com.camera.preview;

import java.nio.ByteBuffer;

import app.camera.flow.PagerCallback;

/**
 * GL-thread task that hands one read-back RGBA frame (width * height * 4 bytes) to the view's
 * frame receiver, through PagerCallback kind 2. Nothing happens while no receiver is set.
 */
public final class FrameTask implements Runnable {
    public final GLCameraView owner;
    public final ByteBuffer frame;
    public final int width;
    public final int height;

    public FrameTask(GLCameraView owner, ByteBuffer frame, int width, int height) {
        this.owner = owner;
        this.frame = frame;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (owner.frameReceiver != null) {
            new PagerCallback(this, frame, width, height).accept(null);
        }
    }
}
