/*
 * Shows the details of one library template and hands it to the camera screen. onCreate sets up
 * two view models, an initial MediaInfo, click listeners by code and a horizontal item list.
 * initViews then shows a loading GIF and calls loadTemplateDetail with the template id from the
 * intent. That request runs on the IO scheduler, feeds a MutableOutcomeLiveData, and is mapped
 * through TemplateDetailMapper to a TemplateDetailListener. useTemplate reads the bound MediaInfo
 * and subclasses may replace it.
 */
package com.renbelor.aicamera.template;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.main.MainCameraActivity;

import app.analytics.AnalyticsTracker;

import app.api.ApiManager;

import app.camera.flow.ConsumerDispatcher;

import common.TemplateDetailMapper;

import app.databinding.FragmentTemplateBinding;

import app.media.MediaInfo;

import app.model2.UserRecord;

import app.network.api.ResultCallback;
import app.network.api.TemplateLibFiltrateRequest;

import app.screen.ViewBindingAdapters;

import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;

import app.template.click.DetailClickListener;
import app.template.click.TemplateAnimationListener;
import app.template.click.TemplateDetailListener;

import app.template.filter.ItemAdapter;
import app.template.filter.TemplateAdapter;

import app.template.library.TemplateCheckListener;

import template.viewmodel.RequestViewModel;
import template.viewmodel.TemplateDetailViewModel;

import api.ApiParameterList;
import api.RequestParams;

import app.launch.LaunchArguments;
import app.launch.TemplateFilter;

import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AIMCTemplateDetailActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public FragmentTemplateBinding binding;

    public TemplateDetailViewModel detailViewModel;

    public RequestViewModel libraryViewModel;

    public ItemAdapter templateAdapter;

    public TemplateAdapter filterAdapter;

    /**
     * While borderLayout is visible, Back plays its slide-out animation and
     * TemplateAnimationListener handles the end; only otherwise does the default back handling
     * run.
     */
    @Override
    public void onBackPressed() {
        if (binding.borderLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fragment_slide_bottom_out);
            animation.setAnimationListener(new TemplateAnimationListener(this));
            binding.borderLayout.startAnimation(animation);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.app_activity_template_deteil, null, false);
        setContentView(binding.getRoot());
        libraryViewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        detailViewModel = new ViewModelProvider(this).get(TemplateDetailViewModel.class);
        // Starts the binding with a placeholder MediaInfo whose frameRate is 2, before any detail
        // has loaded.
        MediaInfo item = new MediaInfo();
        item.frameRate = 2;
        binding.setItem(item);
        binding.leftIcon.setOnClickListener(new DetailClickListener(this, 0));
        binding.rightIcon.setOnClickListener(new DetailClickListener(this, 1));
        binding.includedLayout.actionButton.setOnClickListener(new DetailClickListener(this, 2));
        binding.subtitleText.setOnClickListener(new DetailClickListener(this, 3));
        binding.checkBox.setOnCheckedChangeListener(new TemplateCheckListener(this));
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the divider below uses the same
        // value.
        binding.listView.setLayoutManager(
                new LinearLayoutManager(this, 0, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 0);
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.list_divider_bg);
        // The divider drawable is passed on only when the resource resolves to a non-null
        // drawable.
        Optional.ofNullable(drawable).ifPresent(new ConsumerDispatcher(this, itemDecoration));
        ItemAdapter adapter = new ItemAdapter(this);
        templateAdapter = adapter;
        // primaryAdapter and adapter are the same object, so all three listeners land on
        // templateAdapter.
        ItemAdapter primaryAdapter = adapter;
        primaryAdapter.longClickListener = new TemplateDetailListener(this, 1);
        adapter.secondaryClickListener = new TemplateDetailListener(this, 2);
        adapter.primaryClickListener = new TemplateDetailListener(this, 3);
        binding.listView.setAdapter(adapter);
        binding.actionView.setOnClickListener(new DetailClickListener(this, 4));
        binding.container.setOnClickListener(new DetailClickListener(this, 5));
        // Runs last so the binding, both view models and the adapters exist when loading starts.
        initViews();
        AnalyticsTracker.getInstance().reportEvent("click_template_libs_item");
    }

    public final void initViews() {
        // Hides the content and shows the GIF as a loading state; the detail result is expected to
        // switch them back.
        ViewBindingAdapters.setVisible(binding.scrollView, false);
        ViewBindingAdapters.setVisible(binding.gifView, true);
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.raw.template_animation);
            binding.gifView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        // A missing intent or a mapper yielding nothing gives -1, which is still sent as
        // template_id.
        long templateId = (Long) Optional.ofNullable(intent)
                .map(ResultExtractor.templateDetailId)
                .orElse(-1L);
        loadTemplateDetail(templateId);
    }

    /**
     * Each call builds a new live data and adds a new lifecycle-bound observer. Success and error
     * both go into that live data through ResultCallback codes 17 and 18, and the mapped result
     * reaches TemplateDetailListener code 0 on the main thread.
     */
    public final void loadTemplateDetail(long value) {
        RequestViewModel viewModel = libraryViewModel;
        TemplateLibFiltrateRequest repository = viewModel.repository;
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        ApiParameterList params = new ApiParameterList();
        params.addParameter("template_id", value);
        RequestParams request = repository.buildRequest(params, null);
        ApiManager.getInstance().getTemplateApi().getDetail(request.bodyParts, request.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(liveData, 17), new ResultCallback(liveData, 18));
        Transformations.map(liveData, new TemplateDetailMapper(viewModel))
                .observe(this, new TemplateDetailListener(this, 0));
    }

    /**
     * The list holds the template id first, then each group id. For example, groups with ids 7 and
     * 9 and a startTime of 42 give [42, 7, 9]; with null groups it is just [42].
     */
    public void useTemplate() {
        MediaInfo libraryItem = binding.mItem;
        List<UserRecord> faceModels = libraryItem.groups;
        List<Long> ids = new ArrayList<>();
        if (faceModels != null) {
            for (UserRecord model : faceModels) {
                ids.add(model.id);
            }
        }
        ids.add(0, libraryItem.startTime);
        LaunchArguments arguments = new LaunchArguments();
        // Mode 4, together with the filter and tag ids, goes to MainCameraActivity.newIntent as
        // the launch arguments.
        arguments.mode = 4;
        TemplateFilter templateInfo = new TemplateFilter();
        templateInfo.templateId = libraryItem.startTime;
        templateInfo.type = libraryItem.bitRate;
        arguments.filter = templateInfo;
        arguments.tagIds = ids;
        Intent intent = MainCameraActivity.newIntent(this, arguments);
        startActivity(intent);
        AnalyticsTracker.getInstance().reportPageView("use_template",
                "模板库使用");
    }

    /**
     * Applies ItemMapper.ITEM_IMAGE_MAPPER to the binding, falling back to a new MediaInfo when
     * the binding or the mapped value is null.
     */
    public MediaInfo getTemplateInfo() {
        return (MediaInfo) Optional.ofNullable(binding)
                .map(ItemMapper.ITEM_IMAGE_MAPPER)
                .orElse(new MediaInfo());
    }
}
