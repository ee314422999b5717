/*
 * Gives the preview overlay the quick-take fragment's camera controller as its analyzer, read
 * fresh on each request.
 */
package app.camera.flow;

import com.renbelor.aicamera.ui.PreviewOverlay;

import app.camera2.PreviewAnalyzer;

public final class PreviewOverlaySource implements PreviewOverlay.PreviewOverlayCallback {

	public final QuickTakeFragment owner;


	public PreviewOverlaySource(QuickTakeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final PreviewAnalyzer getAnalyzer() {
		return this.owner.cameraController;
	}
}
