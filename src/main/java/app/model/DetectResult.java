package app.model;

import com.renbelor.network.bean.AiGuideResult;

import detect.FaceDetectResult;

import shot.ShotType;

/**
 * The pose analyzer's result for one frame. requested is set when an AI guide result was taken
 * on this frame, enabled when the phone is held steady.
 */
public class DetectResult {
    public FaceDetectResult detectedFace;
    public ShotType shotType;
    public int status;
    public int orientation;
    public AiGuideResult guideResult;
    public boolean requested;
    public boolean enabled;
}
