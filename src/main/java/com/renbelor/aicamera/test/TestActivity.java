/*
 * Builds a settings form from a ConfigState filled with the device id, the stored user name, the
 * current API base URL and a version label. The buttons are wired to TestClickListener instances
 * that share this activity and differ only by their index, from 0 to 4.
 */
package com.renbelor.aicamera.test;

import android.os.Bundle;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;

import app.api.ApiConfig;
import app.config.ConfigState;
import app.databinding.DialogFormBinding;
import app.callbacks2.PrefsClickListener;
import prefs.PreferenceStore;
import app.test.DebugToggleListener;
import app.test.TestClickListener;
import app.viewmodel.EditorViewModel;
import info.AppInfo;

public class TestActivity extends AppBaseActivity {
    public DialogFormBinding binding;
    public EditorViewModel viewModel;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(EditorViewModel.class);
        // Reads the Android device id from the system settings; it is shown as the config token.
        String deviceId = Settings.System.getString(getContentResolver(), "android_id");
        String userName = PreferenceStore.getString("aimc_sp_user_name");
        // Shows the API base URL currently in use, so it can be checked or edited.
        binding.inputField.setText(ApiConfig.baseUrl);
        ConfigState configState = new ConfigState();
        configState.enabled = false;
        configState.token = deviceId;
        configState.key = userName;
        // The version name and the fixed suffix are joined with a hyphen. For example, the version
        // "x" gives "x-" followed by the suffix.
        configState.region = String.format("%s-%s", AppInfo.getVersionName(this), "2022-08-09-16:57");
        configState.verbose = true;
        binding.setModel(configState);
        binding.cancelButton.setOnClickListener(new TestClickListener(this,0));
        // The checkbox and the edit button use shared listener instances rather than ones tied to
        // this activity.
        binding.checkBox.setOnCheckedChangeListener(DebugToggleListener.INSTANCE);
        binding.deleteButton.setOnClickListener(new TestClickListener(this,1));
        binding.saveButton.setOnClickListener(new TestClickListener(this,2));
        binding.shareButton.setOnClickListener(new TestClickListener(this,3));
        binding.editButton.setOnClickListener(PrefsClickListener.clearPrefsInstance);
        binding.confirmButton.setOnClickListener(new TestClickListener(this,4));
    }

}
