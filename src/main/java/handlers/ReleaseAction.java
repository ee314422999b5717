package handlers;

import com.google.android.exoplayer2.Player;

import java.util.function.Consumer;

/**
 * Releases a player (Optional.ifPresent on a page's controller).
 */
public final class ReleaseAction implements Consumer<Player> {
    public static final ReleaseAction INSTANCE = new ReleaseAction();

    @Override
    public void accept(Player player) {
        player.release();
    }
}
