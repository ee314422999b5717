/*
 * An image view that draws its drawable through one Matrix, drawMatrix, which the user pans with
 * one finger and pinch-scales with two. initMatrix builds the starting matrix from onLayout or
 * onDraw once sizes are known: it fits the image to the view, optionally places, rotates and
 * mirrors it around initPosition, and maps face and outline data into image coordinates so they
 * later follow the image. On release, optional limits snap rotation to a right angle, clamp scale
 * between the fit scale and maxScaleFactor, and pull the image back into view, either at once or
 * through MatrixAnimator. Each change ends in applyMatrix, which refreshes imageRect before
 * handing the matrix to the view.
 */
package com.renbelor.aicamera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.renbelor.aicamera.R;

import anim.TrackFaceController;
import app.screen.Settings2;
import app.callback2.RotationUtils;

import app.log.DebugLog;
import app.common.DeviceOrientation;

import java.util.ArrayList;
import java.util.List;

public class TransformativeImageView extends AppCompatImageView {

    private static final String TAG = "TransformativeImageView";
    public int           animDuration  = 300;
    public float         fitRatio      = 0.7647f;
    public float         maxScaleFactor      = 2.0f;  // 最大缩放值
    public float         fixedScale    = -1f;
    /**
     * Scale at which the image fills the view when turned a quarter turn; the lower bound used by
     * SCALE_LIMIT near 90 degrees.
     */
    public float         fitScaleRotated = 1.0f;   /* 旋转90度时的fit缩放值 */
    /**
     * Scale at which the image fills the view's width (its height when screenRotation is 90 or
     * 270); the lower bound used by SCALE_LIMIT otherwise.
     */
    public float         fitScale = 1.0f;   /* fit缩放值 */
    /**
     * Fractions of the view size (0 to 1), as initMatrix multiplies its centre by getWidth and
     * getHeight.
     */
    public RectF         initPosition; /* 图片初始的缩放和旋转位置 */
    public RectF         rotationPosition;
    public RectF         rotatedPosition;
    public RectF         facePosition;
    public boolean       flip;
    public List<PointF>  screenPositions;
    public List<PointF>     screenPoints;
    public RectF         outputFaceRect;
    public int           screenRotation; /* 屏幕旋转角度 */
    /**
     * Screen-space bounding box of the drawable under drawMatrix, rebuilt by updateImageRect.
     */
    public RectF         imageRect          = new RectF(); /* 图片的区域:大小和位置 */
    public boolean       SCALE_LIMIT        = false;
    public boolean       ROTATETE_LIMIT     = false;
    public boolean       OFFSET_LIMIT       = false;
    public boolean       doAnim             = false;
    public PaintFlagsDrawFilter drawFilter  = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Bitmap           backgroundBitmap;
    public Paint            bitmapPaint; // 背景图片
    public Paint            pathPaint; // 人形线条
    public Path             personPath;
    public Rect             srcRect;
    public Rect             dstRect;
    public boolean          backImageVisible; // 背景图片是否可见

    public Matrix          drawMatrix;      /* 绘图矩阵: 大小和位置 */
    public PointF          startPoint0     = new PointF();
    public PointF          startPoint1     = new PointF();
    public PointF          currentPoint0   = new PointF();
    public PointF          currentPoint1   = new PointF();
    /**
     * Running product of every scale factor applied, starting at initScale; it is tracked
     * separately and not read back from the matrix, so any scale applied outside the gestures and
     * SCALE_LIMIT snap is not counted.
     */
    public float           currentScale    = 1;
    public boolean         scaling         = false;  /* 是否正在进行图片缩放 */
    public PointF          lastTouch       = new PointF();
    public PointF          touchCenter     = new PointF();
    public boolean         dragging        = false;  /* 是否正在进行图片拖动 */
    public PointF          pointerVector   = new PointF();
    public GestureDetector gestureDetector;
    public GestureDetector.OnGestureListener gestureListener;
    public boolean hasMultiTouch           = false;
    public MatrixAnimator   matrixAnimator = new MatrixAnimator();
    public boolean          needsFaceUpdate;
    public Matrix           savedMatrix;
    /**
     * Nine-entry Matrix.getValues snapshots taken on release, before and after snapping; the
     * animator receives these same arrays.
     */
    public float[]          startValues    = new float[9];
    public float[]          endValues      = new float[9];

    /**
     * Forwards only single taps and scrolls to the listener set through setOnGestureListener;
     * everything else is swallowed, and onTouchEvent ignores the detector's result, so these
     * returns do not decide whether the touch is consumed.
     */
    public GestureDetector.OnGestureListener internalGestureListener = new GestureDetector.OnGestureListener(){

        @Override
        public boolean onDown( MotionEvent e ){
            return false;
        }

        @Override
        public void onShowPress( MotionEvent e ){

        }

        @Override
        public boolean onSingleTapUp( MotionEvent e ){
            return gestureListener != null && gestureListener.onSingleTapUp( e );
        }

        @Override
        public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ){
            return gestureListener != null && gestureListener.onScroll( e1, e2, distanceX, distanceY );
        }

        @Override
        public void onLongPress( MotionEvent e ){

        }

        @Override
        public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ){
            return false;
        }
    };

    /**
     * 1 scales around the last touch centre, 0 around the image centre; other values leave
     * scaleCenterPoint as it was.
     */
    public int              scaleCenterMode  = 0;
    public PointF           scaleCenterPoint = new PointF();

    /**
     * Scratch vector reused by getCurrentRotateDegree to avoid allocating per call.
     */
    public float[] rotateVector = {1, 0};

    public TransformativeImageView( Context context, AttributeSet attrs ){
        this( context, attrs, 0 );
    }

    public void setIndex( int index ){
    }

    public TransformativeImageView( Context context, AttributeSet attrs, int defStyle ){
        super( context, attrs, defStyle );
        if( attrs != null ){
            // Attributes are read by index into the R.styleable.TransformativeImageView array, so
            // each number must match the declared attribute order.
            TypedArray a = getContext().obtainStyledAttributes( attrs, R.styleable.TransformativeImageView );
            fitRatio = a.getFloat( 1, 0.7647f );
            a.getFloat( 0, 1.0f );
            maxScaleFactor = a.getFloat( 2, 2.0f );
            fixedScale = a.getFloat( 3, -1f );
            animDuration = a.getInteger( 8, 300 );
            SCALE_LIMIT = a.getBoolean( 6, false );
            ROTATETE_LIMIT = a.getBoolean( 5, false );
            OFFSET_LIMIT = a.getBoolean( 7, false );
            // With attributes present doAnim defaults to true; a view built without attrs keeps
            // the field's false.
            doAnim = a.getBoolean( 4, true );
            scaleCenterMode = a.getInt( 9, 0 );
            a.recycle();
        }
        // MATRIX scale type makes the view draw with the matrix passed to setImageMatrix instead
        // of its own fitting.
        setScaleType( ImageView.ScaleType.MATRIX );
        matrixAnimator.setDuration( animDuration );
        screenRotation = DeviceOrientation.getRotation();

        bitmapPaint = new Paint( Paint.ANTI_ALIAS_FLAG );

        pathPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        pathPaint.setStyle( Paint.Style.FILL);
        pathPaint.setColor( Color.BLUE);

        // CLEAR mode makes the person outline erase pixels to transparent instead of painting
        // blue.
        if (!Settings2.autoRotate)
            pathPaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.CLEAR ));
    }  /* --- 初始化函数  --- */

    /**
     * Averages all pointers into touchCenter, then drags with one finger or pinch-scales with two,
     * and on release applies the enabled snap-back limits. Always returns true so the view keeps
     * receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent( MotionEvent event ){  /* --- 触摸处理函数  --- */
        int pointerCount;
        int action;

        // Created lazily on the first touch and reused afterwards.
        if( gestureDetector == null ){
            gestureDetector = new GestureDetector( getContext(), internalGestureListener );
        }
        gestureDetector.onTouchEvent( event );

        /*------ 求触摸中心点 ------*/
        touchCenter.set( 0, 0 ); /* 中心点置零 */
        pointerCount = event.getPointerCount();
        for( int i = 0; i < pointerCount; i++ ){  /* 循环获取各触点位置，并累加到中心点 */
            touchCenter.x += event.getX( i );
            touchCenter.y += event.getY( i );
        }
        // Example: pointers at (100,200) and (300,400) give a centre of (200,300).
        touchCenter.x /= pointerCount; /* 求中心点位置 */
        touchCenter.y /= pointerCount; /* 求中心点位置 */

        action = event.getActionMasked();
        switch( action ){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each down, including an extra finger, rebases lastTouch on the new centre so the
                // drag does not jump by the centroid shift.
                lastTouch.set( touchCenter );
                // Stops any running snap-back so the finger takes over from the current frame.
                matrixAnimator.cancel();
                dragging = scaling = hasMultiTouch = false;
                // Exactly one of dragging or scaling is set; with three or more pointers neither
                // is, and the image stays still.
                if( event.getPointerCount() == 2 ){
                    scaling = true;
                    startPoint0.set( event.getX( 0 ), event.getY( 0 ) );
                    startPoint1.set( event.getX( 1 ), event.getY( 1 ) );
                    hasMultiTouch = true;
                    pointerVector.set( event.getX( 1 ) - event.getX( 0 ), event.getY( 1 ) - event.getY( 0 ) );
                }else if( event.getPointerCount() == 1 ){
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans by the centre's movement since the last event.
                if( dragging ){  /* 如果需要拖动 */
                    float mx   = touchCenter.x - lastTouch.x; /* 移动的距离x */
                    float my   = touchCenter.y - lastTouch.y; /* 移动的距离y */
                    drawMatrix.postTranslate( mx, my );  /* 图片平移 */
                    lastTouch.set( touchCenter );  /* 存放触摸点位置 */
                }
                if( scaling ){
                    float scaleA;
                    float currentDistance; /* 两触点间的距离 */
                    PointF scaleCenter;
                    scaleCenter = getScaleCenter();
                    currentPoint0.set( event.getX( 0 ), event.getY( 0 ) ); /* 两个触点中的第一个 */
                    currentPoint1.set( event.getX( 1 ), event.getY( 1 ) ); /* 两个触点中的第二个 */
                    currentDistance = distance( currentPoint0, currentPoint1 ); /* 算出两触点间的距离 */

                    float initDistance = distance( startPoint0, startPoint1 ); /* 原始两触点间的距离 */
                    // Scaling is incremental: pinch distance growing from 100 to 120 gives 1.2,
                    // and currentScale 0.8 becomes 0.96.
                    scaleA = currentDistance / initDistance; /* 放大倍数 */
                    currentScale *= scaleA; /* 累计放大倍数 */
                    drawMatrix.postScale( scaleA, scaleA, scaleCenter.x, scaleCenter.y ); /* 在中心点放大 */

                    // Becomes the reference for the next move so each event applies only its own
                    // change.
                    startPoint0.set( currentPoint0 ); /* 更新原始触点位置为当前值 */
                    startPoint1.set( currentPoint1 );
                }
                // Pushes the matrix while a drag or pinch is active.
                if( !getImageMatrix().equals( drawMatrix ) || dragging || scaling || hasMultiTouch ){
                    applyMatrix();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if( SCALE_LIMIT || ROTATETE_LIMIT || OFFSET_LIMIT ){     /* 如果需要回弹处理 */
                    // Captured before any snapping so an animation starts from where the finger
                    // left the image.
                    drawMatrix.getValues( startValues );                  /* 获取拖动和缩放后的状态值 */
                    if( ROTATETE_LIMIT ){                                 /* 如果需要旋转回弹 */
                        // Snaps to the nearest multiple of 90 keeping the sign: -100 gives 90,
                        // made -90, so the image turns by +10 about its centre; anything within 45
                        // of zero snaps to 0.
                        float angle       = getCurrentRotateDegree();     /* 获取当前的角度值 */
                        float dist        = Math.abs( angle );            /* 当前角度的正数形式 */
                        float snappedAngle = 0;                           /* 用作保存回弹后的角度值 */
                        if( dist > 45 && dist <= 135 ){
                            snappedAngle = 90;
                        }else if( dist > 135 && dist <= 225 ){
                            snappedAngle = 180;
                        }else if( dist > 225 && dist <= 315 ){
                            snappedAngle = 270;
                        }
                        if( angle < 0 ){
                            snappedAngle = -snappedAngle;                /* 恢复负数形式 */
                        }
                        drawMatrix.postRotate( snappedAngle - angle, imageRect.centerX(), imageRect.centerY() );  /* 以图片中点回弹至最近的直角位置 */
                    }
                    // Runs after the rotation snap, so isXShow below sees the snapped angle.
                    if( SCALE_LIMIT ){                                           /* 如果需要缩放回弹 */
                        PointF scaleCenter  = getScaleCenter();
                        float  scaleA;                                           /* 缩放倍数 */
                        float  dist        = Math.abs( getCurrentRotateDegree() );      /* 当前角度的正数形式 */
                        boolean isXShow    = dist > 45 && dist <= 135;           /* 90度的水平状态 */
                        // Example: unrotated, currentScale 0.5 and fitScale 0.8 give 1.6, raising
                        // currentScale to 0.8; currentScale 3 with maxScaleFactor 2 gives about
                        // 0.667.
                        if( !isXShow && currentScale < fitScale ){             /* 如果在fit显示区域的话 */
                            scaleA       = fitScale / currentScale;
                        }else if( isXShow && currentScale < fitScaleRotated ){ /* 如果在横向fit显示区域的话 */
                            scaleA       = fitScaleRotated / currentScale;
                        }else if( currentScale > maxScaleFactor ){
                            scaleA       = maxScaleFactor / currentScale;
                        }else{
                            scaleA = 1;
                        }
                        drawMatrix.postScale( scaleA, scaleA, scaleCenter.x, scaleCenter.y );
                        currentScale *= scaleA;
                    }
                    if( OFFSET_LIMIT ){                                         /* 如果需要平移回弹 */
                        // Rebuilt first so the checks see the image after rotation and scale
                        // snaps.
                        updateImageRect();

                        float dx = 0;
                        float dy = 0;
                        // A larger image is pulled until its edges reach the view edges: view
                        // width 1000, left 50, right 1200 gives dx -50. A smaller one is centred:
                        // width 600 centred at 400 gives dx 100.
                        if( imageRect.width() > getWidth() ){
                            if( imageRect.left > 0 ){
                                dx = -imageRect.left;
                            }else if( imageRect.right < getWidth() ){
                                dx = getWidth() - imageRect.right;
                            }
                        }else{
                            dx = getWidth() / 2 - imageRect.centerX();
                        }
                        if( imageRect.height() > getHeight() ){
                            if( imageRect.top > 0 ){
                                dy = -imageRect.top;
                            }else if( imageRect.bottom < getHeight() ){
                                dy = getHeight() - imageRect.bottom;
                            }
                        }else{
                            dy = getHeight() / 2 - imageRect.centerY();
                        }
                        drawMatrix.postTranslate( dx, dy );
                    }

                    // drawMatrix already holds the snapped end state; endValues records it for the
                    // animator.
                    drawMatrix.getValues( endValues );
                    if( doAnim ){
                        matrixAnimator.startValues = startValues;                         /* 设置起始值 */
                        matrixAnimator.endValues = endValues;                                 /* 设置结束值，并开始动画 */
                        // The listener writes endValues back when the animation ends, so the view
                        // rests exactly on the target.
                        matrixAnimator.addListener( new RestoreMatrixListener( matrixAnimator, endValues ) );
                        // Cancelling before start restarts from the beginning if an earlier
                        // snap-back is still running.
                        matrixAnimator.cancel();
                        matrixAnimator.start();
                    }else{
                        applyMatrix();                        /* 刷新绘制 */
                    }
                }
                dragging = scaling = hasMultiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any one finger ends both drag and pinch; movement resumes only after the
                // next down event.
                dragging = scaling = hasMultiTouch = false;
                break;
        }
        super.onTouchEvent( event );                          /* 调用父类的事件处理方法  */
        return true;
    }  /**
     * 设置最大缩放比例
     */
    public void setmMaxScaleFactor( float maxScaleFactor )
    {
        // Read only by the SCALE_LIMIT snap on the next release; the current scale is not clamped
        // here.
        this.maxScaleFactor = maxScaleFactor;
    }

    public void setFlip( boolean flip ){
        this.flip = flip;
    }

    /* --- 获取图片所对应的矩阵 --- */
    @Override
    public Matrix getImageMatrix(){
        // Returns the live drawMatrix object itself, which stays null until initMatrix runs.
        return drawMatrix;
    }

    public RectF getImageRect(){
        return imageRect;
    }

    public void setFacePosition( RectF rectF ){
        this.facePosition = rectF;
    }

    public void setOnGestureListener( GestureDetector.OnGestureListener l ){
        gestureListener = l;
    }

    /******
     * 取得两点间距离计算函数
     */
    public final float distance( PointF p0, PointF p1 ){
        float x = p1.x - p0.x;
        float y = p1.y - p0.y;
        // Euclidean distance: (0,0) to (3,4) gives 5.
        return (float) Math.sqrt( x * x + y * y );
    }

    /******
     * 初始化矩阵处理函数
     */
    public final void initMatrix(){

        // Once the matrix exists and the drawable has a size, later onLayout and onDraw calls keep
        // the user's transform; without a drawable imageRect width stays 0 and this keeps
        // rerunning.
        if( drawMatrix != null && imageRect.width() != 0 ){
            return;
        }

        /* 按照屏幕纵向摆放，计算fit时的缩放 */
        drawMatrix = new Matrix(); /* 生成新矩阵 */
        drawMatrix.reset(); /* 重置矩阵 */

        // With a reset matrix imageRect is just the drawable's own bounds.
        updateImageRect();
        // A quarter-turned screen swaps which image side fills the view width. View 1080x1920 with
        // image 720x1280 gives fitScale 1.5 at rotation 0, but 0.84375 and fitScaleRotated about
        // 2.667 at 90.
        if( screenRotation % 180 == 0 ){
            fitScale = (float) getWidth() / imageRect.width();
            fitScaleRotated = (float) getHeight() / imageRect.height();
        }else{
            fitScale = (float) getWidth() / imageRect.height();
            fitScaleRotated = (float) getHeight() / imageRect.width();
        }
        // initPosition.width() is a fraction of the view width, so the fit is shrunk to that share
        // of the view.
        if( initPosition != null ){
            fitScale *= initPosition.width();
        }
        // Example: fitScale 1.5 with fitRatio 0.5 starts the image at 0.75.
        float initScale = fitScale * fitRatio; /* 缩小fit显示比例 */
        currentScale = initScale; /* 累计放大倍数 */

        if( initPosition != null ){
            // Moves the image centre onto initPosition's centre first, so the following scale and
            // rotation pivot on the image's own centre.
            float offsetX = initPosition.centerX() * getWidth() - imageRect.centerX();
            float offsetY = initPosition.centerY() * getHeight() - imageRect.centerY();
            drawMatrix.postTranslate( offsetX, offsetY );                /* 按照模特的位置进行平移 */
            drawMatrix.postScale( initScale, initScale, initPosition.centerX() * getWidth(), initPosition.centerY() * getHeight() );  /* 进行fit缩放 */
            drawMatrix.postRotate( screenRotation, initPosition.centerX() * getWidth(), initPosition.centerY() * getHeight() );   /* 按照屏幕方向旋转 */
            if( flip ){                                                  /* 如果需要翻转的话 */
                float sx = 1.0f;
                float sy = 1.0f;
                // Mirroring is applied after rotation in screen axes, so a quarter turn needs the
                // y axis flipped to mirror along the image's own x axis.
                if( screenRotation % 180 == 0 ){
                    sx = -1.0f;
                }else{
                    sy = -1.0f;
                }
                // Requires rotationPosition to be set whenever flip and initPosition are; its
                // fractions of the image size are mapped to the screen to find the mirror pivot.
                RectF flipRectF = new RectF();                           /* 取得旋转的rect */
                flipRectF.left = rotationPosition.left * imageRect.width();
                flipRectF.top = rotationPosition.top * imageRect.height();
                flipRectF.right = rotationPosition.right * imageRect.width();
                flipRectF.bottom = rotationPosition.bottom * imageRect.height();
                drawMatrix.mapRect( flipRectF );
                drawMatrix.postScale( sx, sy, flipRectF.centerX(), flipRectF.centerY() );  /* 在脸部中心点翻转 */
            }
        }else{
            // Without initPosition the image is centred, scaled about the view centre and mirrored
            // horizontally if flip is set.
            drawMatrix.postTranslate( ( getRight() - getLeft() ) / 2.0f - imageRect.centerX(),
                                      ( getBottom() - getTop() ) / 2.0f - imageRect.centerY() ); /* 平移到指定位置 */
            drawMatrix.postScale( initScale, initScale, getWidth() / 2.0f, getHeight() / 2.0f );  /* 缩放到指定大小 */
            if( flip ){
                drawMatrix.postScale( -1, 1, getWidth() / 2.0f, getHeight() / 2.0f );  /* 翻转 */
            }
        }

        /* 以屏幕左上角为原点，0-1为坐标刻度，转屏变换后的point坐标 */
        if( initPosition != null ){
            /* 屏幕横向绘图需要的逆矩阵 */
            Matrix invertMatrix = new Matrix();
            // The inverse turns screen pixels into drawable coordinates; stored there, points
            // follow later gestures when mapped through drawMatrix again.
            drawMatrix.invert( invertMatrix );
            /* 以screen坐标原点的图片坐标系，将face数据转换到screen坐标系，并做转屏变换 */
            Matrix sm = new Matrix();
            // sm maps coordinates given as 0 to 1 within initPosition into fractions of the whole
            // view: with initPosition (0.2,0.1,0.8,0.9), (0,0) becomes (0.2,0.1) and (0.5,0.5)
            // becomes (0.5,0.5).
            sm.setScale( initPosition.width(), initPosition.height(), 0, 0 );
            sm.postTranslate( initPosition.left, initPosition.top );

            /* 从脸型数据，转换成绘图的screen坐标系 */
            if( screenPositions != null ){
                screenPoints = new ArrayList<>();
                // The outline points pass through sm, are scaled by the view size into pixels,
                // then through the inverse matrix into drawable coordinates.
                ArrayList<PointF> ps = (ArrayList<PointF>) RotationUtils.mapPoints( sm, screenPositions );
                for( PointF p : ps ){
                    screenPoints.add( new PointF( p.x * getWidth(), p.y * getHeight() ) );
                }
                screenPoints = RotationUtils.mapPoints( invertMatrix, screenPoints );
            }

            if( facePosition != null ){
                // Face rectangle takes the same path: through sm, scaled to pixels, then into
                // drawable coordinates.
                RectF faceRectF = RotationUtils.mapRect( sm, facePosition );          /* 按照模特预览高宽比重新布局脸部位置 */
                outputFaceRect = new RectF();
                faceRectF.left *= getWidth();
                faceRectF.top *= getHeight();
                faceRectF.right *= getWidth();
                faceRectF.bottom *= getHeight();
                outputFaceRect = RotationUtils.mapRect( invertMatrix, faceRectF );
            }
            // Kept in drawable pixel coordinates; flipAroundFace maps it through the current
            // matrix to find its mirror pivot.
            if( rotationPosition != null ){
                rotatedPosition = new RectF();                                 /* 脸部反转的位置 */
                rotatedPosition.left = rotationPosition.left * imageRect.width();
                rotatedPosition.top = rotationPosition.top * imageRect.height();
                rotatedPosition.right = rotationPosition.right * imageRect.width();
                rotatedPosition.bottom = rotationPosition.bottom * imageRect.height();
            }
        }

        updateImageRect();  /* 更新图片外框 */
        applyMatrix();      /* 图片位置布局到imageView */
        // -1 means unset; a fixed value replaces both snap lower bounds, while the initial
        // placement already used the computed fit.
        if( fixedScale != -1f ){ /* 如果设置了固定的缩放值 */
            fitScale = fitScaleRotated = fixedScale;
        }

        if (savedMatrix == null)
            savedMatrix = new Matrix();
        else
            savedMatrix.reset();

        // Copy of the starting matrix, independent of later changes to drawMatrix.
        savedMatrix.set( drawMatrix );  /* 保存初始矩阵 */

        // Performs a flip requested before the matrix and face area were ready.
        if( needsFaceUpdate ){
            flipAroundFace();
        }
    }

    /**
     * Mirrors the image about the centre of the face area as it currently sits on screen, using
     * the same axis choice as initMatrix; if the matrix or face area is not built yet, the request
     * is deferred through needsFaceUpdate.
     */
    public void flipAroundFace(){
        if( drawMatrix != null && rotatedPosition != null ){
            float sx = 1.0f;
            float sy = 1.0f;
            if( screenRotation % 180 == 0 ){
                sx = -1.0f;
            }else{
                sy = -1.0f;
            }
            RectF flipRectF = RotationUtils.mapRect( drawMatrix, rotatedPosition );
            drawMatrix.postScale( sx, sy, flipRectF.centerX(), flipRectF.centerY() );  /* 在脸部中心点翻转 */
            applyMatrix();
        }else{
            needsFaceUpdate = true;
        }
    }

    /* --------- 应用矩阵数据 ---------- */
    public void applyMatrix(){
        // Refreshed first so imageRect matches the matrix the view is about to draw with.
        updateImageRect(); /* 更新图片外框 */
        setImageMatrix( drawMatrix ); /* 图片所对应的矩阵 */
    }

    /**
     * Maps the drawable bounds through drawMatrix; when rotated the result is the axis-aligned box
     * around the turned image. Requires drawMatrix once a drawable is set; with no drawable
     * imageRect keeps its old value.
     */
    public final void updateImageRect( ){
        if( getDrawable() != null ){
            imageRect.set( getDrawable().getBounds() ); /* 得到图片的范围区域 */
            drawMatrix.mapRect( imageRect, imageRect );
        }
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // Stops the animator from updating a view that is no longer attached.
        matrixAnimator.cancel();
    }

    @Override
    public void onDraw( Canvas canvas ){
        // Ensures drawMatrix exists before the image or the outline is drawn with it.
        initMatrix();

        int width = getWidth();
        int height = getHeight();

        if( backgroundBitmap != null && backImageVisible ) {

            int bitmapWidth = backgroundBitmap.getWidth();
            int bitmapHeight = backgroundBitmap.getHeight();

            // Source and destination rectangles are reused unless the bitmap or view size changed;
            // the background is stretched to fill the whole view.
            if( srcRect == null || srcRect.width() != bitmapWidth || srcRect.height() != bitmapHeight ) {
                srcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
            }
            if( dstRect == null || dstRect.width() != width || dstRect.height() != height) {
                dstRect = new Rect(0, 0, width, height);
            }

            /*--- 画背景图片 ---*/
            canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, bitmapPaint);

            /*--- 画人形区域 ---*/
            if(screenPoints != null)
            {
                // Outline points stored in drawable coordinates are mapped through the current
                // matrix, so the outline moves and scales with the image.
                ArrayList<PointF> ps = (ArrayList<PointF>) RotationUtils.mapPoints( drawMatrix, screenPoints );

                if( personPath == null )
                    personPath = new Path();
                else
                    personPath.reset();

                // Points are joined in list order as one closed polygon; the path is kept for
                // getPersonRectF.
                for(int i = 0; i < ps.size(); i++) {
                    PointF point = ps.get(i);
                    float x = point.x;
                    float y = point.y;
                    if(i == 0) {
                        personPath.moveTo(x, y);
                    }
                    else {
                        personPath.lineTo(x, y);
                    }
                }

                personPath.close();

                // Drawn before super.onDraw, so the image itself appears on top of the background
                // and outline.
                canvas.drawPath( personPath, pathPaint);
            }

        }


        // Adds anti-aliasing and bitmap filtering to the image drawn next.
        canvas.setDrawFilter( drawFilter );
        super.onDraw( canvas );
    }

    @Override
    public void onLayout( boolean changed, int left, int top, int right, int bottom ){
        super.onLayout( changed, left, top, right, bottom );
        DebugLog.debug( "TransformativeImageView", "onLayout", "onLayout_debug" );
        // First point at which the view size is known, so the fit scales can be computed.
        initMatrix();
    }  /* --- 进行界面布局的函数  --- */

    /**
     * Read only while initMatrix builds the matrix, so it must be set before the first layout to
     * take effect; the same holds for the setters below.
     */
    public void setInitPosition( RectF rectF ){
        initPosition = rectF;
    }

    public void setRotationPosition( RectF rotationPosition ){
        this.rotationPosition = rotationPosition;
    }

    /**
     * Points are fractions 0 to 1 of initPosition, as mapped through sm in initMatrix.
     */
    public void setScreenPositionBeans( List<PointF> screenPositions ){
        this.screenPositions = screenPositions;
    }


    public RectF getOutputFaceRectF(){
        if( outputFaceRect != null && drawMatrix != null ){
            // Maps the stored drawable-space face rectangle through the current matrix so it
            // matches the image as moved by the user; null until initMatrix has computed it.
            RectF rectF = RotationUtils.mapRect( drawMatrix, outputFaceRect );
            return rectF;
        }
        return null;
    }

    private PointF getScaleCenter(){
        // Returns one shared PointF that is overwritten on every call.
        switch( scaleCenterMode ){
            case 1:
                scaleCenterPoint.set( lastTouch.x, lastTouch.y ); // 触摸中心点
                break;
            case 0:
                scaleCenterPoint.set( imageRect.centerX(), imageRect.centerY() ); // 图片区域中点
                break;
        }
        return scaleCenterPoint;
    }

    private float getCurrentRotateDegree(){
        rotateVector[0] = 1;
        rotateVector[1] = 0;
        // mapVectors ignores translation, so only rotation, scale and mirroring affect the result:
        // rotation 30 with scale 2 gives (1.732,1), which is 30 degrees, and a horizontal mirror
        // gives (-1,0), which is 180.
        drawMatrix.mapVectors( rotateVector ); /*  计算当前变换矩阵对一个单位向量作用后的结果*/
        // atan2 yields an angle in the range -180 to 180 degrees.
        double angle = Math.atan2( (double) rotateVector[1], (double) rotateVector[0] );
        return (float) Math.toDegrees( angle );
    }

    public void setBackImageVisibility( boolean vis ){
        backImageVisible = vis;
        // postInvalidate can be called from any thread.
        postInvalidate();
    }

    /**
     * 返回模特在屏幕中的人形边界
     */
    public RectF getPersonRectF(){
        // Stays an empty RectF if the outline was never drawn or the view has no size.
        RectF rectF = new RectF();
        int width = getWidth();
        int height = getHeight();
        if( personPath != null && width >0 && height > 0) {
            personPath.computeBounds( rectF, false );
            // Bounds of the last drawn outline, divided by the view size into fractions 0 to 1.
            rectF.left = rectF.left / ((float)width);
            rectF.right = rectF.right / ((float)width);
            rectF.top = rectF.top / ((float)height);
            rectF.bottom = rectF.bottom / ((float)height);
        }
        return rectF;
    }

    /**
     * 返回用来输出的人型数据，这里和实际输出的大小对应，所以大小是正确的
     */
    public RectF getOutPersonRectF(){
        RectF rectF = getPersonRectF();
        if (rectF != null) {
            // Adding 360 before the modulus turns a negative rotation into the 0 to 359 range: -90
            // becomes 270.
            int drawRotate = (DeviceOrientation.getRotation() + 360) % 360;
            // Width and height 1 are passed because the rectangle is already in fractions of the
            // view.
            return RotationUtils.rotateRect( rectF, drawRotate, 1, 1 );
        }
        return rectF;
    }

    public void setBackgroundImage( Bitmap bitmap ){
        backgroundBitmap = bitmap;
    }

    /**
     * 设置屏幕方向
     */
    public void setScreenRotate( int rotation ){
        // After the first successful initMatrix this no longer changes placement; it only picks
        // the mirror axis in flipAroundFace.
        screenRotation = rotation;
    }

    public void setImageScaleX( float scaleX ){
        DebugLog.debug( TAG, "setImageScaleX", scaleX );
        if( drawMatrix != null && imageRect != null ){
            DebugLog.debug( TAG, "setImageScaleX---2", scaleX );
            // Scales horizontally about the image centre; -1 mirrors it in place. Does nothing
            // before initMatrix.
            drawMatrix.postScale( scaleX, 1f, imageRect.centerX(), imageRect.centerY() );
            applyMatrix();
        }
    }

    /**
     * Inner class, so each frame can write straight into its view's drawMatrix; it animates a
     * fraction from 0 to 1 and rebuilds the matrix from the start and end arrays.
     */
    public class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

        public float[] startValues;                                         /* 静止时进行回弹的起始时的矩阵数据 */
        public float[] endValues;                                           /* 静止时进行回弹的结束时的矩阵数据 */
        public float[] currentValues;

        /**
         * Registers itself as update listener, so it drives its own frames.
         */
        public MatrixAnimator(){
            currentValues = new float[9];
            setFloatValues( 0, 1 );
            addUpdateListener( this );
        }

        /* 返回所属的视图 */
        TransformativeImageView getView(){
            // Lets RestoreMatrixListener reach the owning view.
            return TransformativeImageView.this;
        }

        @Override
        public void onAnimationUpdate( ValueAnimator animation ){
            // Frames before the arrays are assigned on release do nothing.
            if( startValues == null || endValues == null || currentValues == null ){
                return;
            }
            for( int i = 0; i < 9; i++ ){
                float percent = (float) animation.getAnimatedValue();
                // Each of the nine entries is recomputed by TrackFaceController.interpolate from
                // its start value, end value and the animated fraction.
                currentValues[i] = TrackFaceController.interpolate( endValues[i], startValues[i], percent, startValues[i] );
            }
            // currentValues is reused every frame, and applyMatrix refreshes imageRect with it.
            drawMatrix.setValues( currentValues );
            applyMatrix();
        }
    }
}
