/*
 * Runs the feedback form: a 300-character text field, a contact field, a radio group for the
 * feedback type and a three-column image grid backed by TemplateAdapter. onCreate seeds the grid
 * with one BitmapEntry, shows a loading dialog and requests feed info through the user API;
 * FeedbackCallback index 0 observes the outcome. Images arrive through imagePickerLauncher and
 * TemplateListCallback. Each submitFeedback call handles at most one image not yet uploaded, and
 * only a call that finds none left posts the form.
 */
package com.renbelor.aicamera.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.api.ApiManager;

import com.renbelor.aicamera.AppBaseActivity;

import contract.PickImageContract;

import app.databinding.RecyclerFormBinding;

import decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.list.TemplateViewModel;

import account.listeners.ActivityTaskCallback;
import account.listeners.FeedbackCallback;
import account.listeners.FeedbackClickListener;
import account.listeners.FeedbackTextWatcher;
import account.listeners.FeedbackTouchListener;
import account.listeners.ImageResizeFunction;
import account.listeners.ImageResizeTransformer;
import account.listeners.SubscribeUtils;
import account.listeners.TemplateListCallback;

import mapper.FeedbackResultMapper;

import model.BitmapEntry;

import app.util2.CommonUtils;

import app.network.api.ResponseHandler;
import app.network.api.TemplateRepository;
import app.network.api.TemplateResponseHandler;

import api.ApiParameterList;
import api.RequestParams;

import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import app.screen.DimensionUtils;

import app.template.ui.TemplateAdapter;

import app.viewmodel.EditorViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FeedbackActivity extends AppBaseActivity {

    public ActivityResultLauncher<Integer> imagePickerLauncher;
    /**
     * Single-thread executor for image resizing, created lazily by submitFeedback and shut down in
     * onDestroy.
     */
    public Executor executor;

    public RecyclerFormBinding binding;

    /**
     * Same object as the RecyclerView's adapter; submitFeedback reads its entries' times and
     * updateTime fields.
     */
    public TemplateAdapter imageAdapter;
    public TemplateViewModel viewModel;
    public EditorViewModel feedbackViewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
        feedbackViewModel = new ViewModelProvider(this).get(EditorViewModel.class);
        binding.avatarImage.setOnClickListener(new FeedbackClickListener(this, DEFAULT_VALUE));
        binding.phoneText.setOnClickListener(new FeedbackClickListener(this, 1));
        TemplateAdapter adapter = new TemplateAdapter(this);
        imageAdapter = adapter;
        // One FeedbackCallback class serves four roles told apart by index: 0 for the feed info
        // result, 1 and 2 for the adapter's click and select events, and 3 for the submit result.
        adapter.clickListener = new FeedbackCallback(this, 1);
        adapter.selectListener = new FeedbackCallback(this, 2);
        binding.recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The span count 3 must match the GridLayoutManager's three columns so the spacing fits
        // the layout; 4dp is converted to pixels for the screen density.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(DimensionUtils.dpToPx(this, 4F), 3);
        binding.recyclerView.addItemDecoration(itemDecoration);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[DEFAULT_VALUE] = new InputFilter.LengthFilter(300);
        binding.secondInput.setFilters(filterArray);
        binding.secondInput.addTextChangedListener(new FeedbackTextWatcher(this));
        binding.secondInput.setOnTouchListener(new FeedbackTouchListener(this));
        // Registered in onCreate because AndroidX requires launchers to exist before the activity
        // is STARTED.
        imagePickerLauncher = registerForActivityResult(new PickImageContract(), new TemplateListCallback(this));
        Objects.requireNonNull(viewModel);
        // The grid starts with one BitmapEntry whose times is 2, appended to any existing items
        // before anything is picked.
        ArrayList entries = new ArrayList<>();
        BitmapEntry entry = new BitmapEntry();
        entry.times = 2;
        entries.add(entry);
        TemplateAdapter currentAdapter = imageAdapter;
        if (currentAdapter != null) {
            currentAdapter.items = CommonUtils.insertAllAt(entries, 0, currentAdapter.items);
            currentAdapter.notifyDataSetChanged();
        }
        showLoadingDialog();
        TemplateRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        RequestParams request = repository.buildDefaultRequest(null);
        // In subscribe(onNext, onError), the ResponseHandler with index 0 takes a successful
        // response and index 1 the error; both write into the same liveData.
        ApiManager.getInstance().getUserApi().getFeedInfo(request.stringParts).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseHandler(liveData, 0), new ResponseHandler(liveData, 1));
        // With this activity as lifecycle owner, the result is delivered only while the screen is
        // started, and the observer is removed on destroy.
        liveData.observe(this, new FeedbackCallback(this, 0));
    }

    /**
     * Each call does one of two things. If an entry has times 1 and updateTime 0 (not uploaded yet), only the first
     * such entry is resized and transformed, and the form is not sent. Otherwise the form is
     * checked and posted.
     */
    public final void submitFeedback() {
        int index = DEFAULT_VALUE;
        int itemCount = imageAdapter.getItemCount();
        // Stays -1 when no pending image exists. For example, with entries [times 2, times 1 with
        // updateTime 17, times 1 with updateTime 0], the loop stops at position 2, so that image
        // is resized next.
        int focus = -1;
        int position = 0;
        while (position < itemCount) {
            BitmapEntry model = imageAdapter.getItem(position);
            if (model.updateTime == 0 && model.times == 1) {
                focus = position;
                break;
            }
            position++;
        }
        if (focus >= 0) {
            Bitmap bitmap = imageAdapter.getItem(focus).bitmap;
            // Created only when an image is actually resized; its single thread runs resizes one
            // after another.
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            // The bitmap is resized and then encoded by the jpg transformer on the executor
            // thread. ActivityTaskCallback gets the result on the main thread along with the
            // adapter position it came from.
            Observable.just(bitmap).
                map(ImageResizeFunction.INSTANCE).
                map(ImageResizeTransformer.jpgTransformer).
                subscribeOn(Schedulers.from(executor)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ActivityTaskCallback(this, focus));
        } else {
            String text = binding.secondInput.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // With no radio checked this returns -1, findViewById returns null for it, and the
                // form falls through to the required-fields toast.
                int checkedId = binding.genderGroup.getCheckedRadioButtonId();
                RadioButton radioButton = binding.getRoot().findViewById(checkedId);
                if (radioButton != null) {
                    // The type sent is the button's displayed text, so changing that label changes
                    // the value the server receives.
                    String type = radioButton.getText().toString();
                    // Collects every non-zero updateTime (uploaded image id) in adapter order. For example, [0, 17, 0,
                    // 42] sends img_ids [17, 42].
                    List<Long> idArray = new ArrayList<>();
                    while (index < imageAdapter.getItemCount()) {
                        long timeMillis =  imageAdapter.getItem(index).updateTime;
                        if (timeMillis != 0) {
                            idArray.add(timeMillis);
                        }
                        index++;
                    }
                    // firstInput is not checked, so an empty value is still sent as information.
                    final String phone = binding.firstInput.getText().toString();
                    TemplateRepository repository = viewModel.repository;
                    Objects.requireNonNull(repository);
                    MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
                    ApiParameterList params = new ApiParameterList();
                    params.addParameter("text", text);
                    params.addParameter("type", type);
                    params.addParameter("information", phone);
                    params.addParameter("img_ids", idArray);
                    RequestParams request = repository.buildRequest(params, null);
                    SubscribeUtils.subscribeWithError(liveData, 5,
                            ApiManager.getInstance().getUserApi().submitFeedback(request.bodyParts, request.stringParts)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                            new TemplateResponseHandler(repository, liveData, 3));
                    Transformations.map(liveData, FeedbackResultMapper.INSTANCE).observe(this, new FeedbackCallback(this, 3));
                    // Returns so that a sent form does not also show the toast below.
                    return;
                }
            }
            // Reached when the text is empty or no type is selected.
            showToast("请注意必填项");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the resize thread so it does not outlive the activity, and clears the field
        // so a later call would create a fresh executor.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
            executor = null;
        }
    }

}
