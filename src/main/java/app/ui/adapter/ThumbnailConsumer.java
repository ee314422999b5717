/*
 * Consumer that applies a stored DetailPayload to a TemplateListFragment, with kindI choosing the
 * action. Kind 0 calls onFilterChanged, and any other value calls refreshList and then
 * onStateChanged.
 */
package app.ui.adapter;

import app.bean.DetailPayload;
import app.screen.scan.TemplateListFragment;

import java.util.function.Consumer;

public final class ThumbnailConsumer implements Consumer {

    private final int kindI;
    private final DetailPayload value;

    public ThumbnailConsumer(DetailPayload value, int kindI) {
        this.kindI = kindI;
        this.value = value;
    }

    @Override
    public final void accept(Object t) {

        switch (kindI) {

            case 0: {
                DetailPayload value = this.value;

                ((TemplateListFragment) t).onFilterChanged(value);
                break;
            }

            default: {
                DetailPayload value = this.value;

                // The raw Consumer accepts any Object, so an argument that is not a
                // TemplateListFragment fails this cast with a ClassCastException.
                TemplateListFragment fragment = (TemplateListFragment) t;
                fragment.refreshList();
                fragment.onStateChanged(value);
                break;
            }
        }
    }
}
