package interaction;

import gesture.ActionCallback;

/**
 * Positive action of a DialogBuilder: the button's onAction runs proceed.
 */
public interface ConfirmAction extends ActionCallback {
    void proceed();

    @Override
    default void onAction() {
        proceed();
    }
}
