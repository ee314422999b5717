/*
 * Camera option state, kept as small circular singly linked rings of enum constants, each constant
 * carrying a drawable or string resource and a numeric code. The constructor builds four rings
 * (flash, timer, aspect ratio, panel state) and points each field at the first node. Following
 * next from any node steps through that ring's options and wraps back to the start, so the field
 * always holds the current selection.
 */
package app.camera.preview;

import com.renbelor.aicamera.R;

public class CameraSettings {
    /**
     * Codes run 0, 1, 2 in declaration order: AUTO is 0, ON is 1 and OFF is 2.
     */
    public enum FlashMode {
        AUTO(R.drawable.general_flash_lamp_auto, 0),
        ON(R.drawable.general_flash_lamp_on, 1),
        OFF(R.drawable.general_flash_lamp_off, 2),
        ;
        public int iconRes;
        public int value;

        FlashMode(int iconRes, int value) {
            this.iconRes = iconRes;
            this.value = value;
        }
    }

    /**
     * A bare ring node with no behaviour. Its next is null until linked, and the constructor
     * closes every ring it builds, so next is never null inside those rings.
     */
    public static class CircularNode<T> {
        public T value;
        public CircularNode<T> next;

    }

    /**
     * seconds is the countdown length in seconds. CLOSE carries 0, and the other two carry 3 and
     * 5.
     */
    public enum TimerMode {
        CLOSE(R.drawable.collect_timer_close, 0),
        COUNT_DOWN_3(R.drawable.collect_timer_s3, 3),
        COUNT_DOWN_5(2131689492, 5),
        ;

        public int iconRes;
        public int seconds;

        TimerMode(int iconRes, int seconds) {
            this.iconRes = iconRes;
            this.seconds = seconds;
        }
    }

    public enum PanelState {
        OPEN(R.string.panel_state_open),
        CLOSE(R.string.panel_state_close),
        ;

        public int labelRes;

        PanelState(int labelRes) {
            this.labelRes = labelRes;
        }

        /** The icon the panel button shows for this state. */
        public int imageRes() {
            return this == OPEN ? R.drawable.ic_panel_state_open : R.drawable.ic_panel_state_close;
        }
    }

    /**
     * value numbers the constants 1, 2, 3 in declaration order, while iconRes stores the last
     * constructor argument (0, 2, 1). KindPredicate kind 0 matches on value, not iconRes.
     */
    public enum AspectRatio {
        ASPECT_43(1, R.string.aspect_ratio_1, R.string.aspect_ratio_4_3, 0),
        ASPECT_11(2, R.string.aspect_ratio_3, R.string.aspect_ratio_1_1, 2),
        ASPECT_16_9(3, R.string.aspect_ratio_2, R.string.aspect_ratio_16_9, 1),
        ;

        public int value;
        public int labelRes;
        public int iconRes;

        AspectRatio(int value, int unused, int labelRes, int iconRes) {
            this.value = value;
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }

        /** The icon the aspect ratio button shows. */
        public int imageRes() {
            return this == ASPECT_43 ? R.drawable.ic_aspect_ratio_4_3 : this == ASPECT_11 ? R.drawable.ic_aspect_ratio_1_1 : R.drawable.ic_aspect_ratio_16_9;
        }
    }

    /**
     * Neither flag is set by the constructor, so both start false.
     */
    public boolean flashEnabled;
    public boolean timerEnabled;
    /**
     * Each of these four fields points at the currently selected node of its ring.
     */
    public CircularNode<FlashMode> flashMode;
    public CircularNode<TimerMode> timerMode;
    public CircularNode<PanelState> panelState;
    public CircularNode<AspectRatio> aspectRatio;

    public CameraSettings() {
        // The flash ring runs AUTO to ON to OFF and back to AUTO. From AUTO, two steps of next
        // reach OFF and a third step returns to AUTO.
        flashMode = new CircularNode<>();
        flashMode.value = FlashMode.AUTO;
        CircularNode<FlashMode> on = new CircularNode<>();
        on.value = FlashMode.ON;
        flashMode.next = on;
        CircularNode<FlashMode> off = new CircularNode<>();
        off.value = FlashMode.OFF;
        on.next = off;
        // This link closes the ring. Without it, next from OFF would be null and cycling would
        // stop there.
        off.next = flashMode;

        // The timer ring runs CLOSE to COUNT_DOWN_3 to COUNT_DOWN_5 and back to CLOSE, starting at
        // CLOSE.
        timerMode = new CircularNode<>();
        timerMode.value = TimerMode.CLOSE;
        CircularNode<TimerMode> second3 = new CircularNode<>();
        second3.value = TimerMode.COUNT_DOWN_3;
        CircularNode<TimerMode> second5 = new CircularNode<>();
        second5.value = TimerMode.COUNT_DOWN_5;
        timerMode.next = second3;
        second3.next = second5;
        second5.next = timerMode;

        // The aspect ring runs ASPECT_43 to ASPECT_11 to ASPECT_16_9 and back, starting at
        // ASPECT_43.
        aspectRatio = new CircularNode<>();
        aspectRatio.value = AspectRatio.ASPECT_43;
        CircularNode<AspectRatio> square = new CircularNode<>();
        square.value = AspectRatio.ASPECT_11;
        CircularNode<AspectRatio> wide = new CircularNode<>();
        wide.value = AspectRatio.ASPECT_16_9;
        aspectRatio.next = square;
        square.next = wide;
        wide.next = aspectRatio;

        // A two-node ring, so each step of next toggles between OPEN and CLOSE.
        panelState = new CircularNode<>();
        panelState.value = PanelState.OPEN;
        CircularNode<PanelState> close = new CircularNode<>();
        close.value = PanelState.CLOSE;
        panelState.next = close;
        close.next= panelState;
    }

}
