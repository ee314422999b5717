/*
 * Touch listener with two roles, chosen by the constructor. Type 0 passes events to a gesture
 * detector and tracks a two-finger pinch, turning the change in finger spacing into a linear zoom
 * step for the quick-take camera and its zoom label. Type 1 guards a filter view: while the scan
 * result index is zero or less, it shows a two-second hint and consumes the touch.
 */
package app.camera.flow;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import app.camera3.CameraController;
import androidx.camera.core.ZoomState;
import app.filter2.FilterFragment;
import gesture.TouchTracker;
import hint.HintView;
import logging.LogUtil;
import app.model.ScanResultInfo;

public final class PinchZoomTouchListener implements View.OnTouchListener {

	/**
	 * Set only by the constructors: 0 for the pinch tracker and 1 for the filter guard.
	 */
	public final int type;
	public final Object target;
	public final Object state;


	public PinchZoomTouchListener(GestureDetector detector, TouchTracker tracker) {
		this.type = 0;
		target = detector;
		state = tracker;
	}

	public PinchZoomTouchListener(FilterFragment fragment, ScanResultInfo info) {
		this.type = 1;
		this.target = fragment;
		this.state = info;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (this.type) {
			case 0: {
				GestureDetector detector = (GestureDetector)this.target;
				TouchTracker tracker = (TouchTracker)this.state;
				String[] permissions = QuickTakeFragment.PERMISSIONS;
				LogUtil.debug("QuickTakeFragment", "mOnDoubleTapListener", "initCameraManager", event.getAction());
				detector.onTouchEvent(event);
				Objects.requireNonNull(tracker);
				// Masked actions 0 and 5 are down and pointer-down; 1, 3 and 6 are up, cancel and
				// pointer-up; 2 is move.
				switch (event.getActionMasked()) {
					case 0:
					case 5:
						tracker.dragging = false;
						// The pinch starts only with exactly two fingers, and a third finger going
						// down stops it.
						if (event.getPointerCount() == 2) {
							tracker.dragging = true;
							tracker.downPoint.set(event.getX(0), event.getY(0));
							tracker.currentPoint.set(event.getX(1), event.getY(1));
						}
						break;
					case 1:
					case 3:
					case 6:
						tracker.dragging = false;
						break;
					case 2:
						if (!tracker.dragging) break;

						PointF first = new PointF(event.getX(0), event.getY(0));
						PointF second = new PointF(event.getX(1), event.getY(1));
						first.set(event.getX(0), event.getY(0));
						second.set(event.getX(1), event.getY(1));
						// Divides the current finger spacing by the spacing at the previous event,
						// so each move applies only the change since then. For example, 200 px now
						// over 160 px before gives 1.25.
						float scale = tracker.distance(first, second) / tracker.distance(tracker.downPoint, tracker.currentPoint);
						float zoomText = 1.0F;
						float scaleDelta = scale - 1.0F;
						TouchTracker.Listener pinchListener = tracker.listener;
						if (pinchListener != null) {
							// A scale of 1.25 gives a linear zoom step of 0.25 / 1.6 = 0.15625,
							// and pinching in gives a negative step.
							float zoomDelta = scaleDelta / 1.6F;
							// The listener must be a TemplateUseCallback, because it is cast
							// without a check to reach the fragment.
							QuickTakeFragment fragment = ((TemplateUseCallback) pinchListener).owner;
							CameraController cameraManager = fragment.cameraManager;
							float linearZoom;
							if (cameraManager.camera != null) {
								linearZoom = cameraManager.cameraInfo.getZoomState().getValue().getLinearZoom() + zoomDelta;
								cameraManager.camera.setLinearZoom(linearZoom);
							} else {
								linearZoom = 0.0F;
							}
							// linear zoom 0..0.5 shows 1x..2x, above 0.5 it shows 2x and more, cut to one decimal
							float ratio = (int) (linearZoom < 0.5F ? linearZoom / 0.5F * 10.0F + 10.0F
									: (linearZoom - 0.5F) / 0.5F * 20.0F + 20.0F) / 10.0F;
							// For example, linear 0.25 gives 15, which is 1.5x, and linear 0.75
							// gives 30, which is 3.0x. Ratios at or below 1.0 keep the label at
							// 1.0.
							if (!(ratio <= 1.0F)) {
								zoomText = ratio;
							}
							// The label never shows more than 4.0, whatever the ratio.
							fragment.updateZoomText(zoomText > 4.0F ? 4.0F : zoomText);
						}

						// The current points become the reference for the next move event.
						tracker.downPoint.set(first);
						tracker.currentPoint.set(second);
						break;
				}

				// Every event is consumed in the pinch branch.
				return true;
			}
			default: {
				FilterFragment fragment = (FilterFragment) this.target;
				ScanResultInfo info = (ScanResultInfo) this.state;
				int defaultIndex = FilterFragment.DEFAULT_INDEX;
				Objects.requireNonNull(fragment);
				// An index of zero or less shows the hint and returns true to consume the touch; a
				// positive index returns false so the view handles it.
				if (info.index <= 0) {
					HintView hintView = fragment.hintView;
					if (hintView != null) {
						hintView.show("", 2, 2000L);
					}
				}
				return info.index <= 0;
			}
		}
	}
}
