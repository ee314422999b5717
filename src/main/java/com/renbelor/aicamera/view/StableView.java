/*
 * Draws a level indicator at the bottom centre of the view, inside a box sized from the view width
 * on the first draw and cached in bounds. Each draw picks one of two pictures based on the
 * orientation. For orientations whose X degree is within 5 of zero, it shows either the pointer
 * bitmap or a pair of rotated bars joined by a curved arrow running from currentDegree to
 * targetDegree. Otherwise it draws the dial bitmap rotated by currentRotation and steps that
 * rotation 6 degrees toward targetRotation. lastMoveTime links the two branches: the dial branch
 * keeps restarting it, and the other branch shows the pointer for 2000 ms afterwards.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renbelor.aicamera.R;

import app.log.DebugLog;

import java.util.HashMap;
import java.util.Map;

import app.screen.ConfigKeys;
import app.screen.DimensionUtils;

/**
 * 水平仪
 */
public class StableView extends View {

    public Bitmap dialBitmap;
    public Bitmap pointerBitmap;
    public int orientation; //纵式模式、横式模式
    public int targetDegree; //目标角度
    /**
     * Maps 0 to the normal colour and 1 to the highlight colour; getColor reads only these two
     * keys.
     */
    public Map<Integer, Integer> colorMap;
    public float degreeRange; //角度范围
    public float sizeRatio; //尺寸之比
    public int bottomMargin;
    public Paint arrowFillPaint; //箭头填充画笔
    public Paint arrowStrokePaint; //箭头描边画笔
    /**
     * Cached drawing box; computeBounds fills it once from the first width and height, so later
     * size changes do not move it.
     */
    public Rect bounds;
    /**
     * Angle of the outlined bar handed to createArrowPath; at its initial 90 the bar points
     * straight up from its pivot.
     */
    public float currentDegree;
    public Paint bitmapPaint;
    public Paint pointerPaint;
    /**
     * Time in ms when the dial branch last drew, or when an aligned pointer last restarted its
     * 2000 ms window.
     */
    public long lastMoveTime;
    public float currentRotation; //当前旋转角度
    public float targetRotation; //目标旋转角度

    public StableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){
        // The map is filled before any getColor call below; if those calls came first they would
        // all get the white fallback.
        colorMap = new HashMap<>();
        colorMap.put(0,Color.parseColor("#ffffff"));
        colorMap.put(1,Color.parseColor("#E7E745"));
        bitmapPaint = createPaint();
        bitmapPaint.setColor(getColor(true));
        pointerPaint = createPaint();
        pointerPaint.setColor(getColor(false));

        degreeRange = 90;
        sizeRatio = 0.12f;
        bottomMargin = DimensionUtils.dpToPx(getContext(), 29);
        arrowFillPaint = createPaint();
        arrowFillPaint.setColor(getColor(true));
        arrowStrokePaint = createPaint();
        arrowStrokePaint.setStyle(Paint.Style.STROKE);
        arrowStrokePaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1));
        arrowStrokePaint.setColor(getColor(false));
        currentDegree = 90;
        DimensionUtils.dpToPx(getContext(), 2);
        // A negative starting value keeps the aligned branch of onDraw on the pointer bitmap and
        // stops it restarting the timer.
        targetDegree = ConfigKeys.instance.initialDegree;
        orientation = 0;
        // Both bitmaps are decoded once here and stretched into bounds on every draw by
        // drawFittedBitmap.
        dialBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.bg_stable_phone_2);
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_stable_phone_pointer);
        lastMoveTime = 0;
        currentRotation = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
         // Drawing waits for a non-zero size, since the first computeBounds call caches its box
         // for good.
         if (width > 0 && height > 0) {
            float currentXDegree = getCurrentXDegree();
            final float equalRange = 5;
            final float rotationStep = 6;
            // With degreeRange at 90, getCurrentXDegree gives 0 for orientations 0 and 180 and ±90
            // otherwise, so only those two orientations take this branch.
            boolean targetVisible = Math.abs(currentXDegree) <= equalRange;
            long currentTime = System.currentTimeMillis();
            if(targetVisible) {
                // The pointer is shown for 2000 ms after the dial branch last ran, always when
                // targetDegree is negative, and whenever currentDegree is within 6 degrees of the
                // target; only otherwise are the bars and arrow drawn.
                if(currentTime - lastMoveTime < 2000 || targetDegree < 0 || Math.abs(currentDegree - targetDegree) <= rotationStep) {
                    // 已对准目标角度时重新计时
                    if (currentTime - lastMoveTime >= 2000 && targetDegree >= 0) {
                        // This restart is reached only through the alignment test, so an aligned
                        // view restarts the window each time it expires and the pointer stays up.
                        lastMoveTime = System.currentTimeMillis();
                    }
                    drawFittedBitmap(canvas, pointerBitmap, width, height, pointerPaint);
                } else {
                    if (bounds == null) {
                        bounds = computeBounds(width, height);
                    }
                    // Bars are as long as the box is tall and reach left from the horizontal
                    // centre at bounds.bottom, which is also the pivot createArrowPath turns them
                    // about.
                    float diffWidth = bounds.height();
                    float linePx = DimensionUtils.dpToPx(getContext(), 4);
                    // 4 dp thick outlined bar for currentDegree.
                    RectF rectF = new RectF(width / 2f - diffWidth, bounds.bottom - linePx / 2f,
                            width / 2f, bounds.bottom + linePx / 2f);
                    Path arrowPath = createArrowPath(currentDegree, rectF, linePx / 2f);
                    canvas.drawPath(arrowPath, arrowStrokePaint);

                    // Thinner 2 dp bar at targetDegree, drawn on top of the first.
                    float arrowLineWidthPx = DimensionUtils.dpToPx(getContext(), 2);
                    RectF rectF2 = new RectF(width / 2f - diffWidth, bounds.bottom - arrowLineWidthPx / 2f,
                            width / 2f, bounds.bottom + arrowLineWidthPx / 2f);
                    Path arrowPath2 = createArrowPath(targetDegree, rectF2, arrowLineWidthPx / 2f);
                    canvas.drawPath(arrowPath2, arrowFillPaint);

                    float diffDegree = currentDegree - targetDegree;
                    // Here the gap is above 6 degrees, so sign is exactly +1 or -1 and never NaN;
                    // it picks which edge of each bar the tail starts and ends on.
                    float sign = diffDegree / Math.abs(diffDegree);
                    float[] p1 = new float[] {rectF2.left, bounds.bottom - arrowLineWidthPx / 2f * sign};
                    float[] p4 = new float[] {rectF.left, bounds.bottom + linePx / 2f * sign};
                    // Before rotation both points share x, so dist is the vertical gap of 1 dp + 2
                    // dp = 3 dp, and p2 sits 0.9 dp past the bar tips on the centre line.
                    float dist = (float) Math.sqrt(Math.pow(p4[0] - p1[0], 2) + Math.pow(p4[1] - p1[1], 2));
                    float[] p2 = new float[] {rectF2.left - dist * 0.3f, rectF2.centerY()};

                    //拖尾箭头
                    PointF rotationPivot = new PointF(rectF2.right, rectF2.centerY()); //旋转中心
                    float angle1 = currentDegree;
                    float angle2 = targetDegree;
                    Matrix matrix = new Matrix();
                    // The offset is 20 % of the gap, truncated to whole degrees. For current 90
                    // and target 30 it is 12, so p1 turns to 42, p4 to 78 and the control point p2
                    // to the midpoint 60, which keeps the curve between the bars.
                    float angleOffset = (int) ((angle1 - angle2) * 0.2f);
                    matrix.postRotate((int) (angle2 + angleOffset), rotationPivot.x, rotationPivot.y);
                    matrix.mapPoints(p1);
                    matrix.reset();
                    matrix.postRotate(angle1 - angleOffset, rotationPivot.x, rotationPivot.y);
                    matrix.mapPoints(p4);
                    matrix.reset();
                    matrix.postRotate(0.5f * (angle1 + angle2), rotationPivot.x, rotationPivot.y);
                    matrix.mapPoints(p2);
                    float[] p11 = new float[]{p2[0], p2[1]}; //箭头左侧顶点
                    float[] p12 = new float[]{p2[0], p2[1]}; //箭头右侧顶点
                    matrix.reset();
                    // For the barbs, p2 is swung 30 degrees each way about the tip p1, and 20 % of
                    // each swung vector gives a short head line pointing back along the curve.
                    matrix.postRotate(30, p1[0], p1[1]);
                    matrix.mapPoints(p11);
                    matrix.reset();
                    matrix.postRotate(-30, p1[0], p1[1]);
                    matrix.mapPoints(p12);
                    float ratio = 0.2f;
                    float[] p13 = new float[]{p1[0] + (p11[0] - p1[0]) * ratio, p1[1] + (p11[1] - p1[1]) * ratio};
                    float[] p14 = new float[]{p1[0] + (p12[0] - p1[0]) * ratio, p1[1] + (p12[1] - p1[1]) * ratio};

                    // The tail runs from p4 to the tip p1, bending through p2, then draws one
                    // barb, jumps back to the tip and draws the other.
                    Path arrowPath3 = new Path();
                    arrowPath3.moveTo(p4[0], p4[1]);
                    arrowPath3.quadTo(p2[0], p2[1], p1[0], p1[1]);
                    arrowPath3.lineTo(p13[0], p13[1]);
                    arrowPath3.moveTo(p1[0], p1[1]);
                    arrowPath3.lineTo(p14[0], p14[1]);
                    canvas.drawPath(arrowPath3, arrowStrokePaint);
                }
            } else {
                // Keeps the pointer window fresh while this branch runs, so returning to an
                // aligned orientation shows the pointer for 2000 ms.
                lastMoveTime = currentTime;
                canvas.save();
                DebugLog.log("StableView", "onDraw", "getCurrentXDegree", getCurrentXDegree());
                // Uses the rotation from before this frame's step; the step below only shows on
                // the next draw.
                float targetRotationAngle = currentRotation;
                int canvasWidth = getWidth();
                int canvasHeight = getHeight();
                if (canvasWidth > 0 && canvasHeight > 0) {
                    if (bounds == null) {
                        bounds = computeBounds(canvasWidth, canvasHeight);
                    }

                    // Rotation is about the box centre; for a 1080 px wide view the box is 129 px
                    // wide and its centre x is 540.5.
                    float centerX = bounds.left + bounds.width() / 2.0f;
                    float centerY = bounds.top + bounds.height() / 2.0f;

                    // 旋转 Canvas
                    canvas.rotate(targetRotationAngle, centerX, centerY);
                }
                drawFittedBitmap(canvas, dialBitmap, width, height, bitmapPaint);
                canvas.restore();
                // Moves 6 degrees per draw and snaps once within 3: from 0 toward -90 it goes -6,
                // -12, …, -84, then -90.
                if(Math.abs(targetRotation - currentRotation) <= rotationStep * 0.5) {
                    currentRotation = targetRotation;
                } else {
                    currentRotation += targetRotation > currentRotation ? rotationStep : -rotationStep;
                }
            }
         }
    }

    private int getCanvasRotate() {
        int canvasRotate = orientation;
        if (orientation == 90) {
            canvasRotate = 270;
        }
        if (orientation == 270) {
            canvasRotate = 90;
        }
        return canvasRotate;
    }

    /**
     * 获取当前X角度
     * @return
     */
    private float getCurrentXDegree() {
        // With degreeRange 90 this yields 0 for orientations 0 and 180, 90 for orientation 90, and
        // -90 for any other value.
        float xDegree = 90;
        if (orientation == 0) {
            xDegree = 90 - degreeRange;
        } else if (orientation != 90) {
            xDegree = orientation == 180 ? degreeRange - 90 : -90;
        }
        return xDegree;
    }

    //通用的创建Paint
    public final Paint createPaint() {
        // Every paint made here starts anti-aliased, stroked and 1 dp wide; callers then change
        // only colour, style or width.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    //按屏幕宽度缩放绘制图片
    public final void drawFittedBitmap(Canvas canvas, Bitmap bitmap, int width, int height, Paint paint) {
        // The whole bitmap is stretched into the cached box, so its aspect ratio is not kept and
        // its size comes from the first layout.
        Rect dst = computeBounds(width, height);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, dst, paint);
    }

    //计算可视区域，首次调用时初始化
    public final Rect computeBounds(int width, int height) {
        // Only the first call computes; later arguments are ignored. For width 1080 and sizeRatio
        // 0.12 the diameter is 129 and left is 476, giving a box 129 wide and 202 tall ((int)(129
        // × 1.57)) whose bottom sits bottomMargin above the view's bottom.
        if (bounds == null) {
            int diameter = (int) (width * sizeRatio);
            int left = width / 2 - diameter / 2;
            int top = height - (int) (diameter * 1.57f) - bottomMargin;
            bounds = new Rect(left, top, left + diameter, height - bottomMargin);
        }
        return bounds;
    }

    //获取颜色，true 为高亮色
    public final int getColor(boolean enable) {
        // Only keys 1 and 0 are read and init stores both, so the unboxing always finds a value;
        // before init creates the map the result is white.
        if (colorMap != null) {
            return colorMap.get(enable ? 1 : 0);
        }
        return Color.parseColor("#ffffff");
    }

    /**
     * Builds a bar with rounded ends, where each quad curve bulges arrowRadius past a short end.
     * All points are turned by degrees about the centre of the right end, so at 0 the bar reaches
     * left and at 90 it points up on screen.
     */
    public final Path createArrowPath(float degrees, RectF rectF, float arrowRadius) {
        float[] p1 = new float[]{rectF.left, rectF.bottom}; //矩形左下角点
        float[] p2 = new float[]{rectF.left, rectF.top}; //矩形左上角点
        float[] p3 = new float[]{rectF.right, rectF.top}; //矩形右上角点
        float[] p4 = new float[]{rectF.right, rectF.bottom}; //矩形右下角点
        float[] p5 = new float[]{rectF.left - arrowRadius, rectF.centerY()}; //控制点
        float[] p6 = new float[]{rectF.right + arrowRadius, rectF.centerY()};

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees, rectF.right, rectF.centerY());
        matrix.mapPoints(p1);
        matrix.mapPoints(p2);
        matrix.mapPoints(p3);
        matrix.mapPoints(p4);
        matrix.mapPoints(p5);
        matrix.mapPoints(p6);

        Path arrowPath = new Path();
        arrowPath.moveTo(p1[0], p1[1]);
        arrowPath.quadTo(p5[0], p5[1], p2[0], p2[1]);
        arrowPath.lineTo(p3[0], p3[1]);
        arrowPath.quadTo(p6[0], p6[1], p4[0], p4[1]);
        arrowPath.close();
        return arrowPath;
    }

    /**
     * 设置纵式、横式
     * @param orientation
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        DebugLog.log("StableView", "setOrientation", orientation);
        // Sets the goal the dial branch steps currentRotation toward: 0 for orientations 0 and
        // 180, 90 for 90, and -90 otherwise.
        targetRotation = getCurrentXDegree();
    }

    public void setTargetDegree(int targetDegree) {
        this.targetDegree = targetDegree;
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

}
