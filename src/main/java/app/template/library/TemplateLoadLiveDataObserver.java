/*
 * Forwards every LiveData value, as an Outcome, to the static
 * NormalTemplateLibFragment.bindLoadMore for the fragment it holds; every kind takes the same
 * path.
 */
package app.template.library;

import androidx.lifecycle.Observer;

import data.result.Outcome;

public final class TemplateLoadLiveDataObserver implements Observer {
    public final int kind;
    public final NormalTemplateLibFragment fragment;

    public TemplateLoadLiveDataObserver(NormalTemplateLibFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            default:
                NormalTemplateLibFragment.bindLoadMore(fragment, (Outcome) o);
                return;
        }
    }
}
