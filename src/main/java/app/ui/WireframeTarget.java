/*
 * Glide target for the cover bitmap in the wireframe guide path of
 * ScanOverlayFragment.showOverlayView, holding the output file, editor state and bean captured
 * when the load began. When the bitmap arrives it ends the guide signal, shows the cover in
 * scanOverlay and leftImage, and fills centerImage, lowerImage and rightImage with thumbnails of
 * the file.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import app.callback2.DispatchTask;
import app.flags.GuideEvent;
import app.screen.ViewBindingAdapters;
import app.model.EditorState;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class WireframeTarget extends CustomTarget<Bitmap> {
	public final ScanOverlayFragment fragment;
	public final File file;
	public final EditorState state;
	public final OverlayFragmentBean bean;
	public WireframeTarget(ScanOverlayFragment fragment, File file, EditorState state, OverlayFragmentBean bean) {
		super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
		this.fragment = fragment;
		this.file = file;
		this.state = state;
		this.bean = bean;
	}
	@Override
	public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
		GuideEvent flags = new GuideEvent();
		flags.enabled = false;
		// enabled false pairs with the enabled true event posted when the guide began.
		EventBus.getDefault().post(flags);
		fragment.binding.scanOverlay.setImageAlpha(0xFF);
		ViewBindingAdapters.setShown(fragment.binding.centerImage, false);
		fragment.binding.scanOverlay.setImageBitmap(resource);
		fragment.binding.leftImage.setImageBitmap(resource);
		fragment.loadThumbnail(file, fragment.binding.centerImage, 0, fragment.pickBgColor(state.sourceFrame));
		fragment.loadThumbnail(file, fragment.binding.lowerImage, 0, fragment.pickBgColor(state.sourceFrame));
		fragment.loadThumbnail(file, fragment.binding.rightImage, -bean.sortOrder, fragment.pickBgColor(state.sourceFrame));
		// DispatchTask runs from lowerImage's message queue, after the view updates above.
		fragment.binding.lowerImage.post(new DispatchTask(this));
	}
	@Override
	public void onLoadCleared(Drawable placeholder) {
		// Glide requires the bitmap to stop being used once cleared, so both views that received
		// it take the placeholder.
		fragment.binding.scanOverlay.setImageDrawable(placeholder);
		fragment.binding.leftImage.setImageDrawable(placeholder);
	}
}
