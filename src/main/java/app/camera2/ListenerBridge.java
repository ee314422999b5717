package app.camera2;

import app.guide.GuideController;

/**
 * Guide callback that only holds the face tracker it was built with.
 */
public class ListenerBridge implements GuideController.GuideCallback {

    public final TrackFaceController.FaceTracker holder;

    public ListenerBridge(TrackFaceController.FaceTracker faceTracker) {
        holder = faceTracker;
    }
}
