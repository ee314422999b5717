/*
 * Glide target that, once a bitmap has loaded, makes the camera preview view visible and gives it
 * the bitmap to draw. The view is reached through the face tracker's analyzer.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends SimpleTarget<Bitmap> {

    public final PreviewAnalyzer.FaceTracker holder;

    public BitmapTarget(PreviewAnalyzer.FaceTracker tracker) {
        holder = tracker;
    }

    @Override
    public void onResourceReady(Bitmap obj_, Transition<? super Bitmap> transition2) {
        final Bitmap bitmap = (Bitmap) obj_;
        holder.analyzer.camera.previewView.setVisibility(View.VISIBLE);
        holder.analyzer.camera.previewView.setDrawImageBitmap(bitmap);
    }
}
