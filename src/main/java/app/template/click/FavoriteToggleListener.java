/*
 * Observes the request that sets the bound template's favorite state on the detail screen, then
 * applies the outcome to the shared MediaInfo in place. On success it writes the new flag and a
 * count moved by one into info, rebinds it, and posts a FavoriteChangedEvent on the default
 * EventBus with values read from the activity's template info. It then shows a toast and syncs the
 * check box and count text. On failure it shows an error toast and sets the flag back to the
 * opposite of the requested state.
 */
package app.template.click;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.databinding.FragmentTemplateBinding;
import app.event.FavoriteChangedEvent;
import app.filtrate.FavoriteEvent;
import app.media.MediaInfo;

import data.result.Outcome;

import org.greenrobot.eventbus.EventBus;

public final class FavoriteToggleListener implements Observer, EventListener2, ErrorCallback {
    public final AIMCTemplateDetailActivity activity;
    public final MediaInfo info;
    public final boolean checked;

    public FavoriteToggleListener(AIMCTemplateDetailActivity activity,
                                  MediaInfo info,
                                  boolean checked,
                                  int mode) {
        this.activity = activity;
        this.info = info;
        this.checked = checked;
    }

    public FavoriteToggleListener(AIMCTemplateDetailActivity activity,
                                  boolean checked,
                                  MediaInfo info) {
        this.activity = activity;
        this.checked = checked;
        this.info = info;
    }

    @Override
    public void onChanged(Object outcome) {
        Outcome result = (Outcome) outcome;
        // Success and failure each get their own listener that carries the same activity, info and
        // checked values.
        result.onSuccess(new FavoriteToggleListener(activity, info, checked, 1));
        result.onError(new FavoriteToggleListener(activity, checked, info));
    }

    @Override
    public void onSuccess(Object payload) {
        MediaInfo old = info;
        FavoriteEvent event = (FavoriteEvent) payload;
        FragmentTemplateBinding binding = activity.binding;
        old.frameRate = 3;
        old.hasAudio = event.favorite;
        // The count moves one step toward the requested state: with checked true, a count of 5
        // becomes 6; with checked false, it becomes 4.
        old.sizeBytes = this.checked ? old.sizeBytes + 1L : old.sizeBytes - 1L;
        binding.setItem(old);
        MediaInfo templateInfo = activity.getTemplateInfo();
        long sizeBytes = templateInfo.sizeBytes;
        long startTime = templateInfo.startTime;
        boolean hasAudio = templateInfo.hasAudio;
        EventBus eventBus = EventBus.getDefault();
        FavoriteChangedEvent changedEvent = new FavoriteChangedEvent();
        // The posted event maps sizeBytes to favoriteCount, startTime to templateId and hasAudio
        // to favorite, all taken from getTemplateInfo().
        changedEvent.favoriteCount = sizeBytes;
        changedEvent.templateId = startTime;
        changedEvent.favorite = hasAudio;
        eventBus.post(changedEvent);
        activity.showToast(
                activity.getString(
                        this.checked ? 2131886187
                                : 2131886184
                ));
        // Values are read back from info after setItem, so the check box and the count text match
        // the bound item.
        boolean isFavorite = old.hasAudio;
        long count = old.sizeBytes;
        activity.binding.checkBox.setChecked(isFavorite);
        activity.binding.titleText.setText(String.valueOf(count));
    }

    @Override
    public void onError(Throwable throwable, String msg) {
        activity.showToast(
                activity.getString(
                        this.checked ? 2131886186
                                : 2131886185
                ));
        FragmentTemplateBinding binding = activity.binding;
        MediaInfo old = info;
        // restore the state from before the request
        boolean isFavorite = old.hasAudio = !this.checked;
        binding.setItem(old);
        // Only the flag and the check box are reset; the count was never changed on this path, so
        // it stays as it was.
        activity.binding.checkBox.setChecked(isFavorite);
    }
}
