package app.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.m_2;

import data.result.Outcome;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import java.util.List;
import java.util.Objects;

import app.api.ApiManager;
import app.callback2.CallbackAdapter;
import app.callback2.ExecutorRef;
import app.entity.Item;
import app.media.Filters;
import app.network.api.StatusRepository;
import app.network.api.TemplateRepository;
import app.network.api.TemplateResponseHandler;
import app.profile.ProfileResult;
import app.screen.DimensionUtils;
import account.listeners.ActivityTaskCallback;
import account.listeners.SubscribeUtils;
import api.ApiParameterList;
import api.RequestParams;

/**
 * Each request feeds a new MutableOutcomeLiveData, and callers get a mapped view of it, never the
 * source.
 */
public class TemplateViewModel extends AndroidViewModel {
    public TemplateRepository repository;
    public StatusRepository profileRepository;
    /**
     * ListItemMapper kind 0 reads this list and replaces it with each loaded page placed in front.
     */
    public List<Item> templateItems;

    public m_2<Outcome<Filters>> loadTemplates() {
        TemplateRepository templateRepository = repository;
        // Fails fast with NullPointerException if the public repository field was set to null.
        Objects.requireNonNull(templateRepository);
        MutableOutcomeLiveData state = new MutableOutcomeLiveData<>();
        RequestParams request = templateRepository.createBaseRequest(null);
        // Subscribed on ed.a_2.d and observed on wb.a_2.a(). The flag 7 and code 5 pass through
        // unchanged.
        SubscribeUtils.subscribe(state, 7, ApiManager.getInstance().getService().getTemplates(request.params).subscribeOn(ed.a_2.d).observeOn(wb.a_2.a()), new TemplateResponseHandler(templateRepository, state, 5));
        int screenWidth = DimensionUtils.getScreenWidth(getApplication());
        // Same two-column width as ListItemMapper: the screen width less 38 dp, halved.
        int width = ColumnWidthCalculator.columnWidth(getApplication(), 38.0F, screenWidth, 2);
        return Transformations.map(state, new ActivityTaskCallback(this, width));
    }

    public m_2<Outcome<ProfileResult>> updateProfile(byte[] data, String name, String about, int gender) {
        TemplateRepository templateRepository = repository;
        Objects.requireNonNull(templateRepository);
        MutableOutcomeLiveData result = new MutableOutcomeLiveData<>();
        ApiParameterList parameters = new ApiParameterList();
        // The key holds escaped quotes around an embedded filename. Keep it character for
        // character.
        parameters.put("profile_pic\"; filename=\"profile_pic.jpg\"", data);
        parameters.put("nickname", name);
        parameters.put("introduction", about);
        parameters.put("gender", gender);
        RequestParams request = templateRepository.createRequest(parameters, null);
        SubscribeUtils.subscribe(result, 6, ApiManager.getInstance().getService().updateProfile(request.body, request.params).subscribeOn(ed.a_2.d).observeOn(wb.a_2.a()), new TemplateResponseHandler(templateRepository, result, 4));
        return Transformations.map(result, ExecutorRef.PROFILE_RESULT);
    }

    public m_2<Outcome<Boolean>> removeTemplates(List<Long> ids) {
        TemplateRepository templateRepository = repository;
        Objects.requireNonNull(templateRepository);
        MutableOutcomeLiveData state = new MutableOutcomeLiveData<>();
        ApiParameterList parameters = new ApiParameterList();
        // The ids list is sent as given. An empty list is not filtered out here.
        parameters.put("ids", ids);
        RequestParams request = templateRepository.createRequest(parameters, null);
        SubscribeUtils.subscribe(state, 8, ApiManager.getInstance().getService().removeTemplates(request.body, request.params).subscribeOn(ed.a_2.d).observeOn(wb.a_2.a()), new TemplateResponseHandler(templateRepository, state, 6));
        return Transformations.map(state, CallbackAdapter.REMOVE_RESULT);
    }

    /**
     * Both repositories are created here, but the public fields can be reassigned later.
     */
    public TemplateViewModel(Application context) {
        super(context);
        repository = new TemplateRepository();
        profileRepository = new StatusRepository();
    }
}
