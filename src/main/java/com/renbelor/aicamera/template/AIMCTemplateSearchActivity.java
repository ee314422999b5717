/*
 * Runs a template search screen with two states. The home state shows the result list and the
 * empty text. The result state shows a template library fragment in the container. Text from the
 * input goes to searchWords, which loads hot words for empty text or matching tips otherwise, and
 * the results are observed by SearchResultHandler instances built around this activity.
 * submitSearch and onBackPressed switch between the states, and the last submitted text is kept in
 * the binding's search data so focusSearchInput can restore it. suppressTextChange is shared with
 * the text watcher so it can tell text set by setSearchText apart from typing.
 */
package com.renbelor.aicamera.template;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;

import app.api.ApiManager;
import app.camera.CameraManager;
import app.camera.ListenerTask;
import app.databinding.EditSearchBinding;
import app.dispatch.ActionConsumer;
import app.dispatch.FragmentManagerConsumer;
import app.dispatch.TemplateItemMapper;
import app.util.KeyboardUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.model2.GroupRecord;
import app.network.api.BaseApiRequest;
import app.network.api.ResultCallback;
import api.ApiParameterList;
import api.RequestParams;
import data.result.Transformations;
import data.result.MutableOutcomeLiveData;
import app.screen.scan.ResultExtractor;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.screen.ViewBindingAdapters;
import app.template.click.SearchActionListener;
import app.template.click.SearchEditorActionListener;
import app.template.click.SearchFocusListener;
import app.template.click.SearchResultHandler;
import app.template.click.SearchTextWatcher;
import app.media.Label;
import app.callback2.ObservableHelper;
import templatedata.TemplateLibTab;
import app.template.library.NormalTemplateLibFragment;
import app.template.filter.OptionAdapter;
import app.util2.CommonUtils;
import template.viewmodel.ActionDispatcher;
import template.viewmodel.SearchRecentMapper;
import template.viewmodel.SearchViewModel;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Template search screen: shows hot words or matching templates while typing,
 * and a template list fragment once a search is submitted.
 */
public class AIMCTemplateSearchActivity extends AppBaseActivity  implements CameraManager.OnItemListener {
    public static final int DEFAULT_FLAG = 0;
    public EditSearchBinding binding;
    public OptionAdapter adapter;
    public SearchViewModel viewModel;
    /**
     * Whether the text watcher should react to text changes; cleared while the text is set in code.
     */
    public boolean suppressTextChange;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        binding.setSearchData(getSearchParams());

        binding.emptyText.setOnClickListener(new SearchActionListener(this, 0));
        binding.icon.setOnClickListener(new SearchActionListener(this,1));
        binding.clearButton.setOnClickListener(new SearchActionListener(this,2));


        binding.searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        // Input is capped at 20 characters, so anything longer that is typed or set in code is cut
        // to that length.
        InputFilter lengthFilter = new InputFilter.LengthFilter(20);
        binding.searchInput.setFilters(new InputFilter[]{lengthFilter});
        binding.searchInput.setOnClickListener(new SearchActionListener(this, 3));
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // The flag is set to true only now, after the listeners above are attached, so the watcher
        // added next reacts to typing from the start.
        suppressTextChange = true;
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // The ActionConsumer runs only when the activity has an intent; for a null intent the
        // Optional is empty and nothing happens.
        Optional.ofNullable(getIntent()).ifPresent(new ActionConsumer(this));
        CameraManager cameraManager = CameraManager.getInstance();
        Handler workHandler = cameraManager.workHandler;
        if (workHandler != null) {
            // Removing any pending message 103 before sending it again leaves at most one of them
            // queued on the work handler; if no work handler exists yet, nothing is sent.
            workHandler.removeMessages(103);
            cameraManager.workHandler.sendEmptyMessage(103);
        }
        // Register this activity as listener
        CameraManager listenerManager = CameraManager.getInstance();
        // Posting to the main handler runs the task later on the main thread's queue, not inline
        // here; onDestroy posts the matching task with 1.
        listenerManager.mainHandler.post(new ListenerTask(listenerManager, this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister this activity as listener
        CameraManager cameraManager = CameraManager.getInstance();
        cameraManager.mainHandler.post(new ListenerTask(cameraManager, this, 1));
    }

    /**
     * Shows the search home and removes the result fragment.
     */
    public final void showSearchHome() {
        ViewBindingAdapters.setVisible(binding.container, false);
        ViewBindingAdapters.setVisible(binding.resultList, true);
        ViewBindingAdapters.setVisible(binding.emptyText, true);

        FragmentManager fm = getSupportFragmentManager();
        // Optional.map gives an empty result when the mapper returns null, so
        // FragmentManagerConsumer runs only when the mapper finds something for the container.
        Optional.of(fm)
                .map(new TemplateItemMapper(R.id.container, 0))
                .ifPresent(new FragmentManagerConsumer(fm, 0));
    }

    /**
     * Puts the last search text back into the input and shows the keyboard.
     */
    public final void focusSearchInput() {
        // On an empty saved text the input is still cleared through setSearchText, but it stays
        // unfocused, the keyboard stays hidden and the clear button is left as it was.
        String oldSearch = getSearchParams().text;
        setSearchText(oldSearch);

        if (!TextUtils.isEmpty(oldSearch)) {
            binding.searchInput.requestFocus();
            // Moves the cursor after the last character; for restored text "cat" the selection is
            // 3.
            binding.searchInput.setSelection(binding.searchInput.getText().toString().length());
            EditText searchInput = binding.searchInput;
            if (searchInput != null) {
                if (!searchInput.requestFocus()) {
                    Log.w("QMUIKeyboardHelper", "showSoftInput() can not get focus");
                } else {
                    ((InputMethodManager) searchInput.getContext().getApplicationContext().getSystemService("input_method"))
                            .showSoftInput(searchInput, 1);
                }
            }
            ViewBindingAdapters.setVisible(binding.clearButton, true);
        }
    }

    /**
     * Loads hot words for an empty text, otherwise the templates matching the text.
     *
     * @param words search text
     */
    public final void searchWords(String words) {
        // Empty or null text takes the hot-word branch: a default request with no parameters goes
        // to getSearchTabs, and the result is also kept in the view model's recentSearch.
        if (TextUtils.isEmpty(words)) {
            SearchViewModel searchViewModel = this.viewModel;
            BaseApiRequest baseApiRequest = searchViewModel.repository;
            Objects.requireNonNull(baseApiRequest);
            MutableOutcomeLiveData result = new MutableOutcomeLiveData<>();
            RequestParams build = baseApiRequest.buildDefaultRequest(null);
            // The request runs on the io scheduler and delivers to the main thread, so the
            // observers below update views without switching threads.
            ObservableHelper.subscribe(result, 24, ApiManager.getInstance().getTemplateApi().getSearchTabs(build.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ResultCallback(result, 23));
            searchViewModel.recentSearch = result;
            Transformations.map(result, new SearchRecentMapper(searchViewModel, 0)).observe(this, new SearchResultHandler(this, 1));
            return;
        }
        SearchViewModel searchViewModel2 = this.viewModel;
        BaseApiRequest baseApiRequest2 = searchViewModel2.repository;
        Objects.requireNonNull(baseApiRequest2);
        ApiParameterList apiParameterList = new ApiParameterList();
        // Non-empty text is sent as the single "words" parameter; the request's body and string
        // parts both go to searchTips.
        apiParameterList.addParameter("words", words);
        RequestParams build2 = baseApiRequest2.buildRequest(apiParameterList, null);
        MutableOutcomeLiveData result2 = new MutableOutcomeLiveData<Object>();
        ApiManager.getInstance().getTemplateApi().searchTips(build2.bodyParts, build2.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback(result2, 25), new ResultCallback(result2, 26));
        // The typed words are handed to the mapper so that each result is mapped together with the
        // text that produced it.
        Transformations.map(result2, new ActionDispatcher(words)).observe(this, new SearchResultHandler(this, 0));
    }

    /**
     * Shows the given entries in the result list.
     *
     * @param list A list of template information.
     */
    public final void setTemplateList(List<GroupRecord> list) {
        // The adapter is created once and reused; the click callbacks below are assigned again on
        // each call.
        if (this.adapter == null) {
            this.adapter = new OptionAdapter(this);
        }
        adapter.onItemClick = new SearchResultHandler(this,4);
        adapter.itemListener = new SearchResultHandler(this,5);
        adapter.onMore = new SearchResultHandler(this,6);
        // Orientation 1 is vertical, and false keeps the normal, not reversed, order.
        this.binding.resultList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.binding.resultList.setAdapter(this.adapter);
        // The new list replaces the old items and notifyDataSetChanged rebinds every row; an empty
        // list leaves the result list blank.
        adapter.items = CommonUtils.clearAndAddAll(adapter.items, list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the search input text without reacting to the change.
     *
     * @param text Change the search text.
     */
    public final void setSearchText(String text) {
        // The flag is false only for the duration of setText, so the watcher sees the change while
        // it is off and it is turned back on right after.
        suppressTextChange = false;
        if (binding.searchInput != null) {
            binding.searchInput.setText(text);
        }
        suppressTextChange = true;
        // Focus is cleared after the text is set; focusSearchInput asks for focus again when it
        // needs the keyboard.
        binding.searchInput.clearFocus();
    }

    /**
     * Shows the template list fragment for the keyword.
     *
     * @param keyword Keyword for the template list page.
     */
    public final void showSearchResult(String keyword) {
        ViewBindingAdapters.setVisible(binding.container, true);
        ViewBindingAdapters.setVisible(binding.resultList, false);
        ViewBindingAdapters.setVisible(binding.emptyText, false);
        ViewBindingAdapters.setVisible(binding.clearButton, false);

        KeyboardUtils.hideSoftInput(binding.searchInput);

        // Builds the tab that NormalTemplateLibFragment reads from its arguments: the fixed name,
        // no shuffling, and the keyword as query.
        TemplateLibTab tab = new TemplateLibTab();
        tab.name = "\u641c\u7d22\u5217\u8868";
        tab.shuffle = false;
        tab.query = keyword;
        Fragment fragment = new NormalTemplateLibFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("template_lib_tab_key", tab);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace swaps out any earlier result fragment in the container rather than stacking a
        // new one. The transaction is not added to the back stack, so Back is handled by
        // onBackPressed through the container's visibility.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Submits the input text, or the hint when the input is blank.
     */
    public final void submitSearch() {
        String editValue = binding.searchInput.getText().toString();
        // Text that is empty or only whitespace falls back to the hint that onItemSelected sets;
        // for an input of "  " the hint is searched instead.
        if (TextUtils.isEmpty(editValue.trim())) {
            editValue = binding.searchInput.getHint().toString();
        }

        EditSearchBinding editSearchBinding = this.binding;
        // getSearchParams may return a fresh Label, so the updated value is bound again to keep it
        // for focusSearchInput.
        Label searchParams = getSearchParams();
        searchParams.text = editValue;
        editSearchBinding.setSearchData(searchParams);

        setSearchText(editValue);
        showSearchResult(editValue);
    }

    @Override
    public void onItemSelected(String text) {
        EditText editText = binding.searchInput;
        editText.setHint(text);
    }


    @Override
    public void onBackPressed() {
        // A visible container means a result is showing, so Back returns to the home state and
        // restores the last text instead of closing the screen.
        if (ViewBindingAdapters.isVisible(binding.container)) {
            showSearchHome();
            focusSearchInput();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the search data bound to the UI, or a new one.
     */
    public final Label getSearchParams() {
        // A new, unbound Label is returned when the binding or its search data is null, so changes
        // to it are lost unless they are bound again.
        return (Label) Optional.ofNullable(binding).map(ResultExtractor.searchData).orElse(new Label());
    }
}
