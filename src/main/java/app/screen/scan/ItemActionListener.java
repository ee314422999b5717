/*
 * Adapter click and favourite-result listener that forwards to TemplateListFragment. Mode 0 routes
 * row clicks to selectItem and mode 1 routes them to toggleFavorite, as wired in onCreateView.
 */
package app.screen.scan;

import android.view.View;

import app.callback.EventListener2;
import app.filtrate.FavoriteEvent;
import item.TemplateItem;
import app.ui.adapter.ItemAdapter;

import java.util.Objects;

public final class ItemActionListener implements ItemAdapter.OnItemClickListener, EventListener2 {
    public final int mode;
    public final TemplateListFragment owner;

    public ItemActionListener(TemplateListFragment templateListFragment, int i) {
        this.mode = i;
        this.owner = templateListFragment;
    }

    @Override // app.ui.adapter.ItemAdapter.OnItemClickListener
    public void dispatchClick(int i, Object obj, View view) {
        switch (this.mode) {
            case 0:
                this.owner.selectItem(i, (TemplateItem) obj, view);
                return;
            default:
                this.owner.toggleFavorite(i, (TemplateItem) obj, view);
                return;
        }
    }

    /**
     * Ignores mode: any success payload is read as a FavoriteEvent and applied, with a toast, to
     * the row at its position.
     */
    @Override // app.callback.EventListener2
    public void onSuccess(Object obj) {
        TemplateListFragment templateListFragment = this.owner;
        FavoriteEvent favoriteEvent = (FavoriteEvent) obj;
        int i = TemplateListFragment.DEFAULT_VALUE;
        Objects.requireNonNull(templateListFragment);
        templateListFragment.setFavorite(favoriteEvent.position, favoriteEvent.favorite);
    }
}
