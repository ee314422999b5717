/*
 * Handles clicks on the template library screen, and the mode fixed per instance picks the action.
 * The actions are closing the screen, reloading the libraries, opening search, applying the
 * selected filters, setting the binding's index back to 1, or running an action on the label
 * adapter's list. Applying filters collects the selected names, maps the view model's cached
 * filter results through them, and observes the mapped source with a TemplateLibListener in mode
 * 5. Any other mode rebuilds the filter groups from the label adapter, then shows either the
 * labels with the filter dialog or the empty state.
 */
package app.template.click;

import android.content.Intent;
import android.view.View;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

import app.analytics.AnalyticsTracker;
import app.databinding.TemplateLibBinding;
import app.dispatch.ActionConsumer;
import app.filtrate.FiltrateGroup;
import app.log.DebugLog;
import app.media.Group;
import app.model2.TagRecord;
import app.screen.scan.ResultMapper;
import app.template.filter.LabelFilterAdapter;
import template.viewmodel.ActionDispatcher;
import template.viewmodel.SearchViewModel;
import app.util2.CommonUtils;

import data.result.Transformations;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public final class LibClickListener implements View.OnClickListener {

    public final int mode;
    public final AIMCTemplateLibActivity activity;

    public LibClickListener(AIMCTemplateLibActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.loadTemplateLibs();
                break;
            case 2:
                activity.startActivity(
                        new Intent(activity, AIMCTemplateSearchActivity.class)
                );
                AnalyticsTracker.getInstance()
                        .reportEvent("click_template_search");
                break;
            case 3: {
                TemplateLibBinding binding = activity.binding;
                Group data = binding.data;
                // Index 2 is pushed to the binding before the filter results arrive; if the load
                // fails, TemplateLibListener sets it back to 1.
                data.index = 2;
                binding.setData(data);
                Group libState = activity.getLibState();

                SearchViewModel libViewModel = activity.libViewModel;
                List<FiltrateGroup> items = libState.items;
                // The repository is queried only while filterResults is null, so later clicks
                // reuse the cached source until a failed load in TemplateLibListener clears it.
                if (libViewModel.filterResults == null) {
                    libViewModel.filterResults = libViewModel.repository.fetchTemplateLibFiltrate();
                }
                // a whole selected group is matched by its name, otherwise by each of its labels
                HashMap<String, Integer> map = new HashMap<>();
                // Every value is 1, so the map works as a set and duplicate names collapse to one
                // key; a null or empty items list leaves it empty.
                if (CommonUtils.isNotEmptyList(items)) {
                    for (FiltrateGroup group : items) {
                        if (group.groupSelected) {
                            map.put(group.getName(), 1);
                            continue;
                        }
                        List<String> labels = group.getLabels();
                        if (CommonUtils.isNotEmptyList(labels)) {
                            for (String label : labels) {
                                map.put(label, 1);
                            }
                        }
                    }
                }
                // Each click observes a newly mapped source; its outcome goes through
                // TemplateLibListener mode 5, whose handlers diff the result into the label
                // adapter or reset the state on failure.
                Transformations.map(libViewModel.filterResults, new ActionDispatcher(map))
                        .observe(activity, new TemplateLibListener(activity, 5));
                break;
            }
            case 4: {
                TemplateLibBinding binding = activity.binding;
                Group data = binding.data;
                data.index = 1;
                binding.setData(data);
                break;
            }
            case 5: {
                LabelFilterAdapter libAdapter = activity.libAdapter;
                // The ActionConsumer runs only when the adapter's labels list is not null.
                Optional.ofNullable(libAdapter.labels).ifPresent(new ActionConsumer(libAdapter));
                break;
            }
            default:
                // Modes 6 and above, and any negative mode, end up here.
                displayPlaceholderList();
                break;
        }
    }

    private void displayPlaceholderList() {
        TemplateLibBinding binding = activity.binding;
        Group data = binding.data;
        data.index = 1;
        binding.setData(data);
        DebugLog.log("AIMCTemplateLibActivity", "showFiltrateTemplateLibs");
        // FILTRATE_GROUPS converts the adapter's labels; a null labels list gives null, which is
        // then stored in items and passed on below.
        List originFiltrateGroupList = (List) Optional.ofNullable(activity.libAdapter.labels)
                .map(ResultMapper.FILTRATE_GROUPS)
                .orElse(null);
        Group libState = activity.getLibState();
        TemplateLibBinding libBinding = activity.binding;
        // The lib state's items are replaced and pushed to the binding before labels are flattened
        // from them.
        libState.items = originFiltrateGroupList;
        libBinding.setData(libState);

        List<TagRecord> labelList = activity.flattenLabels(originFiltrateGroupList);
        // A non-empty flattened list shows the labels and the filter dialog; otherwise the tab
        // colors are applied and the content is hidden.
        if (CommonUtils.isNotEmptyList(labelList)) {
            activity.resetTabColors();
            activity.showLabelList(labelList);
            activity.showFilterDialog(originFiltrateGroupList);
        } else {
            activity.applyTabColors();
            activity.hideContent();
        }
    }
}
