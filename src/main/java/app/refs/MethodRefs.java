package app.refs;

import app.bean.DetailPayload;
import app.model.ScanTaskInfo;

import java.util.function.Function;

/**
 * Method references used with Optional chains.
 */
public final class MethodRefs {
    /** A scan state's status payload. */
    public static final Function<ScanTaskInfo, DetailPayload> STATE_OF = info -> info.status;

    /**
     * The overlay bean an OverlayImageFragment page is created with (MainOverlayPagerAdapter puts
     * it under "key_scan_loading_data").
     */
    public static final Function<android.os.Bundle, com.renbelor.aicamera.navigation.bean.OverlayFragmentBean> OVERLAY_ARGS =
            bundle -> bundle.getParcelable("key_scan_loading_data");

    private MethodRefs() {
    }
}
