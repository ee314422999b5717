/*
 * Shows a paged template list and opens templates in the camera. loadData passes the current
 * Selection to an ActionConsumer when its offset is positive. Otherwise it observes a view-model
 * load whose outcome reaches bindCallbacks through ResultObserver, and LoadMoreCallback then
 * updates the list and paging state. A RefreshEvent or a true editor result shows the spinner and
 * calls refresh, which clears loaded items and reloads.
 */
package template;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.databinding.MainListBaseBinding;
import app.decor.ItemSpacingDecoration;
import app.dispatch.ActionConsumer;
import app.editor.EditorRequest;
import events.RefreshEvent;
import app.launch.LaunchArguments;
import app.launch.TemplateFilter;
import layout.Orientation;
import app.list.TemplateViewModel;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.screen.DimensionUtils;
import app.screen.ViewBindingAdapters;
import app.template.library.TemplateLibBaseFragment;

import com.renbelor.aicamera.main.MainCameraActivity;

import contract.EditorResultContract;

import data.result.Outcome;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class TemplateLibFragment extends TemplateLibBaseFragment {

    public TemplateViewModel viewModel;

    public ActivityResultLauncher<EditorRequest> pickLauncher;

    public static final int INDEX_NONE;

    static {
        INDEX_NONE = 0;
    }

    /**
     * Registers one LoadMoreCallback for success and one for failure, and both write into the
     * Selection fetched here.
     */
    public static void bindCallbacks(TemplateLibFragment fragment, Outcome outcome) {
        Selection selection = fragment.getTemplateData();
        outcome.onSuccess(new LoadMoreCallback(fragment, selection, 0));
        outcome.onError(new LoadMoreCallback(fragment, selection, 1));
    }

    /**
     * EventBus delivers this on the main thread, where the view calls below must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customTemplateUpload(RefreshEvent event) {
        this.binding.refreshLayout.setRefreshing(true);
        this.refresh();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        ViewBindingAdapters.setLoading(this.binding.gifView, true);
        // A failure to decode the animation is only printed, so setup continues and the loading
        // view gets no image.
        try {
            GifDrawable drawable = new GifDrawable(this.getResources(), 2131820545);
            this.binding.gifView.setImageDrawable(drawable);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        // Editor results come back to ResultObserver, which shows the spinner and calls refresh
        // when the result is true.
        this.pickLauncher = this.registerForActivityResult(new EditorResultContract(2), new ResultObserver(this, 1));
    }

    @Override
    public void launchTemplateEditor(int index, SettingsRecord record) {
        ActivityResultLauncher<EditorRequest> launcher = this.pickLauncher;
        EditorRequest request = new EditorRequest();
        request.id = record.id;
        request.name = record.url;
        launcher.launch(request, null);
    }

    @Override
    public void loadData() {
        // With a positive offset the current data goes to ActionConsumer; with an offset of zero
        // or below, a new view-model load is observed for the view's lifecycle.
        if (this.getTemplateData().offset > 0) {
            Optional.ofNullable(this.getTemplateData()).ifPresent(new ActionConsumer(this));
        } else {
            this.viewModel.loadTemplates().observe(this.getViewLifecycleOwner(), new ResultObserver(this, 0));
        }
    }

    @Override
    public void refresh() {
        List<SettingsRecord> items = this.viewModel.templateItems;
        if (items != null) {
            items.clear();
        }
        MainListBaseBinding binding = this.binding;
        Selection selection = binding.selection;
        // An offset of -1 fails loadData's positive-offset test if getTemplateData returns this
        // bound selection, so the reload then goes to the view model.
        selection.offset = -1;
        binding.setSelection(selection);
        this.loadData();
    }

    @Override
    public void openTemplate(int kind, SettingsRecord record) {
        List<Long> list = this.getNeighborIds(record);
        int layoutType = record.type;
        int layout;
        // Type 0 derives the layout from orientation: HORIZONTAL gives 1, VERTICAL gives 2 and
        // anything else gives 3. Any other type is used directly, so type 5 gives layout 5.
        if (layoutType == 0) {
            Orientation orientation;
            // Kind 1 takes getDominantOrientation instead of the record's own width and height.
            if (kind == 1) {
                orientation = this.getDominantOrientation();
            } else {
                orientation = this.getOrientation(record.width, record.height);
            }
            if (orientation == Orientation.HORIZONTAL) {
                layout = 1;
            } else if (orientation == Orientation.VERTICAL) {
                layout = 2;
            } else {
                layout = 3;
            }
        } else {
            layout = layoutType;
        }
        Context context = this.getContext();
        LaunchArguments launchArguments = new LaunchArguments();
        // Launches the camera in mode 4, limited to the selected template, with the ids from
        // getNeighborIds as tag ids.
        launchArguments.mode = 4;
        TemplateFilter target = new TemplateFilter();
        target.templateId = record.id;
        target.type = layout;
        launchArguments.filter = target;
        launchArguments.selectedOnly = true;
        launchArguments.tagIds = list;
        this.startActivity(MainCameraActivity.newIntent(context, launchArguments));

        AnalyticsTracker.getInstance().reportPageView("use_template", "瀑布流使用");
    }

    @Override
    public void addItemDecoration(RecyclerView view) {
        // Converts 10 dp to pixels once and uses the result for both spacing arguments.
        int padding = DimensionUtils.dpToPx(this.getContext(), 10.0F);
        view.addItemDecoration(new ItemSpacingDecoration(padding, padding));
    }

    @Override
    public void initViewModels() {
        super.initViewModels();
        // Must run before loadData or refresh, because both dereference viewModel.
        this.viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
    }
}
