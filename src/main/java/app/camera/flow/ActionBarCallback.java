package app.camera.flow;

import android.content.Intent;

import java.util.Optional;

import app.camera.preview.CameraSettings;
import app.camera3.CameraController;
import app.camera.preview.PreviewSettings;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.list.SelectorFunction;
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

    /** Closes the filter panel and returns the overlay to normal. */
    @Override
    public void close() {
        host.showOverlay();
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
