package app.event;

import app.flags.Settings2;

/**
 * EventBus event: the scan overlay is loading. enabled is applied to the current thumbnail page's
 * visible item (ActionConsumer's Settings2 branch).
 */
public class ScanOverlayLoadingEvent extends Settings2 {
}
