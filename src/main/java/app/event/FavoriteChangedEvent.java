package app.event;

/**
 * EventBus event: a template's favourite state changed. favoriteCount < 0 means unknown.
 */
public class FavoriteChangedEvent {
    public long templateId;
    public long favoriteCount;
    public boolean favorite;
}
