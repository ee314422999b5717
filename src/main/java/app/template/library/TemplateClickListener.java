/*
 * Dispatches clicks for a template library fragment by the type given at construction. Type 0 sets
 * the bound limit to 1 and asks for the next page, and type 1 hides the content layout and resets
 * selection. Type 2 builds a confirmation dialog for the selected ids and attaches it to the
 * hosting pager fragment. Any other type flips the select-all checkbox, which in turn fires any
 * check listener set on it. Every case reads fragment.binding, so the fragment's view must already
 * exist.
 */
package app.template.library;

import android.view.View;
import android.widget.CheckBox;

import app.camera.flow.ActivityRefListener;
import app.camera.flow.DeferredActionListener;
import app.camera.flow.LoadIdsListener;
import app.camera.flow.UserPagerFragment;
import dialog.DialogBuilder;
import app.screen.ViewBindingAdapters;
import app.template.ui.FragmentCallback;
import app.template.ui.TemplatePagerAdapter;
import app.model3.FaceRecord;
import app.util2.CommonUtils;

import java.util.List;

public final class TemplateClickListener implements View.OnClickListener {
    public final int type;
    public final TemplateLibBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        boolean z = true;
        switch (i) {
            case 0:
                TemplateLibBaseFragment fragment = this.fragment;
                // The limit is changed and rebound before loadMore is called, so the binding shows
                // the new value before the request starts.
                fragment.binding.selection.limit = 1;
                fragment.binding.setSelection(fragment.binding.selection);
                fragment.loadMore();
                return;
            case 1:
                ViewBindingAdapters.setVisible(this.fragment.binding.contentLayout, false);
                this.fragment.resetSelection();
                return;
            case 2:
                // Nothing happens without a callback or with an empty selection, so the dialog
                // never opens with zero ids.
                if (this.fragment.callback != null) {
                    List<Long> selectedIds = this.fragment.getSelectedIds();
                    if (CommonUtils.isNotEmptyList(selectedIds)) {
                        // The callback must be a FragmentCallback; any other implementation throws
                        // ClassCastException here.
                        FragmentCallback callback = (FragmentCallback) this.fragment.callback;
                        // The two branches differ only in the string resource used for uri and in
                        // the last int passed to LoadIdsListener and DeferredActionListener: 1
                        // when index is 0, and 0 otherwise.
                        switch (callback.index) {
                            case 0: {
                                TemplatePagerAdapter.PageListener listener = callback.adapter.listener;
                                if (listener != null) {
                                    // The page listener must be an ActivityRefListener; its owner
                                    // builds the strings and hosts the dialog.
                                    UserPagerFragment host = ((ActivityRefListener) listener).owner;
                                    FaceRecord builder = new FaceRecord();
                                    builder.name = host.getString(2131886181);
                                    builder.label = host.getString(2131886182);
                                    builder.path = host.getString(2131886224);
                                    builder.uri = host.getString(2131886117);
                                    // Both branches build the same name, label and path and set
                                    // size to 2, so only uri and the listener argument tell them
                                    // apart.
                                    builder.size = 2;
                                    DialogBuilder dialog = DialogBuilder.newInstance(builder);
                                    dialog.confirmListener = new LoadIdsListener(host, dialog, selectedIds, 1);
                                    dialog.cancelListener = new DeferredActionListener(host, dialog, 1);
                                    dialog.setCancelable(false);
                                    host.attachFragment(dialog);
                                }
                                break;
                            }
                            default: {
                                TemplatePagerAdapter.PageListener listener = callback.adapter.listener;
                                if (listener != null) {
                                    UserPagerFragment host = ((ActivityRefListener) listener).owner;
                                    FaceRecord builder = new FaceRecord();
                                    builder.name = host.getString(2131886181);
                                    builder.label = host.getString(2131886182);
                                    builder.path = host.getString(2131886224);
                                    builder.uri = host.getString(2131886114);
                                    builder.size = 2;
                                    DialogBuilder dialog = DialogBuilder.newInstance(builder);
                                    dialog.confirmListener = new LoadIdsListener(host, dialog, selectedIds, 0);
                                    dialog.cancelListener = new DeferredActionListener(host, dialog, 0);
                                    dialog.setCancelable(false);
                                    host.attachFragment(dialog);
                                }
                                break;
                            }
                        }
                    }
                }
                return;
            default:
                CheckBox checkBox = this.fragment.binding.checkBox;
                // z starts true, so the checkbox always ends up with the opposite of its current
                // state.
                if (checkBox.isChecked()) {
                    z = false;
                }
                checkBox.setChecked(z);
                return;
        }
    }

    public TemplateClickListener(TemplateLibBaseFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
