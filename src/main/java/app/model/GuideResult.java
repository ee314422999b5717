package app.model;

import android.graphics.RectF;

import com.renbelor.network.bean.AiGuideResult;

import detect.FaceDetectResult;

import shot.ShotType;

/**
 * The guide analyzer's result for one frame: the face rect, the pose result fields, the prompt
 * and debug texts, and whether it came from a valid pose result.
 */
public class GuideResult {
    public ShotType shotType;
    public FaceDetectResult detectResult;
    public RectF targetRect;
    public int poseAnalyzeCount;
    public int kind;
    public AiGuideResult aiResult;
    public String text;
    public String debugText;
    public boolean visible;
}
