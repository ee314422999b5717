package app.template.library;

import android.os.Bundle;

import app.databinding.MainListBaseBinding;
import app.media.Selection;
import app.api.ApiManager;
import app.network.api.TemplateLibCallback;
import app.network.repository.TemplateRepository;
import app.network.api.BaseApiRequest;
import api.RequestParams;
import app.screen.DimensionUtils;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import template.viewmodel.TemplateLibContentMapper;
import template.viewmodel.TemplateLibContentViewModel;
import templatedata.TemplateLibTab;
import threading.WorkerSchedulers;
import uithread.UiSchedulers;

import java.util.function.Consumer;

/**
 * Kind 0 searches by the tab's words. Kind 1 loads by the ids and cursor in the given state. Any
 * other kind resets the cursor and reloads.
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
                    TemplateLibTab tab = (TemplateLibTab) ((Bundle) obj).getSerializable("template_lib_tab_key");
                    String words = tab.query;
                    fragment.templateName = tab.name;
                    TemplateLibContentViewModel viewModel = fragment.contentViewModel;
                    TemplateRepository repository = viewModel.repository;
                    MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
                    RequestParams params = new RequestParams();
                    // The search request carries only the words, with no index or cursor.
                    params.put("words", words);
                    BaseApiRequest request = repository.buildRequest(params, null);
                    ApiManager.getInstance().getService().searchTemplates(request.query, request.body).subscribeOn(WorkerSchedulers.io).observeOn(UiSchedulers.main())
                            .subscribe(new TemplateLibCallback(liveData, 0), new TemplateLibCallback(liveData, 1));
                    // Two columns: screen width minus the outer spacing, split in half
                    int itemWidth = (DimensionUtils.getScreenWidth(viewModel.context) - DimensionUtils.dpToPx(viewModel.context, 38.0F)) / 2;
                    // Same two-column width as TabArgumentConsumer, e.g. (1080 - 114) / 2 = 483 px
                    // at density 3.
                    Transformations.map(liveData, new TemplateLibContentMapper(viewModel, itemWidth, 1)).e(fragment.getViewLifecycleOwner(), new TemplateLoadLiveDataObserver(fragment, 0));
                    return;
                }
            case 1:
                {
                    NormalTemplateLibFragment fragment = this.fragment;
                    Selection state = (Selection) obj;
                    // Loads the given ids from state.cursor onward.
                    fragment.contentViewModel.loadByIds(state.templateIds, state.cursor).e(fragment.getViewLifecycleOwner(), new TemplateLoadLiveDataObserver(fragment, 1));
                    return;
                }
            default:
                {
                    NormalTemplateLibFragment fragment = this.fragment;
                    MainListBaseBinding binding = fragment.binding;
                    Selection state = binding.mState;
                    // The cursor is reset to -1 before loadData so the reload does not reuse the
                    // previous cursor.
                    state.cursor = -1;
                    binding.setState(state);
                    fragment.loadData();
                    return;
                }
        }
    }
}
