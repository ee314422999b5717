/*
 * Runnable that performs one of three UI steps for a FaceTracker, chosen by the action code.
 * Action 0 clears the preview image view. Action 1 builds and starts the loading GIF and shows it
 * in gifView. Any other code recycles the GIF, drops it and clears gifView. The GIF steps catch
 * and print any exception, so a failure there does not reach the looper.
 */
package app.camera2;

public final class UiTask implements Runnable {

    public final int action;
    public final PreviewAnalyzer.FaceTracker tracker;

    public UiTask(PreviewAnalyzer.FaceTracker faceTracker, int action) {
        this.action = action;
        this.tracker = faceTracker;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PreviewAnalyzer previewAnalyzer = this.tracker.analyzer;
                previewAnalyzer.camera.previewView.setImageBitmap(null);
                return;
            case 1: {
                PreviewAnalyzer.FaceTracker faceTracker = this.tracker;
                try {
                    // startLoading keeps an existing GIF, so loadingAnimation is built only when
                    // it is missing.
                    faceTracker.startLoading();
                    faceTracker.loadingAnimation.start();
                    faceTracker.analyzer.camera.gifView.setImageDrawable(faceTracker.loadingAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                PreviewAnalyzer.FaceTracker faceTracker = this.tracker;
                try {
                    pl.droidsonroids.gif.GifDrawable animation = faceTracker.loadingAnimation;
                    if (animation != null) {
                        // Recycling frees the GIF's resources, and the field is set to null so
                        // that the next startLoading builds a fresh one.
                        animation.recycle();
                        faceTracker.loadingAnimation = null;
                    }
                    faceTracker.analyzer.camera.gifView.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
