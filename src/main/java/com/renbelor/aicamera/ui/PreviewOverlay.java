/*
 * Draws a transparent overlay on a SurfaceView placed above other surfaces. While a
 * PreviewAnalyzer is reachable through the callback and its mode is not 2, it draws white corner
 * brackets on the user's face and face boxes. It draws the target face either as yellow brackets
 * or as an arrow bitmap with a trail of dots leading toward the user's face. It also draws a
 * fading white flash and a focus circle. Other code pushes state in through the setters and public
 * fields and calls drawOverlay with a canvas; the paints are built in surfaceCreated, so drawing
 * relies on that callback having run first.
 */
package com.renbelor.aicamera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.camera2.PreviewAnalyzer;

import com.renbelor.aicamera.R;

import app.log.DebugLog;
import app.common.DeviceOrientation;

import detect.FaceDetectResult;

import focus.FocusCircle;

import java.util.Optional;
import java.util.Random;

import app.screen.DimensionUtils;

import app.state.StateEvent;

import app.util2.CommonUtils;

/**
 * 摄像头预览叠加
 */
public class PreviewOverlay extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Length of the white flash measured from fadeTimer.startTimeMillis; drawOverlay fades the
     * fill alpha linearly from 255 to 0 over this span.
     */
    private static final long FADE_OUT_MILLISECONDS = 500;
    private static final String TAG = "PreviewOverlay";
    /**
     * Set from getHolder() when the surface is created and set back to null when it is destroyed.
     */
    public SurfaceHolder holder = null;
    public FocusCircle focusRect;
    public Rect userFaceRect;
    public Rect targetFaceRect;
    /**
     * True draws the target face as the arrow and dot trail, false as yellow brackets;
     * setTargetFace sets it together with targetFaceRect.
     */
    public boolean targetFaceMode;
    public FaceDetectResult.FaceBox[] realKeyPoints;
    public FaceDetectResult.FaceBox[] targetKeyPoints;
    /**
     * Full-view rectangle covered by the white flash; getImageRect builds it lazily and
     * surfaceChanged resets it so the next draw picks up the new size.
     */
    public RectF imageRect;
    /**
     * Its start time is taken when the overlay is constructed, so the flash plays during the first
     * 500 ms after that unless the timer is replaced or its start time is moved.
     */
    public FadeTimer fadeTimer = new FadeTimer();
    public Paint whitePaint;
    public Paint yellowPaint;
    public Paint circlePaint;
    public Paint yellowFillPaint;
    /**
     * Both bitmaps are decoded once in initResources.
     */
    public Bitmap arrowBitmap;
    public Bitmap dotBitmap;
    public PreviewOverlayCallback previewOverlayCallback;

    public PreviewOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public PreviewOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * Returns null when no callback is set or the callback gives no analyzer; drawOverlay then
     * skips all face drawing.
     */
    private PreviewAnalyzer getImageAnalyzer() {
        return Optional.ofNullable(previewOverlayCallback).map(PreviewOverlayCallback::getAnalyzer).orElse(null);
    }

    private RectF getImageRect() {
        int w = getWidth();
        int h = getHeight();
        // Stays null while the view has no positive size, and drawOverlay skips the flash in that
        // case.
        if (imageRect == null && w > 0 && h > 0) {
            imageRect = new RectF(0, 0, w, h);
        }
        return imageRect;
    }

    public final void drawOverlay(Canvas canvas) {
        // Clears every pixel to transparent first, so nothing from the previous frame remains.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        RectF rect = getImageRect();
        PreviewAnalyzer pa = getImageAnalyzer();
        // Face guides are drawn only when an analyzer exists and its mode is not 2; the flash and
        // focus circle are drawn in every mode.
        boolean guideMode = (pa != null && pa.mode != 2);
        if (guideMode) {
            if (userFaceRect != null) { //绘制人脸识别框
                //画在人脸中心
                int w = userFaceRect.width();
                // Bracket arms start at 0.6 of the face width. For a 200 px wide face they run
                // from 60 px to about 100 px out from the center.
                drawFocusBrackets(canvas, w, (int) (w * 0.6), whitePaint, new Point(
                        (userFaceRect.left + userFaceRect.right) / 2,
                        (userFaceRect.top + userFaceRect.bottom) / 2));
            }
            if (targetFaceRect != null) {
                if (targetFaceMode) {
                    int iw = arrowBitmap.getWidth();
                    int ih = arrowBitmap.getHeight();
                    int w = getWidth();
                    int h = getHeight();
                    // The arrow is drawn 82/360 of the view width wide and keeps the bitmap's
                    // aspect ratio, e.g. 246 px on a 1080 px view; scale maps the bitmap width
                    // onto that.
                    float aw = w * 82 / 360.f;
                    float scale = aw / iw;
                    float dh = ih * scale;
                    Matrix mat = new Matrix();
                    mat.setScale(scale, scale);
                    // Centres the arrow horizontally on the target face and lifts it so that the
                    // point 25/82 of its drawn height below its top sits on the face center.
                    mat.postTranslate(targetFaceRect.centerX() - aw / 2, targetFaceRect.centerY() - dh * 25 / 82);
                    // Turns the arrow against the device rotation, about the face center.
                    mat.postRotate(-DeviceOrientation.getRotation(), targetFaceRect.centerX(), targetFaceRect.centerY());
                    canvas.drawBitmap(arrowBitmap, mat, yellowPaint);

                    // The user face may be cleared from another thread, so it is read once here.
                    Rect userFaceRect = this.userFaceRect;
                    if (userFaceRect != null) {
                    // Angle of the line between the two face centers; atan only covers -90 to 90
                    // degrees, and when the centers share an x the float division gives an
                    // infinite ratio and so ±90 degrees.
                    float rotateDegree = (float) Math.toDegrees(Math.atan(
                            (float) (targetFaceRect.centerY() - userFaceRect.centerY()) / (targetFaceRect.centerX() - userFaceRect.centerX())));
                    DebugLog.log(TAG, "drawArrow", "rotateDegree", rotateDegree);
                    double dotHorzOffsetMax = Math.hypot((userFaceRect.centerY() - targetFaceRect.centerY()), (userFaceRect.centerX() - targetFaceRect.centerX()));
                    float dotSpaceHorz = DimensionUtils.dpToPx(getContext(), 10);

                    int dotIw = dotBitmap.getWidth();
                    int dotIh = dotBitmap.getHeight();
                    // Distance from the target center to the first dot: 10 dp less half a dot
                    // width. Trace at 1 px per dp with an 8 px dot and a 50 px center distance:
                    // offsetTarget is 6 and the limit becomes 44. Dots go at 6, 16, 26 and 36 px;
                    // 46 would pass the limit, so the loop stops after four.
                    float offsetTarget = DimensionUtils.dpToPx(getContext(), 10) - dotIw / 2f;
                    dotHorzOffsetMax = dotHorzOffsetMax - offsetTarget;
                    Matrix matInner = new Matrix();
                    // Starts one step short so the first loop pass lands exactly on offsetTarget.
                    float leftOffset = offsetTarget - dotSpaceHorz;
                    // Each dot is first placed left of the target center. When the target lies
                    // left of the user, the extra 180 degrees turns that row to the right so it
                    // still points at the user.
                    if (targetFaceRect.centerX() < userFaceRect.centerX()) {
                        rotateDegree += 180;
                    }
                    while (leftOffset + dotSpaceHorz <= dotHorzOffsetMax) {
                        leftOffset = leftOffset + dotSpaceHorz;
                        matInner.reset();
                        // Places the dot's left edge leftOffset pixels left of the target center,
                        // vertically centred; the rotation about that center then swings it onto
                        // the line toward the user.
                        matInner.setTranslate(targetFaceRect.centerX() - leftOffset, targetFaceRect.centerY() - dotIh / 2f);
                        matInner.postRotate(rotateDegree, targetFaceRect.centerX(), targetFaceRect.centerY());
                        canvas.drawBitmap(dotBitmap, matInner, yellowFillPaint);
                    }
                    }
                } else {
                    //画在人脸中心
                    int w = targetFaceRect.width();
                    // Same bracket geometry as for the user face, drawn in yellow.
                    drawFocusBrackets(canvas, w, (int) (w * 0.6), yellowPaint, new Point(
                            (targetFaceRect.left + targetFaceRect.right) / 2,
                            (targetFaceRect.top + targetFaceRect.bottom) / 2));
                }
            }
            if (realKeyPoints != null) {
                drawKeyPoints(canvas, realKeyPoints, whitePaint);
            }
            if (targetKeyPoints != null) {
                drawKeyPoints(canvas, targetKeyPoints, yellowPaint);
            }
        }
        // Example: 250 ms after the start the alpha is 255 - 0.5 * 255 = 127.5, which
        // WhiteFillPaint casts to 127.
        if (System.currentTimeMillis() - fadeTimer.startTimeMillis < FADE_OUT_MILLISECONDS && rect != null) {
            float alpha = 255.0f - (float) (System.currentTimeMillis() - fadeTimer.startTimeMillis) / FADE_OUT_MILLISECONDS * 255.0f;
            canvas.drawRect(rect, new WhiteFillPaint(alpha));
        }
        if (focusRect != null) {
            // Outline only, using circlePaint's 1 dp white stroke.
            canvas.drawCircle(focusRect.centerX, focusRect.centerY, focusRect.radius, circlePaint);
        }
    }

    /**
     * 从中心点画四周角标线，一个角标由两条线构成。
     * 细节: 四个角包含8条线段
     */
    public final void drawFocusBrackets(Canvas canvas, int width, int len, Paint paint, Point pt) {
        // Saved so that restore undoes both clips below and later drawing is not clipped.
        canvas.save();
        //画中心点
        canvas.drawPoint(pt.x, pt.y, paint);

        // Half-size of the bracket square plus 2 px. lineLen is where each arm starts, so the arms
        // span lineLen to wLen from the center.
        int wLen = width / 2 + 2;
        int lineLen = len / 2;
        // The outer clip, 2 px beyond the square, bounds how far the stroke edges can spread.
        canvas.clipRect(new RectF(pt.x - wLen - 2, pt.y - wLen - 2, pt.x + wLen + 2, pt.y + wLen + 2));

        Path p = new Path();
        RectF rect1 = new RectF(pt.x - wLen, pt.y - wLen, pt.x - lineLen, pt.y - lineLen);
        RectF rect2 = new RectF(pt.x + lineLen, pt.y - wLen, pt.x + wLen, pt.y - lineLen);
        RectF rect3 = new RectF(pt.x - wLen, pt.y + lineLen, pt.x - lineLen, pt.y + wLen);
        RectF rect4 = new RectF(pt.x + lineLen, pt.y + lineLen, pt.x + wLen, pt.y + wLen);
        p.addRect(rect1, Path.Direction.CCW);
        p.addRect(rect2, Path.Direction.CCW);
        p.addRect(rect3, Path.Direction.CCW);
        p.addRect(rect4, Path.Direction.CCW);
        // Clips to the four corner squares, so only the corners of the rounded rectangle drawn
        // next stay visible, each as two arms meeting in a rounded corner.
        canvas.clipPath(p);
        // Inset by 2 px so the stroke, 5 px wide for the callers here, sits inside the corner
        // squares; the corner radius is 20 px.
        canvas.drawRoundRect(pt.x - wLen + 2, pt.y - wLen + 2, pt.x + wLen - 2, pt.y + wLen - 2, 20, 20, paint);
        canvas.restore();
    }

    /**
     * Strokes each face box's rectangle with the given paint, using the box coordinates as they
     * are.
     */
    public final void drawKeyPoints(Canvas canvas, FaceDetectResult.FaceBox[] keyPoints, Paint paint) {
        Paint PAINT_CV = new Paint();
        PAINT_CV.setAlpha(200);
        PAINT_CV.setStyle(Paint.Style.STROKE);
        PAINT_CV.setColor(Color.BLUE);
        int w = getWidth();           //view 宽度
        int h = getHeight();          //view 高度
        int idx = 0;         //人脸序号用于计算框的颜色
        for (FaceDetectResult.FaceBox faceBox : keyPoints) {
            Random rdm = new Random(idx + 2020);
            int color = Color.argb(255, rdm.nextInt(256), rdm.nextInt(256), rdm.nextInt(256));

            String[] pts = null;
            if (!CommonUtils.isEmptyArray(pts)) {
                PAINT_CV.setStrokeWidth(5);
                PAINT_CV.setColor(Color.GREEN);

                PAINT_CV.setStrokeWidth(7);

                throw null;
            }

            canvas.drawRect(faceBox.left, faceBox.top, faceBox.right, faceBox.bottom, paint);
            idx++;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) { //SurfaceCreated
        // Holder assignment and paint creation take the view lock, as surfaceDestroyed and the
        // face setters do.
        synchronized (this) {
            this.holder = getHolder();

            whitePaint = new Paint() {
                {
                    setColor(Color.parseColor("#FFFFFF"));
                    setAntiAlias(true);
                    setStyle(Style.STROKE);
                    setStrokeWidth(5.0f);
                }
            };
            yellowPaint = new Paint() {
                {
                    setColor(Color.parseColor("#E7E745"));
                    setAntiAlias(true);
                    setStyle(Style.STROKE);
                    setStrokeWidth(5.0f);
                }
            };
            yellowFillPaint = new Paint() {
                {
                    setColor(Color.parseColor("#E7E745"));
                    setAntiAlias(true);
                    setStyle(Style.FILL);
                }
            };
            Paint YELLOW_TEXT = new Paint() {
                {
                    setColor(Color.parseColor("#E7E745"));
                    setStyle(Style.FILL);
                    setStrokeWidth(12.0f);
                    setTextSize(40);
                }
            };
            Paint WHITE_TEXT_PAINT = new Paint() {
                {
                    setColor(Color.parseColor("#FFFFFF"));
                    setAntiAlias(true);
                    setStyle(Style.STROKE);
                    setStrokeWidth(1);
                    setAlpha(125);
                }
            };
            Paint PREVIEW_FILL_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG) {
                {
                    setAlpha(120);
                }
            };
            circlePaint = new Paint() {
                {
                    setColor(Color.parseColor("#FFFFFF"));
                    setAntiAlias(true);
                    setStyle(Style.STROKE);
                    // A 1 dp stroke gives the focus circle the same physical thickness across
                    // screen densities.
                    setStrokeWidth(DimensionUtils.dpToPx(PreviewOverlay.this.getContext(), 1));
                }
            };
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared under the same lock that surfaceCreated takes.
        synchronized (this) {
            this.holder = null;
        }
    }

    public void setGuideMode(StateEvent state) {
        synchronized (this) {
        }
    }

    public void setFocusRect(FocusCircle focusRect) {
        this.focusRect = focusRect;
    }

    public void setPreviewOverlayCallback(PreviewOverlayCallback cb) {
        previewOverlayCallback = cb;
    }

    public void setRealKeyPoints(FaceDetectResult.FaceBox[] faceBoxes) {
        realKeyPoints = faceBoxes;
    }

    public void setTargetFaceRect(Rect faceRect) {
        // Always selects arrow mode; call setTargetFace with false to get brackets instead.
        setTargetFace(faceRect, true);
    }

    public void setTargetKeyPoints(FaceDetectResult.FaceBox[] faceBoxes) {
        targetKeyPoints = faceBoxes;
    }

    /**
     * Written under the view lock, as setTargetFace is; passing null hides the white brackets and
     * the dot trail.
     */
    public void setUserFaceRect(Rect r) {
        synchronized (this) {
            userFaceRect = r;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) { //SurfaceChanged
        DebugLog.log(TAG, "surfaceChanged", "w-h", w, h);

        // Dropped so getImageRect rebuilds the flash rectangle from the new view size on the next
        // draw.
        imageRect = null;
    }

    /**
     * Supplies the analyzer whose mode turns the face guides on or off; drawOverlay queries it on
     * every call.
     */
    public interface PreviewOverlayCallback {
        PreviewAnalyzer getAnalyzer();
    }

    public class FadeTimer {
        public long startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Sets the rectangle and the mode together under the view lock; a null rectangle hides the
     * target face.
     */
    synchronized public void setTargetFace(Rect r, boolean modeArrow) {
        targetFaceRect = r;
        targetFaceMode = modeArrow;
    }

    public final void initResources() {
        getHolder().addCallback(this);
        // A transparent format together with setZOrderOnTop puts this surface above the others,
        // and cleared pixels show what lies beneath.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrowblue);
        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_bullet);
    }

    /**
     * Style handed to the standalone ui.WhiteFillPaint; the paint reads nothing from it.
     */
    public static class PreviewOverlayStyle {
    }

    /**
     * Fill paint for the flash. setAlpha comes after setColor because setColor replaces the alpha
     * with that of the color, which is 255 for white.
     */
    private class WhiteFillPaint extends Paint {

        WhiteFillPaint(float alpha) {
            super(ANTI_ALIAS_FLAG);
            setStyle(Style.FILL);
            setColor(Color.WHITE);
            setDither(true);
            setAlpha((int) alpha);
        }

    }
}
