/*
 * Runs one of three load steps for NormalTemplateLibFragment, chosen by the kind given at
 * construction. Kind 0 expects the arguments Bundle and kind 1 expects a Selection; the default
 * branch ignores its argument and ends in the fragment's loadData. Both loading branches deliver
 * to a TemplateLoadLiveDataObserver bound to the fragment's view lifecycle, which hands each
 * Outcome to the fragment's bindLoadMore.
 */
package app.template.library;

import android.os.Bundle;

import app.databinding.MainListBaseBinding;
import app.media.Selection;
import app.api.ApiManager;
import app.network.api.TemplateLibCallback;
import app.network.api.BaseApiRequest;
import api.ApiParameterList;
import api.RequestParams;
import app.screen.DimensionUtils;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import template.viewmodel.TemplateLibContentMapper;
import template.viewmodel.TemplateLibContentViewModel;
import templatedata.TemplateLibTab;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.function.Consumer;

/**
 * Kind 0 searches by the tab's words. Kind 1 loads by the ids and offset in the given state. Any
 * other kind resets the offset and reloads.
 */
public final class TabLoadConsumer implements Consumer {
    public final int kind;
    public final NormalTemplateLibFragment fragment;

    public TabLoadConsumer(NormalTemplateLibFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    NormalTemplateLibFragment fragment = this.fragment;
                    // The tab comes from the same template_lib_tab_key entry that
                    // TabArgumentConsumer reads; only its query and name are used here.
                    TemplateLibTab tab = (TemplateLibTab) ((Bundle) obj).getSerializable("template_lib_tab_key");
                    String words = tab.query;
                    fragment.pageName = tab.name;
                    TemplateLibContentViewModel viewModel = fragment.viewModel;
                    BaseApiRequest repository = viewModel.repository;
                    MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
                    ApiParameterList params = new ApiParameterList();
                    // Unlike the tabs request, query is sent as plain text under words, with no
                    // strict or index parameter.
                    params.addParameter("words", words);
                    RequestParams request = repository.buildRequest(params, null);
                    // The search runs on the io scheduler, and TemplateLibCallback 0 and 1 put the
                    // success or the error into liveData on the main thread.
                    ApiManager.getInstance().getTemplateApi().searchList(request.bodyParts, request.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new TemplateLibCallback(liveData, 0), new TemplateLibCallback(liveData, 1));
                    // Two columns: screen width minus the outer spacing, split in half
                    int itemWidth = (DimensionUtils.getScreenWidth(viewModel.context) - DimensionUtils.dpToPx(viewModel.context, 38.0F)) / 2;
                    // The mapper gets the two-column item width, e.g. (1080 - 114) / 2 = 483 px
                    // when 38 dp is 114 px, and a fixed 1.
                    Transformations.map(liveData, new TemplateLibContentMapper(viewModel, itemWidth, 1)).observe(fragment.getViewLifecycleOwner(), new TemplateLoadLiveDataObserver(fragment, 0));
                    return;
                }
            case 1:
                {
                    NormalTemplateLibFragment fragment = this.fragment;
                    // Here the argument is a Selection, not a Bundle, so callers pass the state
                    // directly.
                    Selection state = (Selection) obj;
                    // Loads the given ids from state.offset onward.
                    fragment.viewModel.loadTemplatesByIds(state.ids, state.offset).observe(fragment.getViewLifecycleOwner(), new TemplateLoadLiveDataObserver(fragment, 1));
                    return;
                }
            default:
                {
                    NormalTemplateLibFragment fragment = this.fragment;
                    MainListBaseBinding binding = fragment.binding;
                    Selection state = binding.selection;
                    // The offset is reset to -1 before loadData so the reload does not reuse the
                    // previous offset.
                    state.offset = -1;
                    binding.setSelection(state);
                    fragment.loadData();
                    return;
                }
        }
    }
}
