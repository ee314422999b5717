/*
 * Hosts the account settings screen. Seven views get AccountSettingClickListener instances told
 * apart only by an index from 0 to 6. logout() posts a LoginOutEvent on the default EventBus,
 * opens PhoneLoginActivity and closes this screen.
 */
package com.renbelor.aicamera.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.login.PhoneLoginActivity;

import app.databinding.ActivityCollageBinding;

import login.LoginOutEvent;

import loginmodel.GuideViewModel;

import account.listeners.AccountSettingClickListener;

public class AccountSettingActivity extends AppBaseActivity {

    public ActivityCollageBinding binding;
    public GuideViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCollageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ViewModelProvider scoped to this activity hands back the same GuideViewModel after a
        // configuration change instead of building a new one.
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        // The index is the only difference between the seven handlers, so reordering these numbers
        // changes which view triggers which action.
        binding.imageView.setOnClickListener(new AccountSettingClickListener(this, DEFAULT_VALUE));
        binding.textView.setOnClickListener(new AccountSettingClickListener(this, 1));
        binding.fifthLayout.setOnClickListener(new AccountSettingClickListener(this, 2));
        binding.thirdLayout.setOnClickListener(new AccountSettingClickListener(this, 3));
        binding.fourthLayout.setOnClickListener(new AccountSettingClickListener(this, 4));
        binding.secondLayout.setOnClickListener(new AccountSettingClickListener(this, 5));
        binding.firstLayout.setOnClickListener(new AccountSettingClickListener(this, 6));
    }

    /**
     * A LoginOutEvent is posted and passed on before the login screen opens. finish() then drops
     * this screen, so Back from the login screen does not return here.
     */
    public final void logout() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginOutEvent());
        startActivity(new Intent(this, PhoneLoginActivity.class));
        finish();
    }

}
