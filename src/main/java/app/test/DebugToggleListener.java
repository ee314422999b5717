/*
 * A single shared listener that copies a switch's checked state into the static
 * Settings2.autoRotate flag.
 */
package app.test;

import android.widget.CompoundButton;

import app.screen.Settings2;

public final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	public static final DebugToggleListener INSTANCE = new DebugToggleListener();
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Settings2.autoRotate = isChecked;
	}
}
