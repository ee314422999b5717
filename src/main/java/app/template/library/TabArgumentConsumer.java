/*
 * Loads a page of templates for a library tab, using the tab stored in the fragment's arguments,
 * and picks the random start point that request may send. The fragment runs kind 1 while setting
 * up views and kind 0 to load. Kind 2, used on refresh, picks a new start point and then runs kind
 * 0 itself. All kinds read and write the Selection held by the fragment's binding, so the
 * seekPosition set by kind 1 or 2 is the index that kind 0 sends. Results arrive on the main
 * thread and pass through TemplateListMapper to a TemplateLoadObserver.
 */
package app.template.library;

import android.os.Bundle;

import com.google.gson.Gson;

import app.databinding.MainListBaseBinding;
import app.media.Selection;
import app.api.ApiManager;
import app.network.api.ResultCallback;
import app.network.api.BaseApiRequest;
import api.ApiParameterList;
import api.RequestParams;
import app.screen.DimensionUtils;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import mapping.TemplateListMapper;
import template.viewmodel.TemplateLibContentViewModel;
import templatedata.TemplateLibTab;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;
import java.util.Random;
import java.util.function.Consumer;

public final class TabArgumentConsumer implements Consumer {
    public final int kind;
    public final TemplateLibNormalFragment fragment;

    public TabArgumentConsumer(TemplateLibNormalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object bundle) {
        switch (this.kind) {
            case 0:
                {
                    TemplateLibNormalFragment fragment = this.fragment;
                    TemplateLibTab tab = (TemplateLibTab) ((Bundle) bundle).getSerializable("template_lib_tab_key");
                    String tabsJson = tab.query;
                    boolean strict = tab.strict;
                    // tab.query holds a JSON array, sent as the tabs parameter; strict is sent
                    // beside it unchanged.
                    com.google.gson.JsonArray tabs = new Gson().fromJson(tabsJson, com.google.gson.JsonArray.class);
                    fragment.templateName = tab.name;
                    Selection state = fragment.binding.selection;
                    TemplateLibContentViewModel viewModel = fragment.normalViewModel;
                    long index = state.seekPosition;
                    BaseApiRequest repository = viewModel.repository;
                    MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
                    ApiParameterList params = new ApiParameterList();
                    params.addParameter("tabs", tabs);
                    params.addParameter("strict", strict);
                    // A negative seekPosition (-1 when the tab does not shuffle) leaves index out
                    // of the request, so only a shuffled start from 0 to 49 is ever sent.
                    if (index >= 0L) {
                        params.addParameter("index", index);
                    }
                    RequestParams request = repository.buildRequest(params, null);
                    // The request runs on the io scheduler and delivers into liveData on the main
                    // thread, with ResultCallback kinds 21 and 22 as the success and error
                    // handlers; each call makes its own liveData.
                    ApiManager.getInstance().getTemplateApi().getList(request.bodyParts, request.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResultCallback(liveData, 21), new ResultCallback(liveData, 22));
                    // Two columns: screen width minus the outer spacing, split in half
                    int itemWidth = (DimensionUtils.getScreenWidth(viewModel.context) - DimensionUtils.dpToPx(viewModel.context, 38.0F)) / 2;
                    // E.g. on a 1080 px screen where 38 dp is 114 px, each item is (1080 - 114) /
                    // 2 = 483 px. The observer is tied to the view lifecycle, so it stops when the
                    // view is destroyed.
                    Transformations.map(liveData, new TemplateListMapper(viewModel, itemWidth, index)).observe(fragment.getViewLifecycleOwner(), new TemplateLoadObserver(fragment, state, 0));
                    return;
                }
            case 1:
                {
                    TemplateLibBaseFragment fragment = this.fragment;
                    // A shuffled tab gets a start from 0 to 49; otherwise -1 marks no start.
                    int index = ((TemplateLibTab) ((Bundle) bundle).getSerializable("template_lib_tab_key")).shuffle ? new Random().nextInt(50) : -1;
                    MainListBaseBinding binding = fragment.binding;
                    Selection state = binding.selection;
                    state.seekPosition = index;
                    binding.setSelection(state);
                    return;
                }
            default:
                {
                    TemplateLibNormalFragment fragment = this.fragment;
                    int index = ((TemplateLibTab) ((Bundle) bundle).getSerializable("template_lib_tab_key")).shuffle ? new Random().nextInt(50) : -1;
                    MainListBaseBinding binding = fragment.binding;
                    Selection state = binding.selection;
                    state.seekPosition = index;
                    binding.setSelection(state);
                    // Loads at once with the new start point, and only when arguments exist.
                    Optional.ofNullable(fragment.getArguments()).ifPresent(new TabArgumentConsumer(fragment, 0));
                    return;
                }
        }
    }
}
