package app.event;

/**
 * EventBus event: a template's detail was shown; carries its new view count.
 */
public class TemplateSelectedEvent {
    public long templateId;
    public long viewCount;
}
