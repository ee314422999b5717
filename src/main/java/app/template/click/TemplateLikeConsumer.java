/*
 * Toggles the favorite state of one related template: given the detail view model, it requests the
 * opposite of the record's vip flag and observes the result with a FavoriteResultListener that
 * knows the requested state.
 */
package app.template.click;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;

import app.model2.UserRecord;
import template.viewmodel.TemplateDetailViewModel;

import java.util.function.Consumer;

public final class TemplateLikeConsumer implements Consumer {
    public final AIMCTemplateDetailActivity activity;
    public final UserRecord item;
    public final int mode;

    public TemplateLikeConsumer(AIMCTemplateDetailActivity activity,
                                UserRecord item,
                                int mode) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void accept(Object target) {
        // vip is read as the current state, so a record with true requests false.
        boolean favorite = !item.vip;
        ((TemplateDetailViewModel) target)
                .setFavorite(mode, item.id, favorite)
                .observe(activity, new FavoriteResultListener(activity, favorite, 0));
    }
}
