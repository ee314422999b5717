/*
 * A single Function class whose shared constants each pull one value out of a different input
 * type, chosen by the integer selector given to the constructor. apply switches on that selector,
 * casts its argument to the type that case expects, and returns a field, a getter result or a
 * stored extra. Passing the wrong input type for a constant throws ClassCastException. Several
 * constants return the same value from the same input (6 and 7, 8 and 11, 17 to 19, 21 to 25) but
 * are separate instances. Selectors 27 and 28 only null-check a ResultPayload and return 0. Any
 * selector without its own case, 29 included, reads ScanRequest.scanItems.
 */
package app.list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.bean.ResultPayload;
import app.camera.preview.CameraSettings;
import app.camera.preview.PreviewSettings;
import app.databinding.AbstractCameraControlsBinding;
import app.databinding.ActivityEditBinding;
import app.databinding.EditFormBinding;
import app.databinding.PagerBinding;
import app.launch.LaunchArguments;
import app.model.ScanRequest;
import app.ui.adapter.MainOverlayPagerAdapter;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.renbelor.network.bean.TemplateLibContentResult;

import java.util.Objects;
import java.util.function.Function;

public final class SelectorFunction implements Function {
    /**
     * Input is a TemplateLibContentResult; output is its item list.
     */
    public static final SelectorFunction TEMPLATE_ITEMS = new SelectorFunction(0);
    public static final SelectorFunction BINDING_MODEL = new SelectorFunction(1);
    /**
     * Input is a Dialog; output is its Window, which may be null if the dialog has none.
     */
    public static final SelectorFunction DIALOG_WINDOW = new SelectorFunction(2);
    /**
     * Selectors 3 and 4 read LaunchArguments from an Intent extra and from a Bundle respectively,
     * each under its own fixed key.
     */
    public static final SelectorFunction MAIN_ARGUMENTS = new SelectorFunction(3);
    public static final SelectorFunction QUICK_TAKE_ARGUMENTS = new SelectorFunction(4);
    public static final SelectorFunction LAUNCH_ARGUMENT_C = new SelectorFunction(5);
    /**
     * Selectors 6 and 7 both return PreviewSettings.overlayMode.
     */
    public static final SelectorFunction PREVIEW_OVERLAY_MODE = new SelectorFunction(6);
    public static final SelectorFunction PREVIEW_OVERLAY_MODE_SECOND = new SelectorFunction(7);
    /**
     * Selectors 8 and 11 both return the next node of a PreviewSettings.ChainNode.
     */
    public static final SelectorFunction CHAIN_NEXT = new SelectorFunction(8);
    public static final SelectorFunction ASPECT_ICON_RES = new SelectorFunction(9);
    public static final SelectorFunction PREVIEW_MIRROR_MODE = new SelectorFunction(10);
    public static final SelectorFunction CHAIN_NEXT_SECOND = new SelectorFunction(11);
    public static final SelectorFunction TIMER_SECONDS = new SelectorFunction(12);
    /**
     * Returns the next node of a CameraSettings.CircularNode.
     */
    public static final SelectorFunction CIRCULAR_NEXT = new SelectorFunction(13);
    public static final SelectorFunction CAMERA_ASPECT_RATIO = new SelectorFunction(14);
    public static final SelectorFunction CONTROL_STATE = new SelectorFunction(15);
    public static final SelectorFunction CAMERA_TIMER_MODE = new SelectorFunction(16);
    /**
     * Selectors 17, 18 and 19 all return ActivityEditBinding.mItem.
     */
    public static final SelectorFunction ITEM_FIRST = new SelectorFunction(17);
    public static final SelectorFunction ITEM_SECOND = new SelectorFunction(18);
    public static final SelectorFunction ITEM_THIRD = new SelectorFunction(19);
    /**
     * Input is a Bundle; output is the OverlayFragmentBean parcelable stored under
     * key_main_overlay_data.
     */
    public static final SelectorFunction OVERLAY_BEAN = new SelectorFunction(20);
    /**
     * Selectors 21 to 25 all return the OverlayListener's preview settings.
     */
    public static final SelectorFunction LISTENER_VALUE_1 = new SelectorFunction(21);
    public static final SelectorFunction LISTENER_VALUE_2 = new SelectorFunction(22);
    public static final SelectorFunction LISTENER_VALUE_3 = new SelectorFunction(23);
    public static final SelectorFunction LISTENER_VALUE_4 = new SelectorFunction(24);
    public static final SelectorFunction LISTENER_VALUE_5 = new SelectorFunction(25);
    public static final SelectorFunction PAGER_FIELD = new SelectorFunction(26);
    /**
     * 27 and 28 share one case: they require a non-null ResultPayload and always return 0.
     */
    public static final SelectorFunction NULL_CHECK_A = new SelectorFunction(27);
    public static final SelectorFunction NULL_CHECK_B = new SelectorFunction(28);
    /**
     * Has no case of its own, so apply falls to the default branch and returns
     * ScanRequest.scanItems.
     */
    public static final SelectorFunction TEMPLATE_SIZE = new SelectorFunction(29);
    // The overlay pager adapter's names for the five listener selectors (21–25).
    public static final SelectorFunction MIRROR_SELECTOR = LISTENER_VALUE_1;
    public static final SelectorFunction BACKGROUND_SELECTOR = LISTENER_VALUE_2;
    public static final SelectorFunction DISPLAY_SELECTOR = LISTENER_VALUE_3;
    public static final SelectorFunction OPERATE_SELECTOR = LISTENER_VALUE_4;
    public static final SelectorFunction ALPHA_SELECTOR = LISTENER_VALUE_5;
    /**
     * Fixed per instance and used only to choose the branch in apply.
     */
    public final int selector;

    /**
     * Public, so new instances can be built. Any value outside 0 to 28 behaves like the default
     * branch.
     */
    public SelectorFunction(int i) {
        this.selector = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return ((TemplateLibContentResult) obj).getTemplateLibContentItems();
            case 1:
                return ((EditFormBinding) obj).model;
            case 2:
                return ((Dialog) obj).getWindow();
            // A missing extra yields null. A stored value of another type fails the
            // LaunchArguments cast.
            case 3:
                return (LaunchArguments) ((Intent) obj).getSerializableExtra("key_main_activity_arguments");
            case 4:
                return (LaunchArguments) ((Bundle) obj).getSerializable("key_quick_take_arguments");
            case 5:
                return ((LaunchArguments) obj).filter;
            case 6:
                return ((PreviewSettings) obj).overlayMode;
            case 7:
                return ((PreviewSettings) obj).overlayMode;
            case 8:
                return ((PreviewSettings.ChainNode) obj).next;
            case 9:
                // Boxed when returned as Object.
                return ((CameraSettings.AspectRatio) obj).iconRes;
            case 10:
                return ((PreviewSettings) obj).mirrorMode;
            case 11:
                return ((PreviewSettings.ChainNode) obj).next;
            case 12:
                // Boxed when returned as Object.
                return ((CameraSettings.TimerMode) obj).seconds;
            case 13:
                return ((CameraSettings.CircularNode) obj).next;
            case 14:
                return ((CameraSettings) obj).aspectRatio;
            case 15:
                return ((AbstractCameraControlsBinding) obj).state;
            case 16:
                return ((CameraSettings) obj).timerMode;
            case 17:
                return ((ActivityEditBinding) obj).mItem;
            case 18:
                return ((ActivityEditBinding) obj).mItem;
            case 19:
                return ((ActivityEditBinding) obj).mItem;
            case 20:
                // getParcelable returns null when the key is absent.
                return (OverlayFragmentBean) ((Bundle) obj).getParcelable("key_main_overlay_data");
            case 21:
                return ((MainOverlayPagerAdapter.OverlayListener) obj).getPreviewSettings();
            case 22:
                return ((MainOverlayPagerAdapter.OverlayListener) obj).getPreviewSettings();
            case 23:
                return ((MainOverlayPagerAdapter.OverlayListener) obj).getPreviewSettings();
            case 24:
                return ((MainOverlayPagerAdapter.OverlayListener) obj).getPreviewSettings();
            case 25:
                return ((MainOverlayPagerAdapter.OverlayListener) obj).getPreviewSettings();
            case 26:
                return ((PagerBinding) obj).pager;
            case 27:
            case 28:
                // Throws NullPointerException for a null payload. Otherwise the payload is ignored
                // and 0 is returned, boxed as an Integer.
                Objects.requireNonNull((ResultPayload) obj);
                return 0;
            // Reached by 29 and by every selector without a case.
            default:
                return ((ScanRequest) obj).scanItems;
        }
    }
}
