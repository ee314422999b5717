/*
 * Shows one custom template and lets the user delete it. onCreate binds a FilterOption to the
 * layout, wires three clickable views to TemplateClickListener codes 0 to 2, and, when the intent
 * carries CustomTemplateData, loads its cover and copies its id into the bound filter. The delete
 * flow is a dialog from showDeleteDialog whose buttons go to DialogActionListener codes 2 and 3.
 * fetchCustomTemplate asks the view model to remove that id, with TemplateResultHandler handling
 * the outcome.
 */
package com.renbelor.aicamera.template;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;
import com.bumptech.glide.Glide;

import app.databinding.AbstractFilterBinding;

import app.list.TemplateViewModel;

import app.media.FilterOption;

import app.model3.FaceRecord;

import app.screen.scan.ResultMapper;

import app.template.click.DialogActionListener;
import app.template.click.TemplateClickListener;
import app.template.click.TemplateResultHandler;

import entity.CustomTemplateData;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Optional;

public class AIMCTemplateCustomDetailActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public AbstractFilterBinding binding;

    public TemplateViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.app_activity_template_custom_detail, null, false);
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
        // binding must be assigned before this call, because getCustomTemplate reads through it;
        // on a fresh binding the mapper can yield nothing, giving a new FilterOption.
        binding.setFilter(getCustomTemplate());
        binding.thumbnail.setOnClickListener(new TemplateClickListener(this, 0));
        binding.filterOne.setOnClickListener(new TemplateClickListener(this, 1));
        binding.filterLabel.setOnClickListener(new TemplateClickListener(this, 2));
        Intent intent = getIntent();
        CustomTemplateData customTemplateData =
                (CustomTemplateData) intent.getSerializableExtra("key_custom_template_data");
        // Without the extra, the screen keeps the filter bound above and no cover is loaded.
        if (customTemplateData != null) {
            Glide.with(this).asBitmap()
                    .load(customTemplateData.coverUrl)
                    .into(binding.filterTwo);
            // Reads the filter back through the binding, sets the id, and binds it again so the
            // layout sees the change.
            FilterOption data = getCustomTemplate();
            data.id = customTemplateData.id;
            binding.setFilter(data);
        }
    }

    /**
     * Applies ResultMapper.FILTER_BINDING_FILTER to the binding; a null binding or a null mapped
     * result gives a new empty FilterOption, so callers never get null. orElse builds that
     * fallback on every call, even when it is not used.
     */
    public final FilterOption getCustomTemplate() {
        return (FilterOption) Optional.ofNullable(binding)
                .map(ResultMapper.FILTER_BINDING_FILTER)
                .orElse(new FilterOption());
    }

    /**
     * Sends a one-element id list to removeTemplates and observes the returned LiveData for the
     * lifetime of this activity.
     */
    public final void fetchCustomTemplate() {
        long id = getCustomTemplate().id;
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(id);
        viewModel.removeTemplates(ids).observe(this, new TemplateResultHandler(this, 0));
    }

    public final void showDeleteDialog() {
        FaceRecord faceRecord = new FaceRecord();
        faceRecord.name = getString(R.string.template_custom_delete_content);
        faceRecord.label = getString(R.string.template_custom_delete_cancel);
        faceRecord.uri = getString(R.string.template_custom_delete_certain);
        // The strings are placed in FaceRecord fields that DialogBuilder.create consumes, together
        // with size 2.
        faceRecord.size = 2;
        DialogBuilder builder = DialogBuilder.create(faceRecord);
        builder.confirmListener = new DialogActionListener(this, builder, 2);
        builder.cancelListener = new DialogActionListener(this, builder, 3);
        showDialog(builder);
    }
}
