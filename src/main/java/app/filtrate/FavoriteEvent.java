package app.filtrate;

/**
 * The outcome of a favourite toggle (app.scan2.FavoriteStateMapper): the row it was made from and
 * the new state.
 */
public class FavoriteEvent {
    public int position;
    public boolean favorite;
}
