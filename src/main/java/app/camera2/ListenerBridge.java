/*
 * Guide-controller callback that only holds a reference to the face tracker.
 */
package app.camera2;

import app.guide.GuideController;

public class ListenerBridge implements GuideController.GuideCallback {

    public final PreviewAnalyzer.FaceTracker holder;

    public ListenerBridge(PreviewAnalyzer.FaceTracker faceTracker) {
        holder = faceTracker;
    }
}
