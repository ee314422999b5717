/*
 * Performs one step of the template gallery load, chosen by the action the fragment passes in.
 * Action 0 resets offset to -1 and calls loadData. Action 1 copies the tab ids from the arguments
 * into the template data. Any other action starts loadTemplates and hands the results to a
 * CallbackDispatcher.
 */
package app.template.library;

import android.os.Bundle;

import app.callback2.CallbackDispatcher;
import app.databinding.MainListBaseBinding;
import app.media.Selection;
import templatedata.TemplateLibTab;

import java.util.function.Consumer;

/**
 * Handles the template load event.
 */
public final class TemplateCallback implements Consumer {
    public final int action;
    public final TemplateLibFragment fragment;

    public TemplateCallback(TemplateLibFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        switch (action) {
            case 0: {
                TemplateLibFragment fragment = this.fragment;
                Bundle args = (Bundle) object;
                MainListBaseBinding binding = fragment.binding;
                Selection state = binding.selection;
                // loadData then clamps this -1 back to 0 before it requests templates.
                state.offset = -1;
                binding.setSelection(state);
                fragment.loadData();
                return;
            }
            case 1: {
                TemplateLibFragment fragment = this.fragment;
                Bundle args = (Bundle) object;
                // The bundle must carry a TemplateLibTab under this key, since its ids are read
                // without a null check.
                TemplateLibTab info = (TemplateLibTab) args.getSerializable(
                        "template_lib_tab_key");
                MainListBaseBinding binding = fragment.binding;

                Selection templateData = fragment.getTemplateData();
                templateData.ids = info.ids;

                binding.setSelection(templateData);
                return;
            }
            default: {
                TemplateLibFragment fragment = this.fragment;
                Selection filtrate = (Selection) object;
                // The observer follows the view lifecycle, so results stop arriving once the view
                // is destroyed.
                fragment.viewModel.loadTemplates().observe(fragment.getViewLifecycleOwner(),
                        new CallbackDispatcher(fragment));
                return;
            }
        }
    }
}
