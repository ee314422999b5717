/*
 * Action callback that removes a list of ids after a dialog is confirmed. Both branches dispatch
 * the dialog, create the shared PreviewFragment if it is missing, attach it, and then start a
 * removal whose result goes to a CallbackHandler observed with the fragment as owner. Type 0 uses
 * the view model's removeTemplates. Any other type builds a repository request and calls the user
 * API's removeRecommendHistory, then maps the outcome through REMOVE_RESULT.
 */
package app.camera.flow;

import java.util.List;
import java.util.Objects;

import app.api.ApiManager;
import app.callback2.CallbackAdapter;
import dialog.DialogBuilder;
import gesture.ActionCallback;
import app.preview.PreviewFragment;
import api.ApiParameterList;
import api.RequestParams;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import app.network.api.ResponseHandler;
import app.network.api.TemplateRepository;
import app.network.api.TemplateResponseHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class LoadIdsListener implements ActionCallback {

   /**
    * 0 removes templates through the view model, and every other value removes recommend history
    * through the API.
    */
   public final int type;
   public final UserPagerFragment owner;
   public final DialogBuilder request;
   /**
    * Id list passed unchanged to removeTemplates or sent as the "ids" parameter.
    */
   public final List ids;


   public LoadIdsListener(UserPagerFragment owner, DialogBuilder request, List ids, int type) {
      this.type = type;
      this.owner = owner;
      this.request = request;
      this.ids = ids;
   }

   @Override
   public final void onAction() {
      switch(this.type) {
         case 0: {
            UserPagerFragment fragment = this.owner;
            DialogBuilder dialog = this.request;
            List idList = this.ids;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            fragment.dispatchAction(dialog);
            // Created once and stored on the fragment, so later actions attach the same instance.
            if(fragment.presenter == null) {
               fragment.presenter = new PreviewFragment();
            }

            fragment.attachFragment(fragment.presenter);
            // The result is delivered to CallbackHandler code 8, with the fragment as observer
            // owner.
            fragment.viewModel.removeTemplates(idList).observe(fragment, new CallbackHandler(fragment, 8));
            return;
         }
         default: {
            UserPagerFragment fragment = this.owner;
            DialogBuilder dialog = this.request;
            List idList = this.ids;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            fragment.dispatchAction(dialog);
            if(fragment.presenter == null) {
               fragment.presenter = new PreviewFragment();
            }

            fragment.attachFragment(fragment.presenter);
            TemplateRepository repository = fragment.viewModel.repository;
            // Throws a NullPointerException at once when the view model has no repository.
            Objects.requireNonNull(repository);
            // Both API subscribers below write into this holder, and the mapped view at the end
            // reads from it.
            MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
            ApiParameterList parameters = new ApiParameterList();
            parameters.addParameter("ids", idList);
            // buildRequest turns the parameter list into the body parts and string parts passed to
            // the API call.
            RequestParams requestParams = repository.buildRequest(parameters, null);
            // The call is subscribed on IO and observed on the main thread. Success and error
            // handlers both feed liveData.
            ApiManager.getInstance().getUserApi().removeRecommendHistory(requestParams.bodyParts, requestParams.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new TemplateResponseHandler(repository, liveData, 7), new ResponseHandler(liveData, 9));
            // The raw outcome is mapped with REMOVE_RESULT before CallbackHandler code 9 receives
            // it, with the fragment as owner.
            Transformations.map(liveData, CallbackAdapter.REMOVE_RESULT).observe(fragment, new CallbackHandler(fragment, 9));
            return;
         }
      }

   }

}
