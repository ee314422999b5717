/*
 * Shows a stacked pair of thumbnails and animates each new bitmap in: a top image sits over a
 * half-transparent bottom image that is tilted 15 degrees further. setImage moves the old current
 * bitmap into previousBitmap. When animationPending is set, it first runs rotateAnimation, whose
 * end listener puts the previous bitmap underneath and the new one on top, then scales the top
 * image in. Separately, onDraw steps currentRotation toward targetRotation at 270 degrees per
 * second and turns both images against it. onFinishInflate must run before setImage,
 * setImageResource or any draw, because only it looks up the two image views.
 */
package com.renbelor.aicamera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbelor.aicamera.R;

public class ThumbnailLayout extends RelativeLayout {
    /**
     * When true, the next non-null setImage runs the rotate-then-scale sequence instead of
     * swapping images at once; the rotate listener clears it once the scale has started.
     */
    public boolean animationPending;

    public int currentRotation; // The current rotation of the top image.
    public int placeholderResId;
    public Context context;
    public Bitmap currentBitmap;
    public Bitmap previousBitmap;
    public ImageView bottomImage;
    public ImageView topImage;

    public int startRotation;            // Current rotation for animation start
    public int targetRotation;           // Final rotation for animation end
    public int animOffset;               // The top image offset from its end position.
    public boolean clockwise;            // Which direction the slot will appear to move
    public long animStartTime;
    public long animEndTime;

    public ScaleAnimation scaleAnimation;
    /**
     * Degrees the bottom image is tilted beyond the top one, and also the angle the top image
     * turns through during rotateAnimation.
     */
    private final static int ROTATE_OFFSET = 15;
    /**
     * Length in milliseconds of both the rotate and the scale animation.
     */
    private final static int ROTATE_DURATION = 200;

    public class RotateAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Offset grows linearly with progress from 0 to 15, so the top image ends on the
            // bottom image's tilt.
            animOffset = (int) (interpolatedTime * ROTATE_OFFSET);
            topImage.setRotation(-currentRotation + animOffset);
        }
    }

    public RotateAnimation rotateAnimation;

    public ThumbnailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.animationPending = false;
        this.currentRotation = 0;
        this.startRotation = 0;
        this.targetRotation = 0;
        this.animOffset = 0;
        this.clockwise = false;
        this.animStartTime = 0;
        this.animEndTime = 0;
        // Grows the top image from nothing to full size about its own centre.
        scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateAnimation = new RotateAnimation();
        this.context = context;
        // A RelativeLayout skips onDraw by default; without this the rotation stepping in onDraw
        // would never run.
        setWillNotDraw(false);
        scaleAnimation.setDuration(ROTATE_DURATION);
        rotateAnimation.setDuration(ROTATE_DURATION);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // By the time this runs, setImage has already shifted the fields, so
                // previousBitmap is the bitmap that was on top before and currentBitmap is the new
                // one.
                if (previousBitmap != null) {
                    bottomImage.setImageBitmap(previousBitmap);
                } else {
                    bottomImage.setImageResource(placeholderResId);
                }
                topImage.setRotation(-currentRotation);
                topImage.setImageBitmap(currentBitmap);
                if (animationPending) {
                    topImage.startAnimation(scaleAnimation);
                    animationPending = false;
                }
            }
        });
    }

    public void setImage(Bitmap bitmap, int placeholder) {
        if (bitmap == null) {
            currentBitmap = null;
            previousBitmap = null;
            // With both bitmaps cleared, the next non-null bitmap finds currentBitmap null and
            // puts the placeholder underneath.
            topImage.setImageResource(placeholder);
            bottomImage.setImageBitmap(null);
            return;
        }

        placeholderResId = placeholder;

        if (animationPending) {
            // The images are swapped when the rotate animation ends.
            bottomImage.startAnimation(rotateAnimation);
        } else {
            topImage.setImageBitmap(bitmap);
            if (currentBitmap == null) {
                // With no previous bitmap, show the placeholder in the bottom
                // image so there is always something to show.
                bottomImage.setImageResource(placeholderResId);
            } else {
                bottomImage.setImageBitmap(currentBitmap);
            }
        }
        // These run right after the animation starts, before its end listener fires, which is what
        // lets the listener read the new pair.
        previousBitmap = currentBitmap;
        currentBitmap = bitmap;
    }

    @Override
    public void drawableStateChanged() {
        // The top image drops to half opacity while the layout is pressed, as touch feedback.
        topImage.setAlpha(isPressed() ? 0.5f : 1.0f);
        super.drawableStateChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Do UI rotation
        if (currentRotation != targetRotation) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            if (now < animEndTime) {
                // Elapsed milliseconds times 270 degrees per second; e.g. start 0,
                // counter-clockwise, 100 ms elapsed gives 27, then -27, which the wrap below turns
                // into 333.
                int rotation = (int) (now - animStartTime) * 270 / 1000;
                rotation = clockwise ? rotation : -rotation;
                rotation = startRotation + rotation;
                // Keeps the angle in 0 to 359; Java's % keeps the sign, so a negative result needs
                // 360 added.
                currentRotation = rotation >= 0 ? rotation % 360 : rotation % 360 + 360;
                // Another frame is requested until the end time passes, when the angle snaps to
                // targetRotation.
                invalidate();
            } else {
                currentRotation = targetRotation;
            }
        }
        // Both images turn opposite to the UI rotation, with the bottom one kept ROTATE_OFFSET
        // degrees apart.
        topImage.setRotation(-currentRotation);
        bottomImage.setRotation(-currentRotation + ROTATE_OFFSET);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the children into this layout; the two image views exist only after this call.
        View v = inflater.inflate(2131558609, this);
        topImage = (ImageView) v.findViewById(R.id.top_thumbnail);
        bottomImage = (ImageView) v.findViewById(R.id.bottom_thumbnail);
        topImage.setRotation(currentRotation);
        bottomImage.setRotation(currentRotation + ROTATE_OFFSET);
        // The bottom image stays half transparent so it reads as a card behind the top one.
        bottomImage.setAlpha(0.5f);
    }

    /**
     * Shows the same placeholder in both images, leaving the stored bitmaps untouched.
     */
    public void setImageResource(int placeHolder) {
        placeholderResId = placeHolder;
        topImage.setImageResource(placeHolder);
        bottomImage.setImageResource(placeHolder);
    }
}
