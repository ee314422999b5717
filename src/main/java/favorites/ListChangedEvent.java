package favorites;

/**
 * EventBus event: the favourites list changed and should be loaded again.
 */
public class ListChangedEvent {
}
