/*
 * Collects a nickname of up to 10 characters and a boy or girl choice, then saves them as the
 * profile. updateSubmitState enables titleView and rootLayout only when both are filled in, and
 * the text watcher and checked-change listener are attached for later edits. submit shows the
 * loading view and sends the values through TemplateViewModel.updateProfile, whose result goes to
 * InitAccountCallback.
 */
package com.renbelor.aicamera.account;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.umeng.umzid.R;

import app.databinding.AbstractDialogBinding;

import app.list.TemplateViewModel;

import account.listeners.InitAccountCallback;
import account.listeners.InitAccountCheckedListener;
import account.listeners.InitAccountClickListener;
import listeners.InitAccountTextWatcher;

import app.screen.ViewBindingAdapters;

public class InitAccountActivity extends AppBaseActivity {

    public AbstractDialogBinding binding;
    public TemplateViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AbstractDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
        binding.logoView.setOnClickListener(new InitAccountClickListener(this,  DEFAULT_VALUE));
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[DEFAULT_VALUE] = new InputFilter.LengthFilter(10);
        binding.inputField.setFilters(filterArray);
        binding.inputField.addTextChangedListener(new InitAccountTextWatcher(this));
        binding.modeGroup.setOnCheckedChangeListener(new InitAccountCheckedListener(this));
        binding.rootLayout.setOnClickListener(new InitAccountClickListener(this, 1));
        // Sets the first enabled state from whatever the layout starts with, since nothing has
        // been typed or checked yet.
        updateSubmitState();
    }

    public final void submit() {
        String text = binding.inputField.getText().toString();
        int checkedId = binding.modeGroup.getCheckedRadioButtonId();
        // Boy maps to gender 1 and girl to 2; anything else, including no selection, sends 0.
        int gender = 0;
        if (checkedId == R.id.boyRadio) {
            gender = 1;
        } else if (checkedId == R.id.girlRadio) {
            gender = 2;
        }
        binding.titleView.setText(getString(2131886141));
        ViewBindingAdapters.setVisible(binding.loadingView, true);
        binding.loadingView.start();
        // Only nickname and gender are sent; the other two updateProfile arguments are null.
        this.viewModel.updateProfile(null, text, null, gender).observe(this, new InitAccountCallback(this,  DEFAULT_VALUE));
    }

    public final void updateSubmitState() {
        final String text = binding.inputField.getText().toString();
        final int checkedId = binding.modeGroup.getCheckedRadioButtonId();
        final boolean enabled;
        // For example, text "Mo" with girlRadio checked enables both views, while the same text
        // with nothing checked (-1) disables them.
        if (!TextUtils.isEmpty(text) && (checkedId == R.id.boyRadio ||
                checkedId == R.id.girlRadio)) {
            enabled = true;
        } else {
            enabled = false;
        }
        binding.titleView.setEnabled(enabled);
        binding.rootLayout.setEnabled(enabled);
        // Reads back the state just set. Enabling clears any loading state through stopLoading;
        // disabling only swaps the title text.
        if (binding.titleView.isEnabled()) {
            stopLoading();
        } else {
            binding.titleView.setText(getString(2131886142));
        }
    }

    /**
     * Restores the idle title, stops the loading animation and hides the loading view, undoing
     * what submit turned on.
     */
    public final void stopLoading() {
        binding.titleView.setText(getString(2131886140));
        binding.loadingView.stop();
        ViewBindingAdapters.setVisible(binding.loadingView, false);
    }

}
