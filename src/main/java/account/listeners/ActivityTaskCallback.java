/*
 * Bundles three separate callbacks behind one class, and which one applies depends on the
 * constructor that set target. The first is an Rx consumer that uploads JPEG bytes for the
 * feedback screen. The second is a mapping function that turns a template-library result into a
 * Selection for a TemplateViewModel. The third is a ListenerSet event that forwards a media item
 * transition to player listeners. Each method casts target to the type its use expects, so calling
 * a method that does not match the constructor throws ClassCastException.
 */
package account.listeners;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.account.FeedbackActivity;
import com.renbelor.network.bean.TemplateLibContentResult;

import api.ApiParameterList;
import api.RequestParams;
import app.network.api.StatusRepository;
import app.network.api.ResponseHandler;
import app.callback2.ResultConsumer;
import app.dispatch.FieldExtractor;
import app.list.SelectorFunction;
import app.list.TemplateViewModel;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.api.ApiManager;
import app.util2.CommonUtils;
import app.viewmodel.IndexedCallback;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ActivityTaskCallback implements Consumer, Function, ListenerSet.Event {

    /**
     * Holds a FeedbackActivity, TemplateViewModel or MediaItem, and type holds a list position,
     * list type or transition reason to match.
     */
    public final Object target;
    public final int type;

    /**
     * Builds a multipart upload from the bytes, runs it on the IO scheduler and delivers on the
     * main thread. It then maps the resulting live data with the stored position and observes it
     * on the activity through a FeedbackCallback of type 6, which reaches that class's default
     * branches.
     */
    @Override
    public void accept(Object input) {
        FeedbackActivity activity = (FeedbackActivity) this.target;
        int position = this.type;
        byte[] value = (byte[]) input;
        StatusRepository repository = activity.feedbackViewModel.settings;
        Objects.requireNonNull(repository);
        ApiParameterList parameterList = new ApiParameterList();
        // The escaped quotes inside the key are written into the part header, so the part goes out
        // named file with filename file.jpg; keep them exactly.
        parameterList.addParameter("file\"; filename=\"file.jpg\"", value);
        parameterList.addParameter("type", "jpg");
        RequestParams requestParams = repository.buildRequest(parameterList, null);
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        ApiManager.getInstance().getCommonApi().uploadImage(requestParams.bodyParts, requestParams.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(repository, liveData), new ResponseHandler(liveData, 18));
        Transformations.map(liveData, new IndexedCallback(position, 0))
                .observe(activity, new FeedbackCallback(activity, 6));
    }

    /**
     * Pulls the template list and the id list out of the result, each defaulting to an empty list,
     * and merges the rows into the view model's item list.
     */
    @Override
    public Object apply(Object o) {
        TemplateViewModel templateViewModel = (TemplateViewModel) this.target;
        int listType = this.type;
        TemplateLibContentResult contentResult1 = (TemplateLibContentResult) o;
        Objects.requireNonNull(templateViewModel);

        List templateLibList = (List) Optional.of(contentResult1)
                .map(SelectorFunction.TEMPLATE_ITEMS)
                .orElse(new ArrayList<>());
        List contentList = (List) Optional.of(contentResult1)
                .map(FieldExtractor.templateIds)
                .orElse(new ArrayList<>());

        ArrayList fullList = new ArrayList<>();

        // Example: 4 templates returned against 10 ids makes allLoaded false and sortStart 4, so a
        // trailing row of view type 2 is appended below.
        boolean isNotEmpty = CommonUtils.isNotEmptyList(templateLibList);
        boolean allLoaded = true;
        int sortStart;
        if (isNotEmpty) {
            // Each template goes through TemplateItemMapper with the list type and 2 before being
            // added.
            fullList.addAll((List) OptionalUtils.mapOrDefault(listType, 2, Optional.ofNullable(templateLibList), null));
            if (templateLibList.size() < contentList.size()) {
                allLoaded = false;
            }
            sortStart = templateLibList.size();
        } else {
            SettingsRecord submitInfo = new SettingsRecord();
            submitInfo.textColor = templateViewModel.getApplication().getColor(R.color.gray_666666);
            submitInfo.text = "\u60a8\u53ef\u4ee5\u4e0a\u4f20\u7167\u7247\u4f5c\u4e3a\u62cd\u7167\u59ff\u52bf\u6a21\u677f";
            submitInfo.textSize = 12;
            submitInfo.iconVisible = true;
            submitInfo.viewType = 6;
            fullList.add(submitInfo);

            sortStart = -1;
            contentList = null;
        }

        // The new rows are inserted at index 0 of the existing items, and the returned list is
        // written back into the view model.
        List cmnEmptyList = CommonUtils.insertAllAt(fullList, 0, templateViewModel.templateItems);
        templateViewModel.templateItems = CommonUtils.clearAndAddAll(templateViewModel.templateItems, cmnEmptyList);

        // The view type 2 row is added to the returned list only after the write-back above.
        if (!allLoaded) {
            SettingsRecord submitInfo = new SettingsRecord();
            submitInfo.viewType = 2;
            cmnEmptyList.add(submitInfo);
        }

        // The Selection carries the offset, a limit of 3, the ids, the merged rows, and whether
        // every template was loaded.
        Selection selection = new Selection();
        selection.offset = sortStart;
        selection.limit = 3;
        selection.ids = contentList;
        selection.filters = cmnEmptyList;
        selection.ascending = allLoaded;
        return selection;
    }

    /**
     * Notifies each player listener passed in of a transition to the stored media item, using the
     * stored int as the reason.
     */
    @Override
    public void invoke(Object output) {
        MediaItem value = (MediaItem) this.target;
        int reason = this.type;
        Player.Listener listener = (Player.Listener) output;
        listener.onMediaItemTransition(value, reason);
    }

    public ActivityTaskCallback(FeedbackActivity activity, int type) {
        this.target = activity;
        this.type = type;
    }

    public ActivityTaskCallback(MediaItem value, int type) {
        this.target = value;
        this.type = type;
    }

    public ActivityTaskCallback(TemplateViewModel viewModel, int taskType) {
        this.target = viewModel;
        this.type = taskType;
    }
}
