/*
 * Receives the mapped load result for TemplateLibNormalFragment and applies it to the list and to
 * the shared Selection. onChanged builds two more instances that share the same fragment and
 * Selection, and registers one on the Outcome for success and one for error.
 */
package app.template.library;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.databinding.MainListBaseBinding;
import app.media.Selection;
import app.screen.ViewBindingAdapters;
import app.template.click.TemplateLibListener;
import data.result.Outcome;
import app.log.DebugLog;

public final class TemplateLoadObserver implements Observer, EventListener2, ErrorCallback {
    public final TemplateLibNormalFragment fragment;
    public final Selection selection;

    public TemplateLoadObserver(TemplateLibNormalFragment fragment, Selection selection, int kind) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public void onSuccess(Object result) {
        TemplateLibNormalFragment fragment = this.fragment;
        Selection selection = (Selection) result;
        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore", fragment.templateName, "onSuccess");
        ViewBindingAdapters.setVisible(fragment.binding.gifView, false);
        fragment.submitData(selection.filters);
        // Fields are copied into the held Selection instead of replacing it, because it is the
        // same object binding.selection holds and that TabArgumentConsumer reads seekPosition from
        // for the next request.
        this.selection.seekPosition = selection.seekPosition;
        this.selection.filters = selection.filters;
        this.selection.limit = selection.limit;
        this.selection.ascending = selection.ascending;
        fragment.binding.setSelection(this.selection);
        fragment.stopRefreshing();
        TemplateLibNormalFragment.NormalFragmentListener normalFragmentListener = fragment.normalListener;
        if (normalFragmentListener != null) {
            long nextTagGroupOffset = selection.seekPosition;
            AIMCTemplateLibActivity aIMCTemplateLibActivity = ((TemplateLibListener) normalFragmentListener).activity;
            // The title and subtitle show only when the returned seekPosition is -1.
            // normalListener must be a TemplateLibListener for the cast to pass.
            ViewBindingAdapters.setVisible(aIMCTemplateLibActivity.binding.subtitleText, nextTagGroupOffset == -1L);
            ViewBindingAdapters.setVisible(aIMCTemplateLibActivity.binding.titleText, nextTagGroupOffset == -1L);
        }
    }

    @Override
    public void onError(Throwable th, String str) {
        TemplateLibNormalFragment fragment = this.fragment;
        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore", fragment.templateName, "onFailure", str);
        ViewBindingAdapters.setVisible(fragment.binding.gifView, false);
        fragment.stopRefreshing();
        // limit becomes 4 only when nothing has loaded, so a failed later page leaves the current
        // list and its state as they are.
        if (fragment.adapter.getItemCount() == 0) {
            MainListBaseBinding mainListBaseBinding = fragment.binding;
            this.selection.limit = 4;
            mainListBaseBinding.setSelection(this.selection);
        }
    }

    @Override
    public void onChanged(Object nn) {
        TemplateLibNormalFragment fragment = this.fragment;
        Selection selection = this.selection;
        Outcome outcome = (Outcome) nn;
        outcome.onSuccess(new TemplateLoadObserver(fragment, selection, 1));
        outcome.onError(new TemplateLoadObserver(fragment, selection, 2));
    }
}
