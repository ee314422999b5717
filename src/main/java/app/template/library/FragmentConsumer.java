/*
 * Runs one of three actions for TemplateNormalFragment, chosen by the type given at construction.
 * Type 0 takes a Selection and starts a load of templates by its ids and offset. Type 1 takes the
 * arguments Bundle, sets the bound offset to -1 and reloads. Any other type reads a TemplateLibTab
 * from the arguments, copies its ids into the fragment's template Selection and rebinds it.
 */
package app.template.library;

import android.os.Bundle;

import app.callback2.CallbackDispatcher;
import app.databinding.MainListBaseBinding;
import app.media.Selection;
import templatedata.TemplateLibTab;

import java.util.Objects;
import java.util.function.Consumer;

public final class FragmentConsumer implements Consumer {
    public final int type;
    public final TemplateNormalFragment fragment;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                TemplateNormalFragment fragment = this.fragment;
                Selection selection = (Selection) obj;
                // The LiveData is observed with the view lifecycle owner, so this must run while
                // the fragment has a view, and results stop arriving once that view is destroyed.
                fragment.viewModel.loadTemplatesByIds(selection.ids, selection.offset).observe(fragment.getViewLifecycleOwner(), new CallbackDispatcher(fragment));
                return;
            case 1:
                Bundle bundle = (Bundle) obj;
                int i = TemplateNormalFragment.defaultValue;
                Selection state = this.fragment.binding.selection;
                // loadData replaces any negative offset it finds on getTemplateData() with 0
                // before it requests a page.
                state.offset = -1;
                this.fragment.binding.setSelection(state);
                this.fragment.loadData();
                return;
            default:
                Bundle bundle2 = (Bundle) obj;
                int i2 = TemplateNormalFragment.defaultValue;
                Objects.requireNonNull(this.fragment);
                // The bundle must hold a TemplateLibTab under this key. Without it, reading
                // templateTab.ids throws NullPointerException.
                TemplateLibTab templateTab = (TemplateLibTab) bundle2.getSerializable("template_lib_tab_key");
                MainListBaseBinding binding = this.fragment.binding;
                Selection templateData = this.fragment.getTemplateData();
                templateData.ids = templateTab.ids;
                binding.setSelection(templateData);
                return;
        }
    }

    public FragmentConsumer(TemplateNormalFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
