/*
 * Image view that overlays a detector preview on its normal content. setDrawImageBitmap stores the
 * bitmap and requests a redraw. setTargetKeyPoints only stores the points, so a new box appears on
 * the next redraw. Each draw builds one matrix that centres, rotates and scales the bitmap, then
 * reuses it to map the box, so the box stays aligned with the image.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import detect.TargetKeyPoint;
import app.common.DeviceOrientation;
import app.util2.CommonUtils;

/**
 * Draws drawImage at half alpha, centred and turned against the device rotation. Outlines the
 * first key point's box in red on top.
 */
public class AiPreviewView extends AppCompatImageView {
    public Bitmap drawImage;
    public TargetKeyPoint[] targetKeyPoints;

    public AiPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AiPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawImage == null) {
            return ;
        }
        //定义画笔显示属性
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FF0000"));
        paint.setAntiAlias(true);//消除锯齿
        paint.setStyle(Paint.Style.STROKE);//绘制空心圆或 空心矩形
        paint.setStrokeWidth(5);//设置线条的宽度
        paint.setAlpha(128);

        int w = drawImage.getWidth();
        int h = drawImage.getHeight();
        int vw = getWidth();
        int vh = getHeight();
        int rotation = DeviceOrientation.getRotation();
        // The bitmap's width is fitted to the view width at rotation 0 and to the view height for
        // any other rotation; e.g. a 480-wide bitmap in a 1080x1920 view scales 2.25 at 0 and 4.0
        // at 90.
        float size = rotation == 0 ? vw : vh;
        float scale = (0f + size) / w;
        Matrix matrix = new Matrix();
        // The steps apply in order: centre the bitmap in the view, rotate it about the view
        // centre, then scale about that same centre, so the centre never moves.
        matrix.setTranslate(vw / 2f - w / 2f, vh / 2f - h / 2f);
        matrix.postRotate(-rotation, vw / 2f, vh / 2f);
        matrix.postScale(scale, scale, vw / 2f, vh / 2f);

        Paint ppp = new Paint();
        // Half alpha lets the view's own content show through the preview.
        ppp.setAlpha(128);
        canvas.drawBitmap(drawImage, matrix, ppp);

        if (!CommonUtils.isEmptyArray(targetKeyPoints)) {
            TargetKeyPoint keyPoint = targetKeyPoints[0];
            // Key point edges are fractions of the bitmap size; e.g. left 0.25 on a 480-wide
            // bitmap is 120 px before mapping.
            float left = keyPoint.left * w;
            float right = keyPoint.right * w;
            float top = keyPoint.top * h;
            float bottom = keyPoint.bottom * h;
            RectF rectF = new RectF(left, top, right, bottom);
            // Maps the box into view coordinates; mapRect yields the axis-aligned bounds of the
            // turned rectangle.
            matrix.mapRect(rectF);
            canvas.drawRect(rectF, paint);
        }

    }

    public void setDrawImageBitmap(Bitmap bitmap) {
        drawImage = bitmap;
        postInvalidate();
    }

    public void setTargetKeyPoints(TargetKeyPoint[] targetKeyPoints) {
        this.targetKeyPoints = targetKeyPoints;
    }
}
