/*
 * An Application-scoped view model that turns ItemSource records into list rows.
 */
package app.viewmodel2;

import android.app.Application;

import app.viewmodel.BaseViewModel;

import java.util.List;

import item.ListItem;
import source.ItemSource;

public class TemplateViewModel extends BaseViewModel {
    public TemplateViewModel(Application application) {
        super(application);
    }

    /**
     * Copies title, icon, value, hint and id into a new item set to type 1 and appends it, so the
     * list must be mutable and the source non-null.
     */
    public final void addConvertedItem(List<ListItem> list, ItemSource source) {
        ListItem item = new ListItem();
        item.type = 1;

        item.title = source.title;
        item.icon = source.icon;
        item.value = source.value;
        item.hint = source.hint;
        item.id = source.id;

        list.add(item);
    }
}
