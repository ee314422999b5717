package template;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import data.result.Outcome;

import java.util.Objects;

/**
 * Serves two roles. As an activity-result callback, a true value restarts loading. As a LiveData
 * observer, it hands the outcome to bindCallbacks.
 */
public final class ResultObserver implements Observer, ActivityResultCallback {

    public final int kind;

    public final TemplateLibFragment fragment;

    @Override
    public void onActivityResult(Object o) {
        TemplateLibFragment fragment = this.fragment;
        Boolean refreshing = (Boolean) o;
        int index = TemplateLibFragment.INDEX_NONE;
        Objects.requireNonNull(fragment);
        // Auto-unboxing means a null value would throw here. A false value does nothing.
        if (refreshing) {
            fragment.binding.refreshLayout.setRefreshing(true);
            fragment.refresh();
        }
    }

    public ResultObserver(TemplateLibFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // kind does not affect this path; every outcome goes to bindCallbacks.
        switch (kind) {
             default:
                 TemplateLibFragment.bindCallbacks(fragment, (Outcome) o);
                 return;
        }
    }
}
