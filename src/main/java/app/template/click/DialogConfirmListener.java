/*
 * ActionCallback for the clear-history confirm dialog. Type 0 only hides the dialog. Any other
 * type hides it, asks the template API to remove search history, and reports an analytics event.
 * The request runs on an IO thread and delivers on the main thread into a fresh
 * MutableOutcomeLiveData, which a SearchResultHandler of type 7 observes within the activity's
 * lifecycle.
 */
package app.template.click;

import app.analytics.AnalyticsTracker;
import app.api.ApiManager;
import app.network.api.TemplateFavoriteCallback;
import app.network.api.TemplateLibCallback;
import app.network.api.TemplateLibFiltrateRequest;
import app.template.dialog.ConfirmDialogFragment;
import template.viewmodel.SearchViewModel;
import api.RequestParams;
import data.result.MutableOutcomeLiveData;
import gesture.ActionCallback;

import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DialogConfirmListener implements ActionCallback {

    /**
     * 0 selects hide-only; every other value selects the clear path.
     */
    private final int type;
    private final AIMCTemplateSearchActivity activity;
    private final ConfirmDialogFragment dialog;

    public DialogConfirmListener(AIMCTemplateSearchActivity activity, ConfirmDialogFragment dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        switch (type) {
            case 0:
                activity.hideDialog(dialog);
                break;
            default:
                onClearConfirmed();
        }
    }

    private void onClearConfirmed() {
        AIMCTemplateSearchActivity activity = this.activity;
        ConfirmDialogFragment dialog = this.dialog;
        // The dialog is hidden before the request starts, so it closes whether or not the request
        // succeeds.
        activity.hideDialog(dialog);
        SearchViewModel viewModel = activity.viewModel;
        TemplateLibFiltrateRequest repository = viewModel.repository;
        // Both Rx callbacks write into this holder, and it is what the observer below watches.
        MutableOutcomeLiveData setter = new MutableOutcomeLiveData<>();
        RequestParams params = repository.buildDefaultRequest(null);
        // The first subscriber handles success (tagged 4) and the second handles errors (tagged
        // 5); observeOn delivers both on the main thread.
        ApiManager.getInstance().getTemplateApi().removeSearchHistory(params.stringParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new TemplateFavoriteCallback(repository, setter, 4),
                        new TemplateLibCallback(setter, 5)
                );
        // Type 7 turns a successful outcome into the type 8 step, which starts observing the
        // recent-search list.
        setter.observe(activity, new SearchResultHandler(activity, 7));
        AnalyticsTracker.getInstance().reportEvent("clear_search_recent");
    }
}
