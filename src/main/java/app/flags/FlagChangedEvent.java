package app.flags;

/**
 * EventBus event: a template's favourite flag was changed from a scan list.
 */
public class FlagChangedEvent {
}
