/*
 * Reaches the camera's GIF view through the tracker's analyzer and empties it with a null
 * drawable, whatever loop number is reported.
 */
package app.camera2;

/**
 * GIF 动画结束后清除图片
 */
public final class AnimationEndListener implements pl.droidsonroids.gif.AnimationListener {

    public final PreviewAnalyzer.FaceTracker holder;

    public AnimationEndListener(PreviewAnalyzer.FaceTracker holder) {
        this.holder = holder;
    }

    @Override // pl.droidsonroids.gif.AnimationListener
    public final void onAnimationCompleted(int i) {
        this.holder.analyzer.camera.gifView.setImageDrawable(null);
    }
}
