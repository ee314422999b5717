/*
 * Sets up the delete-account screen. It inflates the binding, gets an activity-scoped
 * TemplateViewModel, and gives the image and title views DeleteAccountClickListener instances with
 * indices 0 and 1.
 */
package com.renbelor.aicamera.account;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;

import app.databinding.ImageTextBaseBinding;

import app.list.TemplateViewModel;

import account.listeners.DeleteAccountClickListener;

public class DeleteAccountActivity extends AppBaseActivity {

    public ImageTextBaseBinding binding;
    public TemplateViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageTextBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Public, so any code handed this activity can reach the view model.
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
        binding.imageView.setOnClickListener(new DeleteAccountClickListener(this, DEFAULT_VALUE));
        binding.titleView.setOnClickListener(new DeleteAccountClickListener(this, 1));
    }

}
