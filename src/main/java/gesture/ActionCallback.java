package gesture;

/**
 * A dialog button or link action (DialogBuilder's listeners).
 */
public interface ActionCallback {
    void onAction();
}
