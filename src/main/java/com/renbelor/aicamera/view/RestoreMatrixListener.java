/*
 * Writes the target matrix values back into the owning view when a snap-back animation ends and
 * reapplies them, so the view settles exactly on endValues instead of the last animated frame.
 */
package com.renbelor.aicamera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RestoreMatrixListener extends AnimatorListenerAdapter{

    public final TransformativeImageView.MatrixAnimator animator;
    public final float[]  originalValues;

    /**
     *
     * @param animator - 执行动画的矩阵动画
     * @param matrixValues - 动画结束时的矩阵值
     */
    public RestoreMatrixListener(TransformativeImageView.MatrixAnimator animator, float[] matrixValues ){
        this.animator = animator;
        this.originalValues = matrixValues;
    }

    @Override
    public void onAnimationEnd( Animator animation ){
        animator.getView().drawMatrix.setValues( originalValues );
        animator.getView().applyMatrix();
    }
}
