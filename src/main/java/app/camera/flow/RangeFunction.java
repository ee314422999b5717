/*
 * Looks up a preview option by a fixed start and end pair by calling getOptionAt on the
 * PreviewSettings it receives. Both type values run the same lookup.
 */
package app.camera.flow;

import java.util.function.Function;

import app.camera.preview.PreviewSettings;

public final class RangeFunction implements Function {

	public final int type;


	/**
	 * Start and end are fixed when the object is built and passed unchanged on every apply call.
	 */
	public final int start;
	public final int end;

	public RangeFunction(int start, int end, int type) {
		this.type = type;
		this.start = start;
		this.end = end;
	}

	@Override
	public final Object apply(Object a) {
		switch(this.type) {
			case 0: {
				int from = this.start;
				int to = this.end;
				// The input must be PreviewSettings, or the cast throws ClassCastException.
				PreviewSettings settings = (PreviewSettings)a;
				String[] permissions = QuickTakeFragment.PERMISSIONS;
				return settings.getOptionAt(from, to);
			}
			default: {
				int from = this.start;
				int to = this.end;
				PreviewSettings settings = (PreviewSettings)a;
				String[] permissions = QuickTakeFragment.PERMISSIONS;
				return settings.getOptionAt(from, to);
			}
		}
	}
}
