/*
 * Sends the favorite state chosen on the detail screen for the bound template, using startTime as
 * the id and 0 as the first argument. The result is observed with a FavoriteToggleListener that
 * updates the same bound item.
 */
package app.template.click;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;

import app.media.MediaInfo;
import template.viewmodel.TemplateDetailViewModel;

import java.util.function.Consumer;

public final class TemplateLoadConsumer implements Consumer {
    public final AIMCTemplateDetailActivity activity;
    public final boolean checked;

    public TemplateLoadConsumer(AIMCTemplateDetailActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void accept(Object target) {
        MediaInfo info = activity.binding.mItem;
        ((TemplateDetailViewModel) target)
                .setFavorite(0, info.startTime, checked)
                .observe(activity, new FavoriteToggleListener(activity, info, checked, 0));
    }
}
