package app.filter2;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

import android.graphics.RectF;
import android.view.ViewGroup;

import app.camera2.PreviewAnalyzer;
import app.filter.FilterItem;
import camera.gl.CameraGLRenderer;
import app.camera.flow.CameraStateListener;
import app.camera3.CameraController;
import app.camera3.CameraFutureTask;
import app.camera3.CameraMessageHandler;
import app.focus.TouchPoint;
import app.screen.DimensionUtils;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.core.content.ContextCompat;
import com.google.common.util.concurrent.ListenableFuture;
import focus.FocusCircle;

/**
 * Run on the UI thread with the current hot word: it becomes the hint of the library's search
 * bar.
 */
public final class DetectEvent implements Runnable {
    public final AIMCTemplateLibActivity activity;
    public final String word;

    public DetectEvent(AIMCTemplateLibActivity activity, String word) {
        this.activity = activity;
        this.word = word;
        this.renderer = null;
        this.filterItem = null;
        this.tracker = null;
        this.face = null;
        this.analyzer = null;
    }

    // Queued on the GL renderer's pendingRunnables: selects the preview filter on the GL thread.
    public final CameraGLRenderer renderer;
    public final FilterItem filterItem;

    public DetectEvent(CameraGLRenderer renderer, FilterItem filterItem) {
        this.activity = null;
        this.word = null;
        this.renderer = renderer;
        this.filterItem = filterItem;
        this.tracker = null;
        this.face = null;
        this.analyzer = null;
    }

    // Posted while the "position perfect" loading GIF runs: the GIF view is laid over the face.
    public final PreviewAnalyzer.FaceTracker tracker;
    public final RectF face;

    public DetectEvent(PreviewAnalyzer.FaceTracker tracker, RectF face) {
        this.activity = null;
        this.word = null;
        this.renderer = null;
        this.filterItem = null;
        this.tracker = tracker;
        this.face = face;
        this.analyzer = null;
    }

    // Debug mode (Settings2.autoRotate): word is the guide's debug description, shown on the preview.
    public final PreviewAnalyzer analyzer;

    public DetectEvent(PreviewAnalyzer analyzer, String description) {
        this.activity = null;
        this.word = description;
        this.renderer = null;
        this.filterItem = null;
        this.tracker = null;
        this.face = null;
        this.analyzer = analyzer;
    }

    // Message 100 of the camera thread: a tap (or a face) point to focus and meter on, in preview
    // view coordinates. The circle shows until CameraFutureTask's focus result clears it.
    public CameraMessageHandler handler;
    public TouchPoint point;

    public DetectEvent(CameraMessageHandler handler, TouchPoint point) {
        this((AIMCTemplateLibActivity) null, null);
        this.handler = handler;
        this.point = point;
    }

    @Override
    public void run() {
        if (point != null) {
            CameraController controller = handler.camera;
            MeteringPoint meteringPoint = new SurfaceOrientedMeteringPointFactory(controller.view.getWidth(), controller.view.getHeight())
                    .createPoint(point.x, point.y);
            ListenableFuture<FocusMeteringResult> future = controller.camera.startFocusAndMetering(new FocusMeteringAction.Builder(meteringPoint).build());
            if (controller.listener != null) {
                FocusCircle circle = new FocusCircle();
                circle.centerX = point.x;
                circle.centerY = point.y;
                circle.radius = DimensionUtils.dpToPx(controller.activity, 36);
                ((CameraStateListener) controller.listener).host.binding.previewOverlay.setFocusRect(circle);
            }
            future.addListener(new CameraFutureTask(controller, future, 2), ContextCompat.getMainExecutor(controller.activity));
            return;
        }
        if (renderer != null) {
            renderer.pipeline.setFilterItem(filterItem);
            return;
        }
        if (tracker != null) {
            ViewGroup.LayoutParams params = tracker.analyzer.camera.gifView.getLayoutParams();
            params.width = (int) face.width();
            params.height = (int) face.height();
            tracker.analyzer.camera.gifView.setLayoutParams(params);
            tracker.analyzer.camera.gifView.setX(face.left);
            tracker.analyzer.camera.gifView.setY(face.top);
            return;
        }
        if (analyzer != null) {
            analyzer.camera.titleText.setText(word);
            return;
        }
        activity.binding.countText.setHint(word);
    }
}
