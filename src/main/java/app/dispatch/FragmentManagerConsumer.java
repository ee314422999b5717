/*
 * Removes the given fragment from the fragment manager it was built with.
 */
package app.dispatch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.function.Consumer;

/**
 * Consumer of a fragment held by {@link #manager}; kind 1 removes it.
 */
public final class FragmentManagerConsumer implements Consumer {
    public final int kind;
    public final FragmentManager manager;

    public FragmentManagerConsumer(FragmentManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void accept(Object o) {
        // commit schedules the removal rather than running it at once. Anything that is not a
        // Fragment throws ClassCastException at the cast.
        manager.beginTransaction().remove((Fragment) o).commit();
    }
}
