/*
 * Shows the template gallery, backed by a TemplateViewModel scoped to this fragment. setupViews
 * shows a loading GIF and copies the tab ids from the arguments, refresh clears cached items and
 * resets the offset, and loadData requests templates. Each of these steps runs through a
 * TemplateCallback action. Using or opening an item goes to the attached TemplateUseCallback when
 * listenerA is set, and to the parent otherwise.
 */
package app.template.library;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.R;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import app.camera.flow.TemplateUseCallback;
import layout.Orientation;
import app.list.TemplateViewModel;
import app.model2.SettingsRecord;
import app.media.Selection;
import app.screen.ViewBindingAdapters;

import pl.droidsonroids.gif.GifDrawable;

/**
 * This class represents the template gallery.
 */
public class TemplateLibFragment extends TemplateLibBaseFragment {

    public static final int defaultValue = 0;

    /**
     * The view model for listing templates.
     */
    public TemplateViewModel viewModel;

    @Override
    public void refresh() {
        List<SettingsRecord> data = viewModel.templateItems;
        if (data != null) {
            data.clear();
        }
        // With no arguments, nothing is reset or reloaded after the items are cleared.
        Optional.ofNullable(getArguments())
                .ifPresent(new TemplateCallback(this, 0));
    }

    @Override
    public void loadData() {
        Selection templateData = getTemplateData();
        // For example, after refresh sets offset to -1, it is clamped to 0 here, while a positive
        // offset is left alone.
        if (templateData.offset < 0) {
            templateData.offset = 0;
        }
        // Action 2 starts the template request and observes it on the view lifecycle.
        Optional.ofNullable(getTemplateData())
                .ifPresent(new TemplateCallback(this, 2));
    }

    @Override
    public void onUseClick(int flag, SettingsRecord itemObject) {
        boolean isHandled = false;
        if (listenerA != null) {
            List<Long> compositionIds = getNeighborIds(itemObject);
            isHandled = true;
            Orientation orientation;
            int width = itemObject.width;
            int height = itemObject.height;
            // Only strictly taller items are vertical, and listenerA must implement
            // TemplateUseCallback.
            orientation = (width < height ? Orientation.VERTICAL
                    : Orientation.HORIZONTAL);

            ((TemplateUseCallback) listenerA).onItemUsed(itemObject.id,
                    compositionIds, orientation);
        }
        if (!isHandled) {
            super.onUseClick(flag, itemObject);
        }
    }

    @Override
    public void openTemplate(int flag, SettingsRecord itemObject) {
        boolean isHandled = false;
        if (listenerA != null) {
            List<Long> compositionIds = getNeighborIds(itemObject);
            isHandled = true;
            Orientation orientation;
            int width = itemObject.width;
            int height = itemObject.height;
            orientation = (width < height ? Orientation.VERTICAL
                    : Orientation.HORIZONTAL);

            ((TemplateUseCallback) listenerA).onItemUsed(itemObject.id,
                    compositionIds, orientation);
        }
        if (!isHandled) {
            super.openTemplate(flag, itemObject);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ViewBindingAdapters.setLoading(binding.gifView, true);
        try {
            // A failed GIF read is only logged, and the loading flag stays set.
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.loading_img);
            binding.gifView.setImageDrawable(gifFromResource);
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        // Action 1 copies the tab ids into the template data once the views exist.
        Optional.ofNullable(getArguments())
                .ifPresent(new TemplateCallback(this, 1));
    }

    @Override
    public void initViewModels() {
        super.initViewModels();
        ViewModelProvider provider = new ViewModelProvider(this);
        // Must run before refresh or loadData, since both of them reach viewModel.
        viewModel = provider.get(TemplateViewModel.class);
    }
}
