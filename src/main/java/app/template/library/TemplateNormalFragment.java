/*
 * Shows the templates of one tab named in the fragment arguments, loading them by id and offset.
 * setupViews shows a loading gif and copies the tab's ids from the arguments into the template
 * Selection. loadData then requests a page through FragmentConsumer. refresh clears the view model
 * and, when arguments exist, resets the offset and reloads. initViewModels must run before
 * loadData or refresh, because both use the view model it creates.
 */
package app.template.library;

import androidx.lifecycle.ViewModelProvider;

import app.camera.flow.TemplateUseCallback;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.screen.ViewBindingAdapters;
import layout.Orientation;
import pl.droidsonroids.gif.GifDrawable;
import template.viewmodel.TemplateLibContentViewModel;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

public class TemplateNormalFragment extends TemplateLibBaseFragment {
    public static final int defaultValue = 0;
    public TemplateLibContentViewModel viewModel;

    @Override
    public void loadData() {
        Selection templateData = getTemplateData();
        // A negative offset such as -1 is reset to 0, so the request starts from the first page.
        if (templateData.offset < 0) {
            templateData.offset = 0;
        }
        // FragmentConsumer type 0 sends this Selection's ids and offset to the view model.
        Optional.ofNullable(getTemplateData()).ifPresent(new FragmentConsumer(this, 0));
    }

    @Override
    public void onUseClick(int i, SettingsRecord settingsRecord) {
        List<Long> neighborIds;
        boolean z = false;
        // Same forwarding rule as TemplateFavoriteFragment: with a host listener the tap goes to
        // onItemUsed, VERTICAL for items taller than wide, and otherwise the base class handles
        // it.
        if (this.listenerA != null) {
            neighborIds = getNeighborIds(settingsRecord);
            ((TemplateUseCallback) this.listenerA).onItemUsed(settingsRecord.id, neighborIds, settingsRecord.width < settingsRecord.height ? Orientation.VERTICAL : Orientation.HORIZONTAL);
            z = true;
        }
        if (!z) {
            super.onUseClick(i, settingsRecord);
        }
    }

    @Override
    public void openTemplate(int i, SettingsRecord settingsRecord) {
        List<Long> neighborIds;
        boolean z = false;
        if (this.listenerA != null) {
            neighborIds = getNeighborIds(settingsRecord);
            ((TemplateUseCallback) this.listenerA).onItemUsed(settingsRecord.id, neighborIds, settingsRecord.width < settingsRecord.height ? Orientation.VERTICAL : Orientation.HORIZONTAL);
            z = true;
        }
        if (!z) {
            super.openTemplate(i, settingsRecord);
        }
    }

    @Override
    public void refresh() {
        this.viewModel.clear();
        // Without arguments, refresh only clears the view model and requests nothing.
        Optional.ofNullable(getArguments()).ifPresent(new FragmentConsumer(this, 1));
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ViewBindingAdapters.setVisible(this.binding.gifView, true);
        try {
            // If the gif resource fails to decode, the error is printed and the view stays visible
            // without the new drawable.
            this.binding.gifView.setImageDrawable(new GifDrawable(getResources(), 2131820545));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is where the tab ids reach the template Selection; without arguments the ids stay
        // as they were.
        Optional.ofNullable(getArguments()).ifPresent(new FragmentConsumer(this, 2));
    }

    @Override
    public void initViewModels() {
        super.initViewModels();
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes and is not shared with other fragments.
        this.viewModel = new ViewModelProvider(this).get(TemplateLibContentViewModel.class);
    }
}
