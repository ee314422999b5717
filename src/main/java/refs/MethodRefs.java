package refs;

import android.content.Intent;

import java.util.function.Function;

/**
 * Small functions handed to Optional.map.
 */
public final class MethodRefs {
    /**
     * The phone number the verify-code screen was opened with.
     */
    public static final Function<Intent, String> PHONE_FROM_INTENT = intent -> intent.getStringExtra("key_phone_number");

    /**
     * The action bar's argument (the aspect ratio chosen by QuickTakeFragment).
     */
    public static final Function<android.os.Bundle, app.bean.SelectedCount> SELECTED_COUNT =
            bundle -> (app.bean.SelectedCount) bundle.getSerializable("key_action_bar_argument");

    /**
     * The current node of the beauty panel ring.
     */
    public static final Function<app.camera.preview.CameraSettings, app.camera.preview.CameraSettings.CircularNode> PANEL_STATE =
            settings -> settings.panelState;
}
