/*
 * Fetches a page of favorite templates and toggles a template's favorite flag through the template
 * API, returning each result as mapped LiveData. Each request builds its parameters through the
 * repository, runs on the io scheduler and delivers on the main thread into a fresh
 * MutableOutcomeLiveData. Transformations.map then wraps that LiveData. recentItems and
 * popularItems start null and accumulate mapped rows across calls; TemplateLibMoreMapper reads and
 * rewrites both.
 */
package template.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;
import java.util.Objects;

import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.list.ColumnWidthCalculator;
import app.media.Selection;
import app.network.api.ResultCallback;
import app.network.api.TemplateFavoriteCallback;
import app.network.api.TemplateLibCallback;
import app.network.api.TemplateLibFiltrateRequest;
import app.screen.DimensionUtils;
import app.model2.SettingsRecord;
import app.scan2.FavoriteStateMapper;
import app.filtrate.FavoriteEvent;
import data.result.MutableOutcomeLiveData;
import data.result.Outcome;
import data.result.Transformations;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TemplateDetailViewModel extends AndroidViewModel {
  /**
   * Application context set in the constructor; used for screen width and column sizing.
   */
  public Context context;
  public TemplateLibFiltrateRequest repository;
  /**
   * Written by TemplateLibMoreMapper kind 0 on each page.
   */
  public List<SettingsRecord> recentItems;
  /**
   * Written by TemplateLibMoreMapper's popular-list branch.
   */
  public List<SettingsRecord> popularItems;

  public MediatorLiveData<Outcome<Selection>> loadContentPage(long index, String tab) {
    TemplateLibFiltrateRequest repository = this.repository;
    Objects.requireNonNull(repository);
    // Negative indexes are clamped to 0, so -5 requests index 0 while 20 is sent as is.
    long pageIndex = index < 0L ? 0L : index;
    ApiParameterList parameterList = new ApiParameterList();
    parameterList.addParameter("index", pageIndex);
    parameterList.addParameter("tab", tab);
    RequestParams params = repository.buildRequest(parameterList, null);
    MutableOutcomeLiveData resultLiveData = new MutableOutcomeLiveData();
    // The success and error callbacks both receive resultLiveData. The returned LiveData emits
    // only after this asynchronous request completes.
    ApiManager.getInstance()
            .getTemplateApi()
            .getFavorites(params.bodyParts, params.stringParts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new TemplateFavoriteCallback(repository, resultLiveData, 0), new ResultCallback(resultLiveData, 29));
    // The column width for a two-column layout is computed on each call from the current screen
    // width and given to the mapper as its limit.
    int screenWidth = DimensionUtils.getScreenWidth(context);
    int itemWidth = ColumnWidthCalculator.columnWidth(context, 38.0F, screenWidth, 2);
    return Transformations.map(resultLiveData, new TemplateLibMoreMapper(this, itemWidth, 0));
  }

  public MediatorLiveData<Outcome<FavoriteEvent>> setFavorite(int position, long templateId, boolean favorite) {
    TemplateLibFiltrateRequest repository = this.repository;
    Objects.requireNonNull(repository);
    ApiParameterList parameterList = new ApiParameterList();
    parameterList.addParameter("template_id", templateId);
    parameterList.addParameter("favorite", favorite);
    RequestParams params = repository.buildRequest(parameterList, null);
    MutableOutcomeLiveData resultLiveData = new MutableOutcomeLiveData();
    ApiManager.getInstance()
            .getTemplateApi()
            .setTemplateFavorite(params.bodyParts, params.stringParts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new TemplateFavoriteCallback(repository, resultLiveData, 1), new TemplateLibCallback(resultLiveData, 2));
    // FavoriteStateMapper receives the caller's position and favorite flag alongside each outcome.
    return Transformations.map(resultLiveData, new FavoriteStateMapper(position, favorite, 1));
  }

  public TemplateDetailViewModel(Application application) {
    super(application);
    // The Application serves as the context, so it outlives any activity using this model.
    this.context = application;
    this.repository = new TemplateLibFiltrateRequest();
  }

}
