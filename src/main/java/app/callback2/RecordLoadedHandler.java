package app.callback2;

import app.callback.EventListener2;
import app.filtrate.FavoriteEvent;
import app.model2.SettingsRecord;
import app.template.library.TemplateLibBaseFragment;

/**
 * Success of a favourite toggle in the template library: the record takes the new state and its
 * row is redrawn.
 */
public final class RecordLoadedHandler implements EventListener2<FavoriteEvent> {
    public final TemplateLibBaseFragment fragment;
    public final SettingsRecord record;

    public RecordLoadedHandler(TemplateLibBaseFragment fragment, SettingsRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onSuccess(FavoriteEvent event) {
        record.favorite = event.favorite;
        if (fragment.adapter != null) {
            fragment.adapter.notifyItemChanged(event.position);
        }
    }
}
