package app.camera.flow;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.log.DebugLog;
import app.photo.PhotoSaver;
import thumbnail.Thumbnail;

/**
 * The photo saver's listener: a saved photo flies into the action bar's thumbnail. The picture is
 * shown on the fragment's thumbnail image, shrunk towards the top end corner, and
 * AnimationEndListener hands it to the action bar when the animation ends.
 */
public class ResultDispatcher implements PhotoSaver.SaveListener {
    public final QuickTakeFragment host;

    public ResultDispatcher(QuickTakeFragment host) {
        this.host = host;
    }

    public void showResult(Thumbnail thumbnail) {
        DebugLog.log("CameraTakePhotoProcess", "showResult", thumbnail.uri);
        ImageView image = host.binding.filterFirst;
        image.clearAnimation();
        image.setImageBitmap(thumbnail.bitmap);
        image.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f));
        set.addAnimation(new AlphaAnimation(1.0f, 0.3f));
        set.setDuration(500L);
        set.setAnimationListener(new AnimationEndListener(host, thumbnail));
        image.startAnimation(set);
    }

    /**
     * A photo that waited in the saver's pending slot is shown once the ending animation has let go
     * of the view (clearing it from its own end ends it a second time, which would clear this one's
     * animation too). The slot is emptied first, so that second end does not show it again.
     */
    public void onSaved(Thumbnail thumbnail) {
        PhotoSaver saver = host.photoSaver;
        if (saver != null && saver.pending == thumbnail) {
            saver.pending = null;
        }
        host.binding.filterFirst.post(() -> showResult(thumbnail));
    }
}
