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
import gesture.OnConfirmListener;

import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

/**
 * Type 0 only hides the dialog. Any other type hides it, reloads templates with the default
 * request and reports "clear_search_recent".
 */
public final class DialogConfirmListener implements OnConfirmListener {

    private final int type;
    private final AIMCTemplateSearchActivity activity;
    private final ConfirmDialogFragment dialog;

    public DialogConfirmListener(AIMCTemplateSearchActivity activity, ConfirmDialogFragment dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        switch (type) {
            case 0:
                activity.hideDialog(dialog);
                break;
            default:
                onClearConfirmed();
        }
    }

    /**
     * The dialog is hidden first, before the request starts and whatever its outcome.
     */
    private void onClearConfirmed() {
        AIMCTemplateSearchActivity activity = this.activity;
        ConfirmDialogFragment dialog = this.dialog;
        activity.hideDialog(dialog);
        SearchViewModel viewModel = activity.viewModel;
        TemplateLibFiltrateRequest repository = viewModel.repository;
        MutableOutcomeLiveData setter = new MutableOutcomeLiveData<>();
        RequestParams params = repository.buildDefaultRequest(null);
        // Success (callback type 4, given the repository) and failure (type 5) are both posted
        // into setter.
        ApiManager.getInstance().getTemplateApi().queryTemplates(params.stringParts)
                .subscribeOn(ed.a_2.d)
                .observeOn(wb.a_2.a())
                .subscribe(
                        new TemplateFavoriteCallback(repository, setter, 4),
                        new TemplateLibCallback(setter, 5)
                );
        // The type 7 handler passes the success value on to type 8, which then observes the
        // refresh trigger.
        setter.e(activity, new SearchResultHandler(activity, 7));
        AnalyticsTracker.getInstance().reportEvent("clear_search_recent");
    }
}
