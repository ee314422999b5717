/*
 * Applies the latest rotation from a quick-take orientation listener to one of two fragments. Type
 * 0 receives a MainFragment and passes the rotation to its binding. Any other type receives the
 * action bar fragment and turns its buttons, its guide popup and its thumbnail layout, where the
 * angle is normalised to 0..359 and animated the shorter way round.
 */
package app.camera.flow;

import android.view.animation.AnimationUtils;

import com.renbelor.aicamera.ui.ThumbnailLayout;

import app.databinding.AbstractCameraControlsBinding;
import guide.GuidePopup;
import app.camera.ui.ItemVisibilityConsumer;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public final class OrientationConsumer implements Consumer {

   /**
    * Must match the runtime class of the object passed to accept, because each branch casts it
    * without a check.
    */
   public final int type;
   public final QuickTakeFragment.OrientationListener listener;


	public OrientationConsumer(QuickTakeFragment.OrientationListener listener, int type) {
      this.type = type;
      this.listener = listener;
   }

	@Override
	public final void accept(Object a) {
		switch(this.type) {
			case 0: {
				QuickTakeFragment.OrientationListener orientationListener = this.listener;
				MainFragment mainFragment = (MainFragment)a;
				int rotation = orientationListener.owner.lastOrientation;
				// Nothing happens while the main fragment has no binding.
				Optional.ofNullable(mainFragment.binding).ifPresent(new ItemVisibilityConsumer(rotation, 0));
				return;
			}
			default: {
				QuickTakeFragment.OrientationListener orientationListener = this.listener;
				MainActionBarFragment actionBarFragment = (MainActionBarFragment)a;
				int rotation = orientationListener.owner.lastOrientation;
				AbstractCameraControlsBinding binding = actionBarFragment.binding;
				// With a null binding, all of the button, thumbnail and popup updates are skipped.
				if(binding != null) {
					binding.buttonTwo.setDegree(rotation, true);
					actionBarFragment.binding.buttonThree.setDegree(rotation, true);
					actionBarFragment.binding.buttonFive.setDegree(rotation, true);
					ThumbnailLayout thumbnailLayout = actionBarFragment.binding.thumbnailLayout;
					Objects.requireNonNull(thumbnailLayout);
					// Java's % keeps the sign of the operand, so -90 stays -90 here and the next
					// step lifts it to 270.
					int targetRotation = rotation % 360;
					if(rotation < 0) {
						targetRotation += 360;
					}

					// The animation restarts only when the target changes, so repeated events for
					// the same angle leave a running turn untouched.
					if(targetRotation != thumbnailLayout.targetRotation) {
						thumbnailLayout.targetRotation = targetRotation;
						thumbnailLayout.startRotation = thumbnailLayout.currentRotation;
						long startTime = thumbnailLayout.animStartTime = AnimationUtils.currentAnimationTimeMillis();
						// shortest turn from the current to the target rotation
						int delta = thumbnailLayout.targetRotation - thumbnailLayout.currentRotation;
						// For example, current 350 and target 10 give -340, then 20, which turns
						// clockwise by 20. Current 10 and target 270 give 260, then -100, which
						// turns counter-clockwise.
						if(delta < 0) {
							delta += 360;
						}

						if(delta > 180) {
							delta -= 360;
						}

						thumbnailLayout.clockwise = delta >= 0;
						// The turn runs at 270 degrees per second: 90 degrees lasts 333 ms, and
						// the largest turn of 180 degrees lasts 666 ms.
						thumbnailLayout.animEndTime = startTime + Math.abs(delta) * 1000 / 270;
						// Requests a redraw so the layout uses the new start time, end time and
						// direction.
						thumbnailLayout.invalidate();
					}

					actionBarFragment.binding.buttonFour.setDegree(rotation, true);
					GuidePopup popup = actionBarFragment.popup;
					if(popup != null) {
						popup.setOrientation(rotation, true);
					}
				}
				return;
			}
		}

	}

}
