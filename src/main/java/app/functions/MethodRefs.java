package app.functions;

import java.util.function.Function;

import app.camera.preview.CameraSettings;
import app.camera.preview.PreviewSettings;
import app.camera.ui.MainActionBarFragment;

/**
 * Function constants used by QuickTakeFragment.
 */
public final class MethodRefs {
    private MethodRefs() {
    }

    /** True while the overlay node offers CLOSE, i.e. the preview overlay is shown. */
    public static final Function<PreviewSettings.OverlayAction, Boolean> ENABLED_FLAG =
            action -> action == PreviewSettings.OverlayAction.OVERLAY_OPERATE_CLOSE;

    /** The action bar's selected aspect ratio, or null while it has no settings. */
    public static final Function<MainActionBarFragment, CameraSettings.AspectRatio> ASPECT_RATIO =
            fragment -> fragment.state == null || fragment.state.aspectRatio == null
                    ? null : fragment.state.aspectRatio.value;

    /** The overlay open/close node of the settings. */
    public static final Function<PreviewSettings, PreviewSettings.ChainNode<PreviewSettings.OverlayAction>> SETTINGS_STATE =
            settings -> settings.overlayMode;
}
