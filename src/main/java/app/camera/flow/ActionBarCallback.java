package app.camera.flow;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Optional;

import app.camera.preview.CameraSettings;
import app.camera3.CameraController;
import app.camera.preview.PreviewSettings;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.list.SelectorFunction;
import app.model.ScanTaskInfo;
import thumbnail.Thumbnail;

/**
 * Routes the action bar's events to the camera fragment.
 */
public final class ActionBarCallback implements MainActionBarFragment.Listener {
    public final QuickTakeFragment host;

    public ActionBarCallback(QuickTakeFragment host) {
        this.host = host;
    }

    /** The countdown choice is kept in the overlay settings, where setupCaptureController reads it. */
    @Override
    public void setOption(CameraSettings.TimerMode option) {
        PreviewSettings settings = host.getOverlayState();
        settings.timer = option;
        host.binding.setSettingsModel(settings);
    }

    /** The flash mode becomes the capture flash mode (ImageCapture AUTO 0, ON 1, OFF 2). */
    @Override
    public void setRatio(CameraSettings.FlashMode ratio) {
        if (host.cameraManager != null) {
            host.cameraManager.displayMode = ratio.value;
        }
    }

    /** The aspect index (0 3:4, 1 9:16, 2 1:1) goes to ConsumerDispatcher kind 0. */
    @Override
    public void setAspect(CameraSettings.AspectRatio ratio) {
        Optional.of(ratio).map(SelectorFunction.ASPECT_ICON_RES).ifPresent(new ConsumerDispatcher(host, ratio));
    }

    /** 1 (back camera) allows the flash. */
    @Override
    public int getMode() {
        return host.cameraManager != null ? host.cameraManager.lensFacing : 0;
    }

    /** While the navigation bar runs a scan or template flow, an aspect change asks first. */
    @Override
    public boolean hasPendingChanges() {
        MainFragment navigationBar = host.navigationBarFragment;
        return navigationBar != null && navigationBar.getScanState().sequence != 1;
    }

    /**
     * The switch-camera button: the other lens (back 1, front 0) is selected and the use cases are
     * bound again from the start.
     */
    @Override
    public void reset() {
        CameraController controller = host.cameraManager;
        if (controller != null) {
            controller.lensFacing = 1 - controller.lensFacing;
            controller.initialSetup = true;
            controller.resume();
        }
    }

    /** No beauty filter exists in this build, so the panel state has nothing to switch. */
    @Override
    public void setPreview(CameraSettings.PanelState onlySetting) {
    }

    /**
     * Ends a scan: the navigation bar back at its first step as MainFragment.onCreateView sets it
     * (sequence 1, the chosen sex kept), the overlay pages gone and hidden, and through showOverlay
     * with no pages the bottom tabs shown again, as on a fresh camera.
     */
    @Override
    public void close() {
        MainFragment navigationBar = host.navigationBarFragment;
        if (navigationBar != null) {
            ScanTaskInfo firstStep = new ScanTaskInfo();
            firstStep.sequence = 1;
            firstStep.request = navigationBar.getScanState().request;
            navigationBar.binding.setItem(firstStep);
            navigationBar.listener.updateAdapter(new ArrayList<>());
        }
        QuickTakeFragment.hideOverlay(host);
        host.showOverlay();
        host.cameraController.setMode(0); // the face guidance again, as on a fresh camera
    }

    /** Opens the saved picture in the system viewer. */
    @Override
    public void onThumbnail(Thumbnail thumbnail) {
        if (thumbnail == null || thumbnail.uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(thumbnail.uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        host.startActivity(intent);
    }
}
