package refresh;

/**
 * EventBus event: the favourites list should load again.
 */
public class RefreshFavoriteEvent {
}
