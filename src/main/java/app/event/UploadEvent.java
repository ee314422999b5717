package app.event;

/**
 * EventBus event: a custom template was uploaded.
 */
public class UploadEvent {
}
