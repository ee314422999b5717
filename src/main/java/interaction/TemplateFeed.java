package interaction;

import java.util.List;

import layout.Orientation;

/**
 * The template feed's callbacks.
 */
public final class TemplateFeed {
    private TemplateFeed() {
    }

    /** A template of the feed was chosen for use; true when the listener handled it. */
    public interface UseListener {
        boolean onItemUsed(long templateId, List<Long> items, Orientation orientation);
    }
}
