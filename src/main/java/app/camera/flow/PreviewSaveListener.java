package app.camera.flow;

/**
 * The saver's listener when the first preview frame created the saver: it shows results the same
 * way as ResultDispatcher.
 */
public class PreviewSaveListener extends ResultDispatcher {
    public PreviewSaveListener(QuickTakeFragment host) {
        super(host);
    }
}
