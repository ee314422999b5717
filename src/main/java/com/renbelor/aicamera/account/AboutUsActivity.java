/*
 * Shows the about screen. The title is built from the app name and the installed version name. The
 * icon and five layout views each get an AboutUsClickListener, and the instances differ only by
 * their integer index, 0 to 5.
 */
package com.renbelor.aicamera.account;

import android.os.Bundle;

import com.renbelor.aicamera.AppBaseActivity;
import com.umeng.umzid.R;

import app.databinding.ConstraintPanelBinding;

import info.AppInfo;

import account.listeners.AboutUsClickListener;

public class AboutUsActivity extends AppBaseActivity {

    public ConstraintPanelBinding binding;

    /**
     * Both fields are public, so code outside the class can read and change them; onCreate resets
     * clickCount to 0 and never sets lastClickTime.
     */
    public long lastClickTime;
    public int clickCount;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConstraintPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageIcon.setOnClickListener(new AboutUsClickListener(this, DEFAULT_VALUE));
        String vName = AppInfo.getVersionName(this);
        // The title is the app name, a space, then V directly followed by the version name from
        // AppInfo.
        binding.textTitle.setText(String.format("%s V%s", getString(R.string.app_name), vName));
        clickCount = DEFAULT_VALUE;
        binding.layoutBottom.setOnClickListener(new AboutUsClickListener(this, 1));
        binding.layoutMiddle.setOnClickListener(new AboutUsClickListener(this, 2));
        binding.layoutSide.setOnClickListener(new AboutUsClickListener(this, 3));
        binding.imagePhoto.setOnClickListener(new AboutUsClickListener(this, 4));
        binding.layoutTop.setOnClickListener(new AboutUsClickListener(this, 5));
    }

}
