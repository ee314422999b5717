/*
 * Each of eleven shared instances, one per kind from 0 to 10, performs a fixed step on whatever
 * object accept receives, casting it to the type that kind needs. The steps range from dismissing
 * a dialog to releasing a face tracker and sensor listener. Instances hold only their kind, so one
 * instance can be reused wherever a Consumer is expected. A wrong argument type throws
 * ClassCastException.
 */
package app.dispatch;

import android.hardware.SensorManager;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;

import app.camera.ui.MainActionBarFragment;
import app.camera2.CameraController;
import app.camera2.PreviewAnalyzer;
import app.databinding.AbstractCameraControlsBinding;
import app.databinding.EditorPanelBinding;
import app.filter2.FilterFragment;
import app.screen.ViewBindingAdapters;
import app.ui.base.ViewCleanupConsumer;
import camera.gl.CameraGLRenderer;
import guide.GuidePopup;
import feature.FeatureProvider;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * 按类型对传入对象执行预设操作的消费者。
 */
public final class ViewActionConsumer implements Consumer {
	
	/**
	 * Read each constant's behavior from its case: kinds 1 and 3 both load the last thumbnail, and
	 * kind 0 dismisses a DialogFragment.
	 */
	public static final ViewActionConsumer FRAGMENT_HIDE = new ViewActionConsumer(0);
	public static final ViewActionConsumer SENSOR_STOP = new ViewActionConsumer(1);
	public static final ViewActionConsumer SENSOR_RELEASE = new ViewActionConsumer(2);
	public static final ViewActionConsumer LIST_CLEAR = new ViewActionConsumer(3);
	public static final ViewActionConsumer ADAPTER_STOP = new ViewActionConsumer(4);
	public static final ViewActionConsumer THREAD_START = new ViewActionConsumer(5);
	public static final ViewActionConsumer VIEW_RESET = new ViewActionConsumer(6);
	public static final ViewActionConsumer IMAGE_CLEAR = new ViewActionConsumer(7);
	public static final ViewActionConsumer ANIM_STOP = new ViewActionConsumer(8);
	public static final ViewActionConsumer PLAYER_STOP = new ViewActionConsumer(9);
	public static final ViewActionConsumer PLAYER_RELEASE = new ViewActionConsumer(10);

	/** 操作类型，决定 accept 中执行的分支。 */
	public final int kind;

	@Override
	public final void accept(Object t) {
		switch (this.kind) {
			case 0:
				((DialogFragment) (t)).dismiss();
				return;
			case 1:
				((MainActionBarFragment) (t)).loadLastThumbnail();
				return;
			case 2:
				PreviewAnalyzer cameraAnalyzer = (PreviewAnalyzer) (t);
				PreviewAnalyzer.FaceTracker faceTracker = cameraAnalyzer.faceTracker;
				// Each part is released only if present and its field is set to null afterward, so
				// a second call finds nothing left to release.
				if (faceTracker != null) {
					faceTracker.release();
					faceTracker.running = true;
					Handler handler = faceTracker.detectHandler;
					if (handler != null) {
						// Removing pending messages of this code before sending one leaves exactly
						// one queued.
						handler.removeMessages(101);
						faceTracker.detectHandler.sendEmptyMessage(101);
						// The detect thread ends once the queued release has run.
						faceTracker.detectThread.quitSafely();
					}
					Optional.ofNullable(faceTracker.frameBuffer).ifPresent(ViewCleanupConsumer.RESET_IMAGE_CONVERTER);
					cameraAnalyzer.faceTracker = null;
				}
				FeatureProvider sensorEventProvider = cameraAnalyzer.featureProvider;
				if (sensorEventProvider != null) {
					SensorManager sensorManager = sensorEventProvider.sensorManager;
					if (sensorManager != null) {
						// Clearing sensorManager after unregistering keeps a repeated call from
						// unregistering again.
						sensorManager.unregisterListener(sensorEventProvider);
						sensorEventProvider.sensorManager = null;
					}
				}
				return;
			case 3:
				((MainActionBarFragment) (t)).loadLastThumbnail();
				return;
			case 4:
				((FilterFragment) (t)).reset();
				return;
			case 5:
				CameraController cameraController = (CameraController) (t);
				Objects.requireNonNull(cameraController);
				// Each call starts a new thread running the same retryTask.
				new Thread(cameraController.retryTask).start();
				return;
			case 6:
				AbstractCameraControlsBinding abstractCameraControlsBinding = (AbstractCameraControlsBinding) (t);
				int noPosition = MainActionBarFragment.NO_POSITION;
				ViewBindingAdapters.setVisible(abstractCameraControlsBinding.buttonOne, false);
				ViewBindingAdapters.setVisible(abstractCameraControlsBinding.buttonThree, true);
				return;
			case 7:
				EditorPanelBinding actionPanelBinding = (EditorPanelBinding) (t);
				int noFlag = FilterFragment.NO_FLAG;
				actionPanelBinding.backButton.setImageDrawable(null);
				actionPanelBinding.backButton.setEnabled(true);
				return;
			case 8:
				((GuidePopup.Callback) (t)).onPrevious();
				return;
			case 9:
				((CameraGLRenderer) (t)).skipNextFrames();
				return;
			default:
				((CameraGLRenderer.RenderCallback) (t)).onRelease();
				return;
		}
	}

	/**
	 * Any int is accepted; a value outside 0 to 9 reaches the default branch.
	 */
	public ViewActionConsumer(int kind) {
		this.kind = kind;
	}
}
