/*
 * Draws the ImageView's drawable rotated about the content center and animates toward a new angle
 * at 270 degrees per second. setDegree records the target, the start angle, the start and end
 * times and the direction, then invalidates. Each onDraw computes the current angle from the
 * elapsed time and invalidates again until the end time passes. setBitmap swaps in a thumbnail
 * sized to the layout, crossfading from the previous one when animation is on.
 */
package com.renbelor.aicamera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * A view that contains the image to show and it will be rotated to the given
 * degree with animation.
 */
public class RotateImageView extends TwoStateImageView {

    public Bitmap thumbnail;
    public Drawable[] drawables;
    public TransitionDrawable transitionDrawable;

    /**
     * Angle currently drawn; onDraw moves it toward targetDegree.
     */
    public int currentDegree = 0;
    public int startDegree = 0;
    public int targetDegree = 0;
    public boolean clockwise = false;
    /**
     * Holds the last flag passed to setDegree; setBitmap also reads it to decide whether to
     * crossfade.
     */
    public boolean animate = true;

    public long animStartTime = 0;
    public long animEndTime = 0;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDegree() {
        return targetDegree;
    }


    public void setDegree(int degree, boolean animate) {
        this.animate = animate;
        // make sure in the range of [0, 360)
        //确保范围在 0-360 之间
        degree = degree >= 0 ? degree % 360 : degree % 360 + 360;
        //如果角度没有变化
        if (degree == targetDegree) return;
        targetDegree = degree;
        if (animate) {
            startDegree = currentDegree;
            animStartTime = AnimationUtils.currentAnimationTimeMillis();

            // Example: going from 350 to 10 gives -340, or 20 after wrapping, a 20 degree
            // clockwise turn; going from 10 to 350 gives 340, then -20, which is counterclockwise.
            int diff = targetDegree - currentDegree;
            diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 360)
            // Make it in range [-179, 180]. That's the shorted distance between the
            // two angles
            diff = diff > 180 ? diff - 360 : diff;

            // The duration is the turn size at 270 degrees per second, e.g. 20 degrees takes 20 *
            // 1000 / 270 = 74 ms.
            clockwise = diff >= 0;
            //动画结束时间
            animEndTime = animStartTime + Math.abs(diff) * 1000 / 270;
        } else {
            currentDegree = targetDegree;
        }
        // postInvalidate lets setDegree be called off the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        //获取Drawable的屏幕尺寸
        Rect bounds = drawable.getBounds();
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;

        //如果高度的宽度是0 直接返回
        if (w == 0 || h == 0) return; // nothing to draw

        //如果角度不等的情况则进行动画绘制
        if (currentDegree != targetDegree) {
            // 当前动画开始播放到现在的时间
            long time = AnimationUtils.currentAnimationTimeMillis();
            // Example: 37 ms into a clockwise turn from 350, the angle is 350 + 270 * 37 / 1000 =
            // 359 with integer division; invalidate asks for another frame until animEndTime.
            if (time < animEndTime) {
                //当前角度（开始+270倍时间）
                int deltaTime = (int) (time - animStartTime);
                //开始的距离（开始的 角度+270°(270/1000)倍经过时间数毫秒）
                int degree = startDegree + (clockwise ? 270 * deltaTime / 1000
                        : -270 * deltaTime / 1000);
                currentDegree = degree >= 0 ? degree % 360 : degree % 360 + 360;
                invalidate();
            } else {
                // Snaps exactly to the target once the time is up, which also ends the invalidate
                // loop.
                currentDegree = targetDegree;
            }
        }

        //获取填充
        int left = getPaddingLeft();
        int top= getPaddingTop();
        int ptRight = getPaddingRight();
        int ptBtm = getPaddingBottom();
        int width = getWidth() - left - ptRight;
        int height = getHeight() - top - ptBtm;

        //获得图像展示层内数量
        int saveCount = canvas.getSaveCount();

        //如果图像ScaleType 有fit_center，且不占据View 的尺寸
        if(getScaleType()== ImageView.ScaleType.FIT_CENTER &&(width<w||height<h)){
            float scaleX=(float)width/w;
            float scaleY=(float)height/h;
            // Shrinks to 80% of the fitted size so the drawable stays inside the content area
            // while it rotates; the pivot ignores the padding offsets.
            float scaleXY=Math.min(scaleX,scaleY)*0.8f;
            canvas.scale(scaleXY,scaleXY,width/2f,height/2f);
        }
        canvas.translate(left+width/2,top+height/2);    //渲染层移动到View中心
        // Negative because a positive canvas rotation turns clockwise on screen.
        canvas.rotate(-currentDegree);                      //旋转角
        canvas.translate(-w/2,-h/2);                    //直接渲染层移动到界面中心
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);               //重置渲染图层深度

    }

    public void setBitmap(Bitmap bitmap) {

        if (bitmap == null) {
            thumbnail = null;
            drawables = null;
            setImageDrawable(null);
            // Clears the thumbnail and the drawables, so the next bitmap is shown without a fade.
            setVisibility(GONE);
            return;
        } else {
            // 按控件内容区域大小生成缩略图
            ViewGroup.LayoutParams p = getLayoutParams();
            // The thumbnail size is the layout params size minus padding, so the view needs an
            // explicit layout width and height.
            thumbnail = ThumbnailUtils.extractThumbnail(bitmap, p.width - getPaddingLeft()
                    - getPaddingRight(), p.height - getPaddingTop() - getPaddingBottom());
        }
        if (drawables != null && animate) {
            // The previous image moves to slot 0 and the new one goes into slot 1, and the
            // TransitionDrawable fades between them over 500 ms.
            drawables[0] = drawables[1];
            drawables[1] = new BitmapDrawable(getContext().getResources(), thumbnail);
            transitionDrawable = new TransitionDrawable(drawables);
            setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(500);
        } else {
            // On the first bitmap, or when animation is off, only slot 1 is filled and it is shown
            // directly; a later animated call fades from it.
            drawables = new Drawable[2];
            drawables[1] = new BitmapDrawable(getContext().getResources(), thumbnail);
            setImageDrawable(drawables[1]);
        }
        setVisibility(VISIBLE);
    }
}
