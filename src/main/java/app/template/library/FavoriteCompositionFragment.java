/*
 * Lists the compositions the user has marked as favorite, and lets the user flip that mark or open
 * one in the camera. Network calls run on the io scheduler and deliver on the main thread into a
 * MutableOutcomeLiveData. A mapper transforms that LiveData before a callback observes it:
 * FavoriteCompositionCallback for the list and FavoriteCallback for a toggle. Tapping or using an
 * item always launches MainCameraActivity with the item id.
 */
package app.template.library;

import android.content.Context;
import android.content.Intent;

import com.renbelor.aicamera.main.MainCameraActivity;

import app.api.ApiManager;
import api.ApiParameterList;
import api.RequestParams;
import app.launch.LaunchArguments;
import app.launch.TemplateFilter;
import app.list.ColumnWidthCalculator;
import app.log.DebugLog;
import app.model2.SettingsRecord;
import app.network.api.TemplateFavoriteCallback;
import app.network.api.TemplateLibCallback;
import app.network.api.TemplateLibFiltrateRequest;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.scan2.FavoriteStateMapper;
import app.media.Selection;
import template.viewmodel.TemplateDetailViewModel;
import template.viewmodel.TemplateLibMoreMapper;
import app.screen.DimensionUtils;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import java.util.List;

/**
 * The fragment list of the favorite composition template.
 */
public class FavoriteCompositionFragment extends TemplateLibBaseFragment {

    public static final int defaultValue = 0;

    /**
     * Flips the favorite state of the given item.
     *
     * @param position the position of the item in the list.
     * @param itemObject the item whose favorite state is flipped.
     */
    @Override
    public void toggleFavorite(final int position, final SettingsRecord itemObject) {
        // The request asks for the opposite of the current flag, and this method does not write to
        // itemObject.
        boolean favorite = !itemObject.favorite;
        TemplateDetailViewModel favoriteViewModel = this.favoriteViewModel;
        long id = itemObject.id;
        TemplateLibFiltrateRequest repository = favoriteViewModel.repository;
        ApiParameterList params = new ApiParameterList();
        params.addParameter("action_id", id);
        params.addParameter("favorite", favorite);
        RequestParams request = repository.buildRequest(params, null);
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        // setActionFavorite runs on the io scheduler, then TemplateFavoriteCallback posts success
        // and TemplateLibCallback posts errors into liveData on the main thread.
        ApiManager.getInstance().getTemplateApi().setActionFavorite(request.bodyParts, request.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TemplateFavoriteCallback(repository, liveData, 2), new TemplateLibCallback(liveData, 3));
        // The observer is tied to the fragment's own lifecycle rather than its view lifecycle.
        Transformations.map(liveData, new FavoriteStateMapper(position, favorite, 2))
                .observe(this, new FavoriteCallback(this, favorite, 0));
    }

    public final void openTemplateInCamera(SettingsRecord itemObject) {
        Context context = getContext();
        LaunchArguments params = new LaunchArguments();
        // The launch arguments carry mode 2 and a TemplateFilter whose templateId is the item id.
        params.mode = 2;
        TemplateFilter template = new TemplateFilter();
        template.templateId = itemObject.id;
        params.filter = template;
        Intent intent = MainCameraActivity.newIntent(context, params);
        startActivity(intent);
    }

    @Override
    public void onUseClick(int position, SettingsRecord itemObject) {
        openTemplateInCamera(itemObject);
    }

    @Override
    public void openTemplate(int position, SettingsRecord itemObject) {
        openTemplateInCamera(itemObject);
    }

    @Override
    public void loadData() {
        DebugLog.log("TemplateFavoriteCompositionFragment", "onLoadMore", "favorite composition");
        // The bound Selection is passed to the callback, which writes the loaded page back into
        // this same object.
        Selection filtrate = binding.selection;
        TemplateDetailViewModel favoriteViewModel = this.favoriteViewModel;
        TemplateLibFiltrateRequest repository = favoriteViewModel.repository;
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        // The request is built with defaults only, and the selection's seekPosition is not sent.
        RequestParams request = repository.buildDefaultRequest(null);
        ApiManager.getInstance().getTemplateApi().getActionFavorites(request.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TemplateFavoriteCallback(repository, liveData, 3), new TemplateLibCallback(liveData, 4));
        int availableWidth = DimensionUtils.getScreenWidth(favoriteViewModel.context);
        // The image width is computed for two columns from the full screen width with a 38dp
        // margin.
        int imageWidth = ColumnWidthCalculator.columnWidth(favoriteViewModel.context, 38.0F, availableWidth, 2);
        Transformations.map(liveData, new TemplateLibMoreMapper(favoriteViewModel, imageWidth, 1))
                .observe(getViewLifecycleOwner(), new FavoriteCompositionCallback(this, filtrate, 0));
    }

    @Override
    public void refresh() {
        // Clears the cached popular items and resets seekPosition to -1 before reloading.
        List<SettingsRecord> data = favoriteViewModel.popularItems;
        if (data != null) {
            data.clear();
        }
        Selection filtrate = binding.selection;
        filtrate.seekPosition = -1L;
        binding.setSelection(filtrate);
        loadData();
    }
}
