/*
 * A template library tab whose load request is built by TabArgumentConsumer from the tab in its
 * arguments. setupViews shows the loading GIF and sets the random start point (kind 1) before
 * onViewCreated triggers loadData (kind 0). refresh clears the view model, then kind 2 picks a new
 * start point and reloads.
 */
package app.template.library;

import androidx.lifecycle.ViewModelProvider;

import app.screen.ViewBindingAdapters;
import com.renbelor.aicamera.R;
import pl.droidsonroids.gif.GifDrawable;
import template.viewmodel.TemplateLibContentViewModel;

import java.io.IOException;
import java.util.Optional;

/**
 * Fragment for normal template library.
 */
public class TemplateLibNormalFragment extends TemplateLibBaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public NormalFragmentListener normalListener;

    public String templateName;

    public TemplateLibContentViewModel normalViewModel;

    @Override
    public void setupViews() {
        super.setupViews();
        ViewBindingAdapters.setVisible(binding.gifView, true);
        GifDrawable loaderDrawable = null;
        try {
            // If the GIF cannot be read, the stack trace is printed and the view stays visible
            // with no image; the load observer hides it on success or error.
            loaderDrawable = new GifDrawable(getResources(), R.raw.loader_new);
            binding.gifView.setImageDrawable(loaderDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Optional.ofNullable(getArguments()).ifPresent(new TabArgumentConsumer(this, 1));
    }

    @Override
    public void initViewModels() {
        super.initViewModels();
        normalViewModel = new ViewModelProvider(this).get(TemplateLibContentViewModel.class);
    }

    @Override
    public void refresh() {
        normalViewModel.clear();
        Optional.ofNullable(getArguments()).ifPresent(new TabArgumentConsumer(this, 2));
    }

    @Override
    public void loadData() {
        Optional.ofNullable(getArguments()).ifPresent(new TabArgumentConsumer(this, 0));
    }

    public interface NormalFragmentListener {
    }
}
