/*
 * Serves as LiveData observer, success callback and list-item consumer for the search screen, with
 * each type behaving differently. As an observer it casts the value to Outcome and passes a
 * handler of a follow-up type to its onSuccess: 0 to 3, 1 to 2, 7 to 8, and any other to 10. The
 * success types fill the template list and popular words, or, for 8, start observing the mapped
 * recent-search list with type 9. Item selection either searches a tapped record or opens a
 * confirm dialog whose clear path comes back into this class through type 7.
 */
package app.template.click;

import android.os.Bundle;
import android.text.TextUtils;

import app.callback.EventListener2;
import app.databinding.EditSearchBinding;
import app.dialog.ConfirmMessage;
import app.listener.IndexedConsumer;
import app.model2.GroupRecord;
import app.model2.ItemRecord2;
import app.screen.ViewBindingAdapters;
import app.template.dialog.ConfirmDialogFragment;
import app.camera.CameraManager;
import app.media.Label;
import app.state.SearchState;
import template.viewmodel.SearchRecentMapper;
import template.viewmodel.SearchViewModel;

import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

import data.result.Transformations;
import data.result.Outcome;

// The type selects which of the search screen's callbacks this instance serves.
public final class SearchResultHandler implements androidx.lifecycle.Observer, EventListener2, IndexedConsumer {

    private final int type;
    private final AIMCTemplateSearchActivity activity;

    public SearchResultHandler(AIMCTemplateSearchActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(Object result) {
        Outcome outcome;
        // Type 9, used for recent-search updates, falls into the default branch and so hands each
        // update to type 10.
        switch (type) {
            case 0:
                outcome = (Outcome) result;
                outcome.onSuccess(new SearchResultHandler(activity, 3));
                break;
            case 1:
                outcome = (Outcome) result;
                outcome.onSuccess(new SearchResultHandler(activity, 2));
                break;
            case 7:
                outcome = (Outcome) result;
                outcome.onSuccess(new SearchResultHandler(activity, 8));
                break;
            default:
                outcome = (Outcome) result;
                outcome.onSuccess(new SearchResultHandler(activity, 10));
        }
    }

    /**
     * Types 4 and 5 store the typed input as search state before overwriting the input. Type 5
     * shows the record's key but searches its value.
     */
    @Override
    public void onItemSelected(int itemId, Object item) {
        EditSearchBinding binding;
        Label state;
        switch (type) {
            case 4:
                GroupRecord record = (GroupRecord) item;
                binding = activity.binding;
                state = activity.getSearchParams();
                state.text = activity.binding.searchInput.getText().toString();
                binding.setSearchData(state);
                // The group's desc serves as both the shown text and the query.
                activity.setSearchText(record.desc);
                activity.showSearchResult(record.desc);
                break;
            case 5:
                ItemRecord2 itemRecord = (ItemRecord2) item;
                binding = activity.binding;
                state = activity.getSearchParams();
                state.text = activity.binding.searchInput.getText().toString();
                binding.setSearchData(state);
                activity.setSearchText(itemRecord.key);
                activity.showSearchResult(itemRecord.value);
                break;
            default:
                // Any type other than 4 or 5 builds the clear-history confirm dialog, taking the
                // message text from a string resource.
                ConfirmMessage message = new ConfirmMessage();
                message.message = activity.getString(2131886275);
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                Bundle bundle = new Bundle();
                // The message travels in the arguments Bundle, which ConfirmDialogFragment reads
                // back in onViewCreated.
                bundle.putSerializable("key_confirm_message", message);
                dialog.setArguments(bundle);
                // The positive button gets type 0, which only hides the dialog; the negative
                // button gets type 1, which runs the clear request.
                dialog.positiveCallback = new DialogConfirmListener(activity, dialog, 0);
                dialog.negativeCallback = new DialogConfirmListener(activity, dialog, 1);
                activity.showDialog(dialog);
        }
    }

    @Override
    public void onSuccess(Object result) {
        SearchState searchResult;
        switch (type) {
            case 2:
                searchResult = (SearchState) result;
                // Results on this path are shown only while the input is empty, but the popular
                // words below are updated either way.
                if (TextUtils.isEmpty(activity.binding.searchInput.getText().toString())) {
                    activity.setTemplateList(searchResult.groups);
                    ViewBindingAdapters.setVisible(activity.binding.resultList, true);
                    ViewBindingAdapters.setVisible(activity.binding.container, false);
                }
                CameraManager.getInstance().setItems(searchResult.popularWords);
                CameraManager.getInstance().scheduleCheck();
                break;
            case 3:
                // Example: if the query was "cat" but the input now reads "cats", the list stays
                // as it is.
                searchResult = (SearchState) result;
                // only show results that still match the current input
                if (TextUtils.equals(searchResult.query, activity.binding.searchInput.getText().toString())) {
                    activity.setTemplateList(searchResult.groups);
                    ViewBindingAdapters.setVisible(activity.binding.resultList, true);
                    ViewBindingAdapters.setVisible(activity.binding.container, false);
                }
                break;
            case 8:
                // The result value is not used here. Success only triggers observing the
                // recent-search list, mapped by SearchRecentMapper, with a type 9 handler, and
                // each run adds another such observer.
                SearchViewModel viewModel = activity.viewModel;
                Transformations.map(viewModel.recentSearch, new SearchRecentMapper(viewModel, 1))
                        .observe(activity, new SearchResultHandler(activity, 9));
                break;
            default:
                // Type 10 and any other unlisted type land here and show the groups only while the
                // input is empty.
                searchResult = (SearchState) result;
                if (TextUtils.isEmpty(activity.binding.searchInput.getText().toString())) {
                    activity.setTemplateList(searchResult.groups);
                    ViewBindingAdapters.setVisible(activity.binding.resultList, true);
                    ViewBindingAdapters.setVisible(activity.binding.container, false);
                }
        }
    }
}
