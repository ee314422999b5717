/*
 * Lists the user's favorite templates, loaded from the seekPosition stored in the bound Selection.
 * Clicking an item opens the template library screen. Using or opening an item is refused with a
 * toast when its state is 3; otherwise it goes to the attached TemplateUseCallback or to the
 * parent. A FavoriteChangedEvent marks the template data enabled, and onResume passes that data to
 * an ActionConsumer.
 */
package app.template.library;

import android.content.Intent;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

import app.analytics.AnalyticsTracker;
import app.camera.flow.TemplateUseCallback;
import app.dispatch.ActionConsumer;
import app.event.FavoriteChangedEvent;
import layout.Orientation;
import app.log.DebugLog;
import app.model2.SettingsRecord;
import app.media.Selection;

import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the favorite templates.
 */
public class FavoriteTemplateFragment extends TemplateLibBaseFragment {

    public static final int defaultValue = 0;

    @Override
    public void onItemClicked(int position, SettingsRecord itemObject) {
        // The clicked position and item are ignored, so each click opens the same library screen
        // and reports one analytics event.
        Intent intent = new Intent(getContext(), AIMCTemplateLibActivity.class);
        startActivity(intent);
        AnalyticsTracker.getInstance().reportEvent("click_account_to_template");
    }

    /**
     * Marks the current data after a favorite state changed.
     * @param event the favorite change event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void templateFavoriteChange(FavoriteChangedEvent event) {
        // Runs on the main thread through EventBus and only sets the flag; nothing reloads here.
        Selection content = getTemplateData();
        if (content != null) {
            content.enabled = true;
        }
    }

    @Override
    public void onUseClick(int flag, SettingsRecord itemObject) {
        boolean isHandled = false;
        // State 3 blocks use with a toast before listenerA is consulted.
        if (itemObject.state == 3) {
            showToast(getString(R.string.tip_composition_no_enough_to_use));
        }
        else {
            if (listenerA != null) {
                List<Long> compositionIds = getNeighborIds(itemObject);
                isHandled = true;
                Orientation orientation;
                int width = itemObject.width;
                int height = itemObject.height;
                // Only strictly taller items are vertical, so equal sides count as horizontal.
                orientation = (width < height ? Orientation.VERTICAL
                        : Orientation.HORIZONTAL);

                ((TemplateUseCallback) listenerA).onItemUsed(itemObject.id, compositionIds, orientation);
            }
            if (!isHandled) {
                super.onUseClick(flag, itemObject);
            }
        }
    }

    @Override
    public void loadData() {
        DebugLog.log("TemplateFavoriteTemplateFragment", "onLoadMore", "favorite composition");
        Selection content = binding.selection;
        // Passes the current seekPosition, so each call continues from the position stored by the
        // previous load, or from -1 after refresh.
        favoriteViewModel.loadContentPage(content.seekPosition, null)
                .observe(getViewLifecycleOwner(), new FavoriteTemplateCallback(this, content, 0));
    }

    @Override
    public void refresh() {
        // Clears the view model's recent items before reloading from seekPosition -1.
        List<SettingsRecord> data = favoriteViewModel.recentItems;
        if (data != null) {
            data.clear();
        }
        Selection filtrate = binding.selection;
        filtrate.seekPosition = -1L;
        binding.setSelection(filtrate);
        loadData();
    }

    @Override
    public void openTemplate(int flag, SettingsRecord itemObject) {
        // Applies the same state check and routing as onUseClick.
        if (itemObject.state == 3) {
            showToast(getString(R.string.tip_composition_no_enough_to_use));
        }
        else {
            boolean isHandled = false;
            if (listenerA != null) {
                List<Long> compositionIds = getNeighborIds(itemObject);
                isHandled = true;
                Orientation orientation;
                int width = itemObject.width;
                int height = itemObject.height;
                orientation = (width < height ? Orientation.VERTICAL
                        : Orientation.HORIZONTAL);

                ((TemplateUseCallback) listenerA).onItemUsed(itemObject.id, compositionIds, orientation);
            }

            if (!isHandled) {
                super.openTemplate(flag, itemObject);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens when getTemplateData returns null.
        Optional.ofNullable(getTemplateData())
                .ifPresent(new ActionConsumer(this));
    }
}
