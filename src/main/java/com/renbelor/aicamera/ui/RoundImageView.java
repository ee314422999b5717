/*
 * Draws the image, or the background when no image is set, clipped to a circle or a rounded
 * rectangle by painting with a shader of its bitmap. The corner radius comes from the first
 * RoundImageView styled attribute; when it is absent the value stays -1 and a circle is drawn. The
 * view size recorded in onSizeChanged drives both the scale and the shape.
 */
package com.renbelor.aicamera.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renbelor.aicamera.R;

/**
 * 圆形图片控件
 * 画圆角的Image控件
 */

public class RoundImageView extends AppCompatImageView {
    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public Bitmap bitmap;
    public BitmapShader shader;
    public float cornerRadius;

    public RoundImageView(Context context, AttributeSet attrs){
        this(context,attrs,-1);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //加载自定义属性Xml文件
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The default of -1 means no radius was given and makes onDraw draw a circle.
        cornerRadius = typedArray.getDimension(0, -1f);
        typedArray.recycle();
        paint = new Paint();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        //获得控件的宽、高
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        Drawable background = getBackground();
        if (drawable == null) {
            drawable = background;
        }
        if (drawable == null) {
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A non-bitmap drawable is rendered into a new ARGB_8888 bitmap at its intrinsic size
            // (or the view size when it has none) on every draw.
            int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(viewWidth, 1);
            int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(viewHeight, 1);
            bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas bcs = new Canvas(bitmap);
            drawable.draw(bcs);
        }

        //将原始Bitmap创建为BitmapShader
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //图片实际宽高
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        //将原图缩放到和控件一样大
        float scale = Math.max(1.0f * viewWidth / bWidth, 1.0f * viewHeight / bHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        if (cornerRadius < 0) {
            //如果没有自定义属性，画一个圆形
            float radius = Math.min(viewWidth, viewHeight) / 2;
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
        } else {

            // Reached only when a radius was given; both corner radii use that attribute value.
            canvas.drawRoundRect(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius, paint);
        }

    }
}
