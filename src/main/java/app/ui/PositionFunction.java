/*
 * A Function applied to a MainOverlayPagerAdapter that finds the overlay fragment at the current
 * position. kind 0 returns a Boolean that is true only when that fragment exists and its
 * isOverlayEnabled is true. Any other kind returns that fragment's getOverlayData, or null when no
 * fragment is found.
 */
package app.ui;

import java.util.function.Function;

import app.camera.ui.OverlayBaseFragment;
import app.log.DebugLog;
import app.ui.adapter.MainOverlayPagerAdapter;

public final class PositionFunction implements Function {
	public final int kind;
	public final OverlayPagerAdapter pagerAdapter;
	@Override
	public final Object apply(Object t) {
		switch (kind) {
			case 0:
				final MainOverlayPagerAdapter adapter = (MainOverlayPagerAdapter) t;
				// The position comes from the held pagerAdapter, while the fragment is looked up
				// in the adapter passed to apply.
				int currentItem = pagerAdapter.getCurrentPosition();
				DebugLog.log("MainOverlayPagerAdapter", "isAdjustWireframe-position");
				OverlayBaseFragment f = adapter.findFragment(currentItem);
				return f != null && f.isOverlayEnabled();
			default:
				MainOverlayPagerAdapter adapter2 = (MainOverlayPagerAdapter) t;
				int currentItem2 = pagerAdapter.getCurrentPosition();
				DebugLog.log("MainOverlayPagerAdapter", "getCurrentTargetPersonRect-position");
				OverlayBaseFragment f2 = adapter2.findFragment(currentItem2);
				return f2 != null ? f2.getOverlayData() : null;
		}
	}
	public PositionFunction(OverlayPagerAdapter pagerAdapter, int kind) {
		this.kind = kind;
		this.pagerAdapter = pagerAdapter;
	}
}
