package app.flags;

/**
 * EventBus event: the wireframe guide animation of a scan overlay starts (enabled true) or ends
 * (enabled false).
 */
public class GuideEvent {
    public boolean enabled;
}
