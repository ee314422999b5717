/*
 * Glide target that puts a loaded bitmap into the fragment's scanOverlay view; showOverlayView
 * uses it for the rotated cover image in image mode.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends CustomTarget<Bitmap> {
	public final ScanOverlayFragment fragment;
	public BitmapTarget(ScanOverlayFragment fragment) {
		// SIZE_ORIGINAL in both dimensions asks Glide for the bitmap at its source size, not
		// scaled to the view.
		super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
		this.fragment = fragment;
	}
	@Override
	public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
		this.fragment.binding.scanOverlay.setImageBitmap(resource);
	}
	/**
	 * On clear the loaded bitmap is detached from scanOverlay and the placeholder is shown.
	 */
	@Override
	public void onLoadCleared(Drawable placeholder) {
		this.fragment.binding.scanOverlay.setImageDrawable(placeholder);
	}
}
