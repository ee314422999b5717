/*
 * An animatable drawable that draws its state's current frame stretched to fill its bounds. While
 * started and visible it sits in the loader's c list; start, stop and setVisible add or remove it,
 * and the first subscriber sets the loader's f and calls its a(). The interface method a()
 * redraws, counts a loop when i.e equals a.d() - 1, and stops once maxLoops is reached. Drawables
 * made through GifState share one loader.
 */
package view.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.CommonUtils;

public class GifDrawable extends Drawable implements j6.f_2.b_2, Animatable {
	
	/**
	 * Shared with every drawable built from getConstantState, so those copies all use the same
	 * frame loader.
	 */
	public final GifState state;
	public Rect destRect;
	/**
	 * Set by onBoundsChange so that draw recomputes destRect once, not on every frame.
	 */
	public boolean boundsChanged;
	public boolean visible;
	public boolean started;
	public boolean running;
	/**
	 * maxLoops -1 means no limit; otherwise a() stops once loopCount reaches it.
	 */
	public int loopCount;
	public int maxLoops;
	public boolean recycled;
	public Paint paint;
	
	public List<p1.a_2> callbacks;
	
	public GifDrawable(
			Context context,
			v5.a_2 decoder,
			w5.g_2<Bitmap> frameTransformation,
			int targetFrameWidth,
			int targetFrameHeight,
			Bitmap firstFrame) {
		this(
				new GifState(
						new j6.f_2(
								Glide.get(context),
								decoder,
								targetFrameWidth,
								targetFrameHeight,
								frameTransformation,
								firstFrame)));
	}
	
	public GifDrawable(GifState state) {
		// It starts visible with no loop limit, but nothing runs until start().
		this.visible = true;
		this.maxLoops = -1;
		this.state = state;
	}
	
	@Override
	public void a() {
		// Climbs nested drawable callbacks to the outermost host; with no host at all, it stops
		// and requests only a redraw.
		Drawable.Callback callback = getCallback();
		while (callback instanceof Drawable)
			callback = ((Drawable) callback).getCallback();
		
		if (callback == null) {
			stop();
			invalidateSelf();
			return;
		}
		
		invalidateSelf();
		
		j6.f_2 frameLoader = state.frameLoader;
		// ci is -1 when i is null, so no loop is counted then; with a.d() of 10, a loop counts
		// when ci is 9.
		int ci = frameLoader.i != null ? frameLoader.i.e : -1;
		
		int fc = frameLoader.a.d() - 1;
		if (ci == fc) {
			++loopCount;
		}
		
		// Example: with maxLoops 2, the first count returns here, and the second notifies every
		// callback in order and then stops.
		if (maxLoops == -1 || loopCount < maxLoops) {
			return;
		}
		
		if (callbacks != null) {
			for (int i = 0, size = callbacks.size(); i < size; i++) {
				callbacks.get(i).a(this);
			}
		}
		
		stop();
	}
	
	public final void startRunning() {
		CommonUtils.requireTrue(!recycled,
				"You cannot start a recycled Drawable. Ensure that"
						+ "you clear any references to the Drawable when clearing the corresponding request.");
		
		// When a.d() is 1, it only redraws and never joins the loader's c list.
		if (state.frameLoader.a.d() == 1) {
			invalidateSelf();
		} else if (!running) {
			running = true;
			j6.f_2 loader = state.frameLoader;
			// A loader whose j is set, as GifDrawableResource.e does, or a second subscription of
			// the same drawable throws.
			if (loader.j) {
				throw new IllegalStateException("Cannot subscribe to a cleared frame loader");
			}
			
			if (loader.c.contains(this)) {
				throw new IllegalStateException("Cannot subscribe twice in a row");
			}
			
			// Only a subscriber that finds c empty while f is false sets f, clears j and calls
			// loader.a(); later ones just join c.
			boolean z = loader.c.isEmpty();
			loader.c.add(this);
			if (z && !loader.f) {
				loader.f = true;
				loader.j = false;
				loader.a();
			}
			invalidateSelf();
		}
	}
	
	public final void stopRunning() {
		running = false;
		j6.f_2 loader = state.frameLoader;
		loader.c.remove(this);
		// f is cleared only when the last subscriber leaves.
		if (!loader.c.isEmpty())
			return;
		loader.f = false;
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (recycled) {
			return;
		}
		
		if (boundsChanged) {
			final int width = getIntrinsicWidth();
			final int height = getIntrinsicHeight();
			final Rect bounds = getBounds();
			if (destRect == null)
				destRect = new Rect();
			
			// Gravity.FILL makes destRect cover the whole bounds, whatever the intrinsic size.
			Gravity.apply(Gravity.FILL, width, height, bounds, destRect);
			boundsChanged = false;
		}
		
		j6.f_2 frameLoader = state.frameLoader;
		j6.f_2.a_2 loadTask = frameLoader.i;
		// Draws i.g when i is set, else l, the same bitmap returned by getFirstFrame.
		Bitmap currentFrame = loadTask != null ? loadTask.g : frameLoader.l;
		if (destRect == null)
			destRect = new Rect();
		
		canvas.drawBitmap(currentFrame, (Rect) null, destRect, getPaint());
	}
	
	public final Paint getPaint() {
		if (paint == null) {
			// Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the bitmap when it is scaled to
			// destRect.
			paint = new Paint(2);
		}
		return paint;
	}
	
	/**
	 * Get the bitmap of first frame of gif
	 *
	 * @return Bitmap
	 */
	public Bitmap getFirstFrame() {
		return state.frameLoader.l;
	}
	
	@Override
	public void setAlpha(int alpha) {
		getPaint().setAlpha(alpha);
	}
	
	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		getPaint().setColorFilter(colorFilter);
	}
	
	@Override
	public int getOpacity() {
		return PixelFormat.TRANSPARENT;
	}
	
	@Override
	public int getIntrinsicWidth() {
		return state.frameLoader.p;
	}
	
	@Override
	public int getIntrinsicHeight() {
		return state.frameLoader.q;
	}
	
	@Override
	public boolean isRunning() {
		return running;
	}
	
	@Override
	public void start() {
		started = true;
		// Restarting resets the loop count; while hidden, started is remembered and running waits
		// for setVisible(true).
		loopCount = 0;
		
		if (visible)
			startRunning();
	}
	
	@Override
	public void stop() {
		// Unlike hiding, stop clears started, so a later setVisible(true) does not resume the
		// animation.
		started = false;
		stopRunning();
	}
	
	@Override
	public void onBoundsChange(Rect rect) {
		super.onBoundsChange(rect);
		boundsChanged = true;
	}
	
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		CommonUtils.requireTrue(!recycled,
				"Cannot change the visibility of a recycled resource."
						+ " Ensure that you unset the Drawable from your View "
						+ "before changing the View's visibility.");
		this.visible = visible;
		if (!visible) {
			stopRunning();
		} else if (started) {
			startRunning();
		}
		return super.setVisible(visible, restart);
	}
	
	@Override
	public Drawable.ConstantState getConstantState() {
		return state;
	}
	
	public static final class GifState extends Drawable.ConstantState {
		public final j6.f_2 frameLoader;
		
		public GifState(j6.f_2 frameLoader) {
			this.frameLoader = frameLoader;
		}
		
		@Override
		public Drawable newDrawable() {
			// Both variants ignore Resources and share this state's loader.
			return new GifDrawable(this);
		}
		
		@Override
		public Drawable newDrawable(Resources res) {
			return new GifDrawable(this);
		}
		
		@Override
		public int getChangingConfigurations() {
			return 0;
		}
	}
}
