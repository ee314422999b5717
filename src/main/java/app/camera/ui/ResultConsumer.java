/*
 * Applies a value handed over by an Optional to MainActionBarFragment, and kind picks how. Kinds 0
 * and 3 receive the fragment's Listener and call close or onThumbnail on it. Kinds 1, 2 and 4 and
 * the default receive a CameraSettings.CircularNode and store it in the matching state field:
 * panel state, aspect ratio, flash mode or timer mode. They then rebind the binding from state and
 * pass the node's value to the callback through ActionConsumer. Each branch casts its input, so a
 * kind must be fed only its expected type or a ClassCastException follows.
 */
package app.camera.ui;

import app.dispatch.ActionConsumer;
import app.dispatch.ViewActionConsumer;
import app.camera.flow.ConsumerDispatcher;
import guide.GuidePopup;
import app.camera.preview.CameraSettings;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Consumer used by {@link MainActionBarFragment} for its listener and for
 * newly selected setting nodes; {@code kind} selects the action.
 */
public final class ResultConsumer implements Consumer {
    public final int kind;
    public final MainActionBarFragment fragment;

    public ResultConsumer(MainActionBarFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                MainActionBarFragment.Listener listener = (MainActionBarFragment.Listener) result;
                // The view reset runs before close, and is skipped while the binding is null.
                Optional.ofNullable(fragment.binding).ifPresent(ViewActionConsumer.VIEW_RESET);
                listener.close();
                break;
            }
            case 1: {
                CameraSettings.CircularNode source = (CameraSettings.CircularNode) result;
                // The node is written to state first, so the ActionConsumer applied to the binding
                // below sees the new value.
                fragment.state.panelState = source;
                Optional.ofNullable(fragment.binding).ifPresent(new ActionConsumer(fragment.state));
                CameraSettings.PanelState value = (CameraSettings.PanelState) source.value;
                Optional.ofNullable(fragment.callback).ifPresent(new ActionConsumer(value));
                break;
            }
            case 2: {
                CameraSettings.CircularNode source = (CameraSettings.CircularNode) result;
                fragment.state.aspectRatio = source;
                Optional.ofNullable(fragment.binding).ifPresent(new ActionConsumer(fragment.state));
                CameraSettings.AspectRatio value = (CameraSettings.AspectRatio) source.value;
                Optional.ofNullable(fragment.callback).ifPresent(new ActionConsumer(value));
                GuidePopup popup = fragment.popup;
                // The popup exists only after the menu button has been clicked once; until then
                // there is nothing to refresh.
                if (popup != null) {
                    CameraSettings settings = fragment.state;
                    Optional.ofNullable(popup.binding).ifPresent(new ConsumerDispatcher(popup, settings));
                }
                // Example: choosing the 16:9 node clears the backgrounds of buttons two to five;
                // any other ratio gives them the shared background.
                if (source.value == CameraSettings.AspectRatio.ASPECT_16_9) {
                    fragment.removeButtonBackgrounds();
                } else {
                    fragment.setButtonBackgrounds();
                }
                break;
            }
            case 3:
                ((MainActionBarFragment.Listener) result).onThumbnail(fragment.thumbnail);
                break;
            case 4: {
                CameraSettings.CircularNode source = (CameraSettings.CircularNode) result;
                fragment.state.flashMode = source;
                Optional.ofNullable(fragment.binding).ifPresent(new ActionConsumer(fragment.state));
                CameraSettings.FlashMode value = (CameraSettings.FlashMode) source.value;
                Optional.ofNullable(fragment.callback).ifPresent(new ActionConsumer(value));
                break;
            }
            default: {
                // Any kind other than 0 to 4 lands here and is treated as a timer-mode node.
                CameraSettings.CircularNode source = (CameraSettings.CircularNode) result;
                fragment.state.timerMode = source;
                Optional.ofNullable(fragment.binding).ifPresent(new ActionConsumer(fragment.state));
                CameraSettings.TimerMode value = (CameraSettings.TimerMode) source.value;
                Optional.ofNullable(fragment.callback).ifPresent(new ActionConsumer(value));
            }
        }
    }
}
