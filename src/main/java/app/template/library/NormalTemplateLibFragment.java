/*
 * Shows a normal template library tab and loads it through TabLoadConsumer, with a mode chosen by
 * the caller. Mode 1 continues from the stored template data, mode 0 starts from the arguments,
 * and mode 2 refreshes after the view model is cleared. bindLoadMore wires a load result to
 * NormalTemplateLoadMoreCallback, which writes the page back into the same template data.
 */
package app.template.library;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.R;

import app.analytics.AnalyticsTracker;
import app.media.Selection;
import template.viewmodel.TemplateLibContentViewModel;
import app.screen.ViewBindingAdapters;
import data.result.Outcome;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;
import java.util.Optional;

/**
 * Shows the normal template library content list.
 */
public class NormalTemplateLibFragment extends TemplateLibBaseFragment {

    public static final int defaultValue = 0;

    public String pageName;
    public TemplateLibContentViewModel viewModel;

    @Override
    public void loadData() {
        // getTemplateData must be non-null here; a positive offset continues from the template
        // data, and zero or negative starts again from the arguments.
        if (getTemplateData().offset > 0) {
            Optional.ofNullable(getTemplateData())
                    .ifPresent(new TabLoadConsumer(this, 1));
        }
        else {
            Optional.ofNullable(getArguments())
                    .ifPresent(new TabLoadConsumer(this, 0));
        }
    }

    /**
     * Refresh the filtrate.
     */
    @Override
    public void refresh() {
        // viewModel must already be set by initViewModels.
        viewModel.clear();
        Optional.ofNullable(getArguments())
                .ifPresent(new TabLoadConsumer(this, 2));
    }

    public static void bindLoadMore(NormalTemplateLibFragment fragment, Outcome result) {
        Selection filtrate = fragment.getTemplateData();
        // Both handlers share the same Selection, so success and failure update one bound object.
        result.onSuccess(new NormalTemplateLoadMoreCallback(fragment, filtrate, 0));
        result.onError(new NormalTemplateLoadMoreCallback(fragment, filtrate, 1));
    }

    @Override
    public void reportTemplateUsed() {
        AnalyticsTracker.getInstance().reportPageView("use_template", "搜索瀑布流使用");
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Sets the loading view to be visible.
        ViewBindingAdapters.setLoading(this.binding.gifView, true);
        try {
            // If the GIF resource cannot be read, the exception is only logged and the loading
            // flag stays on.
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.loading_img);
            this.binding.gifView.setImageDrawable(gifFromResource);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // Disables the pull-to-refresh gesture.
        this.binding.refreshLayout.setEnabled(false);
    }

    @Override
    public void initViewModels() {
        super.initViewModels();
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(TemplateLibContentViewModel.class);
    }
}
