/*
 * Wraps a GifDrawable for a resource holder: b sums a.f() and the loader's o, a calls
 * Bitmap.prepareToDraw on the first frame, and e tears down the drawable and its loader.
 */
package view.gif;

import android.graphics.Bitmap;

public class GifDrawableResource extends h6.b_2<GifDrawable> {
	
	public GifDrawableResource(GifDrawable drawable) {
		super(drawable);
	}
	
	@Override
	public Class<GifDrawable> c() {
		return GifDrawable.class;
	}
	
	@Override
	public int b() {
		j6.f_2 loader = ((GifDrawable) a).state.frameLoader;
		return loader.a.f() + loader.o;
	}
	
	@Override
	public void e() {
		((GifDrawable) a).stop();
		((GifDrawable) a).recycled = true;
		// Once recycled, startRunning and setVisible refuse this drawable, and clearing c removes
		// every subscriber.
		j6.f_2 loader = ((GifDrawable) a).state.frameLoader;
		loader.c.clear();
		Bitmap bitmap = loader.l;
		if (bitmap != null) {
			// l is handed to loader.e.e and then dropped from the loader.
			loader.e.e(bitmap);
			loader.l = null;
		}
		
		loader.f = false;
		// Each of i, k and n is passed to d.p and nulled, and null ones are skipped.
		j6.f_2.a_2 target = loader.i;
		if (target != null) {
			loader.d.p(target);
			loader.i = null;
		}
		target = loader.k;
		if (target != null) {
			loader.d.p(target);
			loader.k = null;
		}
		target = loader.n;
		if (target != null) {
			loader.d.p(target);
			loader.n = null;
		}
		loader.a.clear();
		// Setting j makes any later startRunning on this loader throw "Cannot subscribe to a
		// cleared frame loader".
		loader.j = true;
	}
	
	@Override
	public void a() {
		((GifDrawable) a).getFirstFrame().prepareToDraw();
	}
}
