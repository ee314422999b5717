/*
 * ViewModel that sends three user API requests through a TemplateRepository: fetch custom
 * templates, update the profile, and delete templates by id. Each method null-checks the
 * repository and builds request parts with it. It then subscribes the call into a new
 * MutableOutcomeLiveData through SubscribeUtils with a TemplateResponseHandler, and returns a view
 * of that LiveData through Transformations.map. templateItems is the list that ListItemMapper
 * reads and replaces when it merges a new page.
 */
package app.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import data.result.Outcome;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import java.util.List;
import java.util.Objects;

import app.api.ApiManager;
import app.callback2.CallbackAdapter;
import app.callback2.ExecutorRef;
import app.model2.SettingsRecord;
import app.media.Selection;
import app.network.api.StatusRepository;
import app.network.api.TemplateRepository;
import app.network.api.TemplateResponseHandler;
import user.AccountResponse;
import app.screen.DimensionUtils;
import account.listeners.ActivityTaskCallback;
import account.listeners.SubscribeUtils;
import api.ApiParameterList;
import api.RequestParams;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TemplateViewModel extends AndroidViewModel {
    /**
     * Created in the constructor. Each request method null-checks it before use.
     */
    public TemplateRepository repository;
    public StatusRepository profileRepository;
    /**
     * Starts null. ListItemMapper merges new pages into it and writes the merged list back.
     */
    public List<SettingsRecord> templateItems;

    /**
     * Each call sends a new request and returns a new LiveData, so callers must observe the
     * returned instance.
     */
    public MediatorLiveData<Outcome<Selection>> loadTemplates() {
        TemplateRepository templateRepository = repository;
        Objects.requireNonNull(templateRepository);
        MutableOutcomeLiveData state = new MutableOutcomeLiveData<>();
        // No extra parameters are added, so only the default string parts are sent.
        RequestParams request = templateRepository.buildDefaultRequest(null);
        // Subscribed on IO and observed on the main thread. The flag 7 and code 5 pass through
        // unchanged.
        SubscribeUtils.subscribeWithError(state, 7, ApiManager.getInstance().getUserApi().getCustomTemplates(request.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new TemplateResponseHandler(templateRepository, state, 5));
        // Column width for a two-column grid, (screen width - 38dp in px) / 2, passed to
        // ActivityTaskCallback together with this view model.
        int screenWidth = DimensionUtils.getScreenWidth(getApplication());
        int width = ColumnWidthCalculator.columnWidth(getApplication(), 38.0F, screenWidth, 2);
        return Transformations.map(state, new ActivityTaskCallback(this, width));
    }

    /**
     * data goes as the picture part, while name, about and gender go as nickname, introduction and
     * gender.
     */
    public MediatorLiveData<Outcome<AccountResponse>> updateProfile(byte[] data, String name, String about, int gender) {
        TemplateRepository templateRepository = repository;
        Objects.requireNonNull(templateRepository);
        MutableOutcomeLiveData result = new MutableOutcomeLiveData<>();
        ApiParameterList parameters = new ApiParameterList();
        // The key carries a filename clause, which becomes part of this multipart part's header.
        parameters.addParameter("profile_pic\"; filename=\"profile_pic.jpg\"", data);
        parameters.addParameter("nickname", name);
        parameters.addParameter("introduction", about);
        parameters.addParameter("gender", gender);
        // This request sends both body parts and string parts, unlike loadTemplates.
        RequestParams request = templateRepository.buildRequest(parameters, null);
        // Flag 6 and code 4 are passed to the subscriber and handler unchanged.
        SubscribeUtils.subscribeWithError(result, 6, ApiManager.getInstance().getUserApi().setUserInfo(request.bodyParts, request.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new TemplateResponseHandler(templateRepository, result, 4));
        return Transformations.map(result, ExecutorRef.PROFILE_RESULT);
    }

    /**
     * All ids go in one "ids" parameter. The response is mapped to a Boolean through
     * CallbackAdapter.REMOVE_RESULT.
     */
    public MediatorLiveData<Outcome<Boolean>> removeTemplates(List<Long> ids) {
        TemplateRepository templateRepository = repository;
        Objects.requireNonNull(templateRepository);
        MutableOutcomeLiveData state = new MutableOutcomeLiveData<>();
        ApiParameterList parameters = new ApiParameterList();
        parameters.addParameter("ids", ids);
        RequestParams request = templateRepository.buildRequest(parameters, null);
        SubscribeUtils.subscribeWithError(state, 8, ApiManager.getInstance().getUserApi().deleteCustomTemplate(request.bodyParts, request.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new TemplateResponseHandler(templateRepository, state, 6));
        return Transformations.map(state, CallbackAdapter.REMOVE_RESULT);
    }

    /**
     * Each ViewModel instance gets its own repositories.
     */
    public TemplateViewModel(Application context) {
        super(context);
        repository = new TemplateRepository();
        profileRepository = new StatusRepository();
    }
}
