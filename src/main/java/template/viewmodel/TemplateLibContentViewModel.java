/*
 * Holds the accumulated rows of a template-library content list and loads templates by id in
 * slices of ten through the template API. loadTemplatesByIds sends one slice of the id list and
 * delivers the response on the main thread into a fresh MutableOutcomeLiveData. ListItemMapper
 * then maps that response, together with whether the slice reached the end.
 * TemplateLibContentMapper merges each response into items, and clear empties it.
 */
package template.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.renbelor.network.bean.TemplateLibContentItemResult;

import account.listeners.OptionalUtils;

import app.api.ApiManager;
import app.list.ListItemMapper;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.network.api.BaseApiRequest;
import app.network.api.ResultCallback;
import app.network.api.ScreenScanRequest;
import app.network.api.TemplateLibFiltrateRequest;
import api.ApiParameterList;
import api.RequestParams;
import data.result.MutableOutcomeLiveData;
import data.result.Outcome;
import data.result.Transformations;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TemplateLibContentViewModel extends AndroidViewModel {

  public Context context;

  /**
   * Rows shown so far. Starts null, is rewritten by the mappers on each response, and is emptied
   * in place by clear.
   */
  public List<SettingsRecord> items;
  public TemplateLibFiltrateRequest repository = new TemplateLibFiltrateRequest();
  public ScreenScanRequest templateRepository = new ScreenScanRequest();

  public TemplateLibContentViewModel(Application application) {
    super(application);
    this.context = application;
  }

  /**
   * Keeps the same list object, and does nothing while the list is still null.
   */
  public void clear() {
    List<SettingsRecord> items = this.items;
    if (items != null) {
      items.clear();
    }
  }

  /**
   * Converts content items to rows through OptionalUtils.mapOrDefault, passing limit, 14 and a
   * null default.
   */
  public final List<SettingsRecord> toListItems(int limit, List<TemplateLibContentItemResult> items) {
    return (List<SettingsRecord>)
        OptionalUtils.mapOrDefault(
            limit, 14, Optional.ofNullable(items), null);
  }

  public MediatorLiveData<Outcome<Selection>> loadTemplatesByIds(List<Long> ids, int index) {
    int itemsSize = 10;
    // Takes at most 10 ids starting at index. Example: 25 ids and index 20 give endIndex 25, a
    // 5-id slice and noMore true. An index above ids.size() makes subList throw.
    int endIndex = Math.min(ids.size(), index + itemsSize);
    List<Long> subIds = ids.subList(index, endIndex);
    boolean noMore = endIndex >= ids.size();
    BaseApiRequest repository = this.repository;
    Objects.requireNonNull(repository);
    MutableOutcomeLiveData resultLiveData = new MutableOutcomeLiveData<>();
    ApiParameterList parameterList = new ApiParameterList();
    parameterList.addParameter("ids", subIds);
    RequestParams params = repository.buildRequest(parameterList, null);
    ApiManager.getInstance()
        .getTemplateApi()
            .getTemplates(params.bodyParts, params.stringParts)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
                  new ResultCallback(resultLiveData, 27),
                  new ResultCallback(resultLiveData, 28));
    // The mapper receives noMore, endIndex and the full id list along with each outcome.
    return Transformations.map(resultLiveData, new ListItemMapper(this, noMore, endIndex, ids));
  }


}
