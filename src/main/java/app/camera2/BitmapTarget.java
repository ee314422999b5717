package app.camera2;

import android.graphics.Bitmap;
import android.view.View;

import app.imageload.target.ImageLoadTarget;
import app.imageload.transition.Transition2;

public class BitmapTarget extends ImageLoadTarget {

    public final PreviewAnalyzer.FaceTracker holder;

    public BitmapTarget(PreviewAnalyzer.FaceTracker tracker) {
        holder = tracker;
    }

    @Override
    public void onResourceReady(Object obj_, Transition2 transition2) {
        final Bitmap bitmap = (Bitmap) obj_;
        holder.controller.camera.bitmapView.setVisibility(View.VISIBLE);
        holder.controller.camera.bitmapView.setDrawImageBitmap(bitmap);
    }
}
