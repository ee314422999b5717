package app.bundle;

import app.ui.base.ViewCleanupConsumer;

import java.util.function.Consumer;

/**
 * Cleanup run on an overlay page's arguments when its view goes away.
 */
public final class BundleCleanup {
    /**
     * Removes the page's bean from the shared overlay store (the key is in the bundle).
     */
    public static final Consumer CONSUMER = ViewCleanupConsumer.REMOVE_OVERLAY_DATA;
}
