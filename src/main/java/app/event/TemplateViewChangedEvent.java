package app.event;

/**
 * EventBus event the template lists subscribe to; nothing in the app posts it.
 */
public class TemplateViewChangedEvent {
}
