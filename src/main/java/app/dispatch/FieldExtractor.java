/*
 * A single Function type whose behaviour is picked by the int kind passed to the constructor. The
 * thirty static instances cover kinds 0 to 29, and the five upper-case names are aliases for kinds
 * 21 to 25, not new instances. apply casts its argument to the type its branch expects and then
 * reads a field, calls one getter, or builds a small list from it. Apart from kind, an instance
 * holds no state, so one static instance can be shared by every caller.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.renbelor.network.bean.TemplateLibContentResult;

import app.bean.TemplateQuery;
import app.camera.flow.QuickTakeFragment;
import app.camera.preview.CameraSettings;
import app.camera.preview.PreviewSettings;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.databinding.AbstractCameraControlsBinding;
import app.databinding.ActivityEditBinding;
import app.databinding.EditorPanelBinding;
import app.databinding.VerificationBinding;
import app.holder.ResultHolder;
import app.launch.LaunchArguments;
import app.list.IdGroup;
import app.page.PageHost;
import app.screen.ViewBindingAdapters;
import app.store.OverlayDataStore;
import app.model.ScanTaskInfo;
import app.ui.ScanOverlayFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

/**
 * Shared {@link Function} for several field lookups, selected by {@code kind}.
 */
public final class FieldExtractor implements Function {
    /**
     * Kind 0 ignores its Integer argument and returns a new empty ArrayList on each call, so no
     * two callers ever get the same list.
     */
    public static final FieldExtractor emptyList = new FieldExtractor(0);
    public static final FieldExtractor intentUris = new FieldExtractor(1);
    public static final FieldExtractor templateIds = new FieldExtractor(2);
    public static final FieldExtractor mainField = new FieldExtractor(3);
    public static final FieldExtractor invokeResult = new FieldExtractor(4);
    public static final FieldExtractor itemC = new FieldExtractor(5);
    public static final FieldExtractor innerRecord = new FieldExtractor(6);
    public static final FieldExtractor quickTakeArgs = new FieldExtractor(7);
    public static final FieldExtractor innerPayload = new FieldExtractor(8);
    public static final FieldExtractor innerSecondary = new FieldExtractor(9);
    public static final FieldExtractor kindOf = new FieldExtractor(10);
    public static final FieldExtractor mediaIdOf = new FieldExtractor(11);
    public static final FieldExtractor nestedB = new FieldExtractor(12);
    public static final FieldExtractor outerA = new FieldExtractor(13);
    public static final FieldExtractor outerC = new FieldExtractor(14);
    public static final FieldExtractor nestedBValue = new FieldExtractor(15);
    public static final FieldExtractor flagF = new FieldExtractor(16);
    public static final FieldExtractor isTypeTwo = new FieldExtractor(17);
    public static final FieldExtractor navBarShowType = new FieldExtractor(18);
    public static final FieldExtractor fieldE = new FieldExtractor(19);
    public static final FieldExtractor overlayK = new FieldExtractor(20);
    public static final FieldExtractor siblingD = new FieldExtractor(21);
    public static final FieldExtractor siblingB = new FieldExtractor(22);
    public static final FieldExtractor invokeA = new FieldExtractor(23);
    public static final FieldExtractor kindField = new FieldExtractor(24);
    public static final FieldExtractor siblingC = new FieldExtractor(25);
    public static final FieldExtractor viewV = new FieldExtractor(26);
    public static final FieldExtractor overlayFromBundle = new FieldExtractor(27);
    public static final FieldExtractor currentPage = new FieldExtractor(28);
    /**
     * Kind 29 has no case of its own. apply handles it in the default branch, which wraps an
     * IdGroup.Entry id in a list.
     */
    public static final FieldExtractor singleIdList = new FieldExtractor(29);
    // The overlay pager adapter's names for the PreviewSettings rings (kinds 21–25).
    public static final FieldExtractor OPERATE_SETTING = siblingD;
    public static final FieldExtractor BACKGROUND_SETTING = siblingB;
    public static final FieldExtractor MIRROR_SETTING = invokeA;
    public static final FieldExtractor ALPHA_SETTING = kindField;
    public static final FieldExtractor DISPLAY_SETTING = siblingC;
    /**
     * Chooses the branch in apply. It is final and set only by the constructor, so an instance
     * never changes behaviour.
     */
    public final int kind;

    /**
     * Each branch casts p0 to the type it needs, so an argument of another type throws
     * ClassCastException. Every branch except kind 0 dereferences p0, so a null argument throws
     * NullPointerException there. Primitive results, such as kind 28's page index, come back
     * boxed.
     */
    @Override
    public final Object apply(Object p0) {
        switch (kind) {
            case 0 -> {
                Integer key = (Integer) p0;
                int containerId = AppBaseActivity.DEFAULT_CONTAINER_ID;
                return new ArrayList<>();
            }
            case 1 -> {
                Intent intent = (Intent) p0;
                ArrayList<Uri> uris = new ArrayList<>();
                // Clip data takes precedence. When the Intent carries ClipData, only its items'
                // Uris are collected and getData() is ignored, so a clip of three items gives
                // three Uris even if data is also set. With neither, the list is empty. A clip
                // item that holds text rather than a Uri adds null.
                ClipData clipData = intent.getClipData();
                Uri uri = intent.getData();
                if (clipData != null) {
                    for (int index = 0; index < clipData.getItemCount(); index++) {
                        uris.add(clipData.getItemAt(index).getUri());
                    }
                } else if (uri != null) {
                    uris.add(uri);
                }
                return uris;
            }
            case 2 -> {
                return ((TemplateLibContentResult) p0).getTemplateIds();
            }
            case 3 -> {
                return ((VerificationBinding) p0).verifyModel;
            }
            case 4 -> {
                return ((ResultHolder) p0).getValue();
            }
            case 5 -> {
                return ((LaunchArguments) p0).filter;
            }
            case 6 -> {
                // Unlike kinds 8 and 9, this branch requires the node's value to be an
                // OverlayAction; any other value throws ClassCastException.
                return (PreviewSettings.OverlayAction) ((PreviewSettings.ChainNode) p0).value;
            }
            case 7 -> {
                Bundle bundle = (Bundle) p0;
                String[] permissions = QuickTakeFragment.PERMISSIONS;
                // Returns null when the Bundle has no entry under this key. An entry of another
                // Serializable type throws ClassCastException at the cast.
                return (LaunchArguments) bundle.getSerializable("key_quick_take_arguments");
            }
            case 8 -> {
                // Kinds 8 and 9 both return value unchanged.
                return ((PreviewSettings.ChainNode) p0).value;
            }
            case 9 -> {
                return ((PreviewSettings.ChainNode) p0).value;
            }
            case 10 -> {
                // Kinds 10 and 24 read the same alphaMode field.
                return ((PreviewSettings) p0).alphaMode;
            }
            case 11 -> {
                AbstractCameraControlsBinding binding = (AbstractCameraControlsBinding) p0;
                int defaultTab = MainActionBarFragment.DEFAULT_TAB;
                // Returns the visibility of buttonOne as reported by
                // ViewBindingAdapters.isVisible.
                return ViewBindingAdapters.isVisible(binding.buttonOne);
            }
            case 12 -> {
                // Kinds 12 and 15 both return the node's next link.
                return ((CameraSettings.CircularNode) p0).next;
            }
            case 13 -> {
                return ((CameraSettings) p0).flashMode;
            }
            case 14 -> {
                return ((CameraSettings) p0).aspectRatio;
            }
            case 15 -> {
                return ((CameraSettings.CircularNode) p0).next;
            }
            case 16 -> {
                return ((ActivityEditBinding) p0).mItem;
            }
            case 17 -> {
                ScanTaskInfo taskInfo = (ScanTaskInfo) p0;
                int state = MainFragment.DEFAULT_STATE;
                // True only when sequence is exactly 2.
                return taskInfo.sequence == 2;
            }
            case 18 -> {
                Bundle bundle = (Bundle) p0;
                int state = MainFragment.DEFAULT_STATE;
                // The same Bundle rules as kind 7 apply: null when the key is absent, and
                // ClassCastException for any other stored type.
                return (TemplateQuery) bundle.getSerializable("key_navigation_bar_show_type");
            }
            case 19 -> {
                return ((ScanTaskInfo) p0).status;
            }
            case 20 -> {
                return ((OverlayFragmentBean) p0).sortOrder;
            }
            case 21 -> {
                return ((PreviewSettings) p0).overlayMode;
            }
            case 22 -> {
                // Reads previousAlphaMode, not the current alphaMode that kinds 10 and 24 return.
                return ((PreviewSettings) p0).previousAlphaMode;
            }
            case 23 -> {
                // Kind 23 goes through getMirrorMode(), while kind 25 reads the mirrorMode field
                // directly.
                return ((PreviewSettings) p0).getMirrorMode();
            }
            case 24 -> {
                return ((PreviewSettings) p0).alphaMode;
            }
            case 25 -> {
                return ((PreviewSettings) p0).mirrorMode;
            }
            case 26 -> {
                return ((EditorPanelBinding) p0).data;
            }
            case 27 -> {
                Bundle bundle = (Bundle) p0;
                int overlayIndex = ScanOverlayFragment.DEFAULT_INDEX;
                // The Bundle holds only a key string; the overlay itself comes from the shared
                // OverlayDataStore map. The result is null when that map is not set or has no
                // entry for the key. A stored value of another type throws ClassCastException.
                String bundleKey = bundle.getString("key_main_overlay_data");
                Map<?, ?> overlays = OverlayDataStore.getInstance().overlays;
                return (OverlayFragmentBean) (overlays != null ? overlays.get(bundleKey) : null);
            }
            case 28 -> {
                // Returns the pager's current page index, boxed as an Integer.
                return ((ViewPager2) p0).getCurrentItem();
            }
            default -> {
                // Handles kind 29 and any kind outside 0 to 28. It returns a new one-element list
                // holding the entry's id, so an entry with id 7 gives [7].
                IdGroup.Entry entry = (IdGroup.Entry) p0;
                int mode = PageHost.DEFAULT_MODE;
                ArrayList<Object> list = new ArrayList<>();
                list.add(Integer.valueOf(entry.id));
                return list;
            }
        }
    }

    /**
     * Accepts any int. A value outside 0 to 28 makes apply treat its argument as an IdGroup.Entry.
     */
    public FieldExtractor(int kind) {
        this.kind = kind;
    }
}
