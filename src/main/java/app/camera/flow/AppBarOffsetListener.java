/*
 * Fades the user pager overlay in as the app bar collapses, turning the bar's scroll offset into
 * an alpha value.
 */
package app.camera.flow;

import com.google.android.material.appbar.AppBarLayout;

import logging.LogUtil;

import java.util.Objects;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	public final UserPagerFragment owner;


	public AppBarOffsetListener(UserPagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout layout, int offset) {
		UserPagerFragment fragment = this.owner;
		int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
		Objects.requireNonNull(fragment);
		int totalScrollRange = layout.getTotalScrollRange();
		// The sign of the offset is dropped and the result is divided by the full range, so an
		// offset of -150 with a range of 300 gives alpha 0.5 and a fully collapsed bar gives 1.0.
		float alpha = Math.abs(offset + 0.0F) / (float)totalScrollRange;
		LogUtil.debug("UserPagerFragment", "onOffsetChanged", "totalScrollRange", totalScrollRange, offset, alpha);
		fragment.binding.overlay.setAlpha(alpha);
	}

}
