/*
 * Preview overlay state: alpha, display mode and overlay action, each kept as a two-node ChainNode
 * ring that reset rebuilds. Mirror options live in optionGroups, a map of lists. getMirrorMode
 * reads that map at offsetX and offsetY, and getOptionAt and setOption reach it by index through
 * helper mappers. Every lookup starts from Optional.ofNullable, so a null map produces a default
 * instead of an exception.
 */
package app.camera.preview;

import account.listeners.OptionalUtils;
import app.dispatch.TemplateItemMapper;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.navigation.bean.DisplayMode;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class PreviewSettings {
    public enum OverlayMode {
        OVERLAY_OPERATE_HIDE(1),
        OVERLAY_OPERATE_NORMAL(2),
        ;
        public int value;

        OverlayMode(int o) {
            value = o;
        }
    }

    public enum OverlayAction {
        OVERLAY_OPERATE_OPEN(1, R.string.overlay_action_open),
        OVERLAY_OPERATE_CLOSE(2, R.string.overlay_action_close),
        ;
        public int value;
        public int labelRes;

        OverlayAction(int v, int l) {
            value = v;
            labelRes = l;
        }

        /** The icon the overlay button shows for this action. */
        public int imageRes() {
            return this == OVERLAY_OPERATE_OPEN ? R.drawable.ic_overlay_action_open : R.drawable.ic_overlay_action_close;
        }
    }

    /**
     * Only the first constructor argument is kept, as value. Codes run 1 to 4, from
     * ALPHA_TRANSPARENT to ALPHA_OPAQUE.
     */
    public enum AlphaLevel { //透明类型
        ALPHA_TRANSPARENT(1, R.string.image_alpha_transparent, 0),
        ALPHA_0_3(2, R.string.image_alpha_0_3, 0.3f),
        ALPHA_HALF(3, R.string.image_alpha_0_3, 0.5f),
        ALPHA_OPAQUE(4, R.string.image_alpha_opaque, 1),
        ;

        public int value;

        AlphaLevel(int v, int r, float a) {
            value = v;
        }

        public static AlphaLevel fromValue(int mode) {
            // fromValue(3) returns ALPHA_HALF. An unknown code such as 7 leaves the stream empty
            // and falls back to ALPHA_TRANSPARENT.
            return (AlphaLevel) Stream.of(AlphaLevel.values()).filter(new KindPredicate(mode, 1)).findFirst().orElse(ALPHA_TRANSPARENT);
        }
    }

    /**
     * Has the same shape as CameraSettings.CircularNode. The rings built in this class are closed,
     * but a node created alone has a null next.
     */
    public static class ChainNode<T> {
        public T value;
        public ChainNode<T> next;

    }

    public enum PreviewMirror { //预览方向
        NORMAL(1, R.string.preview_direction_positive, 1),
        MIRROR(2, R.string.preview_direction_mirror, -1),;
        public int value;
        public int labelRes;
        public float scale;

        PreviewMirror(int v, int r, float s) {
            value = v;
            labelRes = r;
            scale = s;
        }

        /** The icon the mirror button shows for this direction. */
        public int imageRes() {
            return this == NORMAL ? R.drawable.ic_preview_mirror_normal : R.drawable.ic_preview_mirror_flipped;
        }
    }

    public enum CameraDistance { //距离类型
        CAMERA_DISTANCE_1(1, R.string.camera_distance_1, 2131689527, 2),
        CAMERA_DISTANCE_2(2, R.string.camera_distance_2, 2131689528, 3),
        ;

        CameraDistance(int v, int r, int ic, Object z) {
        }
    }

    /**
     * Set by neither the constructor nor reset, so it stays null until a caller assigns it.
     */
    public CameraSettings.TimerMode timer;

    public OverlayMode overlayOperate;

    public ChainNode<AlphaLevel> alphaMode;
    /**
     * Built by its own createAlphaCycle call, so it shares no nodes with alphaMode and stepping
     * one ring never moves the other.
     */
    public ChainNode<AlphaLevel> previousAlphaMode;
    /**
     * Holds the DisplayMode ring (WIRE_FRAME, then IMAGE). The mirror options themselves come from
     * getMirrorMode.
     */
    public ChainNode<DisplayMode> mirrorMode;

    public ChainNode<OverlayAction> overlayMode;

    /**
     * offsetX is the map key and offsetY is the list index that getMirrorMode reads. reset returns
     * both to 0.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Zeroed by the constructor only; reset leaves it unchanged.
     */
    public int selectedIndex;
    /**
     * Not assigned in this class, so it stays null until a caller sets it.
     */
    public Map<Integer, List<ChainNode<PreviewMirror>>> optionGroups;

    public PreviewSettings() {
        // reset runs first so that every ring field is populated before the constructor returns.
        reset();
        ChainNode<CameraDistance> goFar = new ChainNode<>();
        goFar.value = CameraDistance.CAMERA_DISTANCE_1;
        ChainNode<CameraDistance> comeNear = new ChainNode<>();
        comeNear.value = CameraDistance.CAMERA_DISTANCE_2;
        goFar.next = comeNear;
        comeNear.next = goFar;
        selectedIndex = 0;
    }

    public ChainNode<PreviewMirror> getMirrorMode() {
        // Example: with optionGroups {0: [A, B]}, offsetX 0 and offsetY 1, the result is B. A null
        // map or a missing key yields a fresh NORMAL node instead, and that node's next is null.
        Optional optional = Optional.ofNullable(optionGroups).map(new ListItemFunction(this, 0)).map(new ListItemFunction(this, 1));
        ChainNode<PreviewMirror> normalNode = new ChainNode<>();
        normalNode.value = PreviewMirror.NORMAL;
        return (ChainNode<PreviewMirror>) optional.orElse(normalNode);
    }

    /**
     * Builds a new two-node ring, ALPHA_TRANSPARENT to ALPHA_OPAQUE and back, and returns the
     * transparent node. The two middle alpha levels are not in this ring.
     */
    public ChainNode<AlphaLevel> createAlphaCycle() {
        ChainNode<AlphaLevel> quarterNode = new ChainNode<>();
        quarterNode.value = AlphaLevel.ALPHA_TRANSPARENT;
        ChainNode<AlphaLevel> noneNode = new ChainNode<>();
        noneNode.value = AlphaLevel.ALPHA_OPAQUE;
        quarterNode.next = noneNode;
        noneNode.next = quarterNode;
        return quarterNode;
    }

    /**
     * Replaces every ring with new nodes set to the first option, sets the overlay to HIDE and
     * zeroes both offsets. It returns this so calls can be chained. optionGroups, timer and
     * selectedIndex are not touched.
     */
    public PreviewSettings reset() {
        alphaMode = createAlphaCycle();
        previousAlphaMode = createAlphaCycle();
        ChainNode<DisplayMode> displayNode = new ChainNode<>();
        displayNode.value = DisplayMode.WIRE_FRAME;
        ChainNode<DisplayMode> imageNode = new ChainNode<>();
        imageNode.value = DisplayMode.IMAGE;
        displayNode.next = imageNode;
        imageNode.next = displayNode;
        mirrorMode = displayNode;

        ChainNode<OverlayAction> firstNode = new ChainNode<>();
        firstNode.value = OverlayAction.OVERLAY_OPERATE_OPEN;
        ChainNode<OverlayAction> secondNode = new ChainNode<>();
        secondNode.value = OverlayAction.OVERLAY_OPERATE_CLOSE;
        firstNode.next = secondNode;
        secondNode.next = firstNode;
        overlayMode = firstNode;
        overlayOperate = OverlayMode.OVERLAY_OPERATE_HIDE;
        offsetX = 0;
        offsetY = 0;
        return this;
    }

    public ChainNode<PreviewMirror> getOptionAt(int idx, int i) {
        // With a null optionGroups, OptionalUtils.mapOrDefault receives an empty Optional together
        // with null as the default.
        return (ChainNode<PreviewMirror>) OptionalUtils.mapOrDefault(i, 5, Optional.ofNullable(optionGroups).map(new TemplateItemMapper(idx, 4)), null);
    }

    public PreviewSettings setOption(int idx, int i, ChainNode<PreviewMirror> option) {
        // Does nothing when optionGroups is null or the mapper yields nothing. Otherwise
        // ItemApplier kind 0 sets element i of the mapped list to option.
        Optional.ofNullable(optionGroups).map(new TemplateItemMapper(idx, 6)).ifPresent(new ItemApplier(i, option));
        return this;
    }
}
