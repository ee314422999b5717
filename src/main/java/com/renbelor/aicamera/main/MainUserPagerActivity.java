/*
 * Shows the user page fragment in the shared main layout, styled with the mine label selected and
 * with the pager, guide and all three tabs hidden. The fragment is created in onCreate with a
 * CallbackDispatcher bound to this activity, and removed in onDestroy. onResume finishes the
 * activity whenever no session id is stored.
 */
package com.renbelor.aicamera.main;

import android.os.Bundle;
import android.text.TextUtils;

import app.databinding.MainActivityBinding;
import app.camera.flow.UserPagerFragment;
import app.callback2.CallbackDispatcher;
import app.log.DebugLog;
import storage.TokenStore;
import app.screen.ViewBindingAdapters;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;

/**
 * @desc 主界面
 */
public class MainUserPagerActivity extends AppBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public MainActivityBinding binding;
    public UserPagerFragment userFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Fields start null on each new instance, so onCreate always builds the fragment here.
        if (userFragment == null) {
            userFragment = new UserPagerFragment();
            userFragment.listener = new CallbackDispatcher(this);
        }
        showFragment(userFragment, R.id.gif_frame_layout);
        ViewBindingAdapters.setDisplayed(binding.quickTakeView, true);
        ViewBindingAdapters.setDisplayed(binding.templateView, false);
        binding.rootLayout.setBackgroundResource(R.color.mine_page_bg);
        binding.cameraText.setTextColor(getColor(R.color.viewfinder_text));
        binding.mineText.setTextColor(getColor(R.color.viewfinder_tab_selected));
        // Hiding the pager, guide layout and tabs leaves only the fragment container and labels of
        // the shared layout.
        ViewBindingAdapters.setVisible(binding.viewPager2, false);
        ViewBindingAdapters.setVisible(binding.guideLayout, false);
        ViewBindingAdapters.setVisible(binding.templateTab, false);
        ViewBindingAdapters.setVisible(binding.quickTakeTab, false);
        ViewBindingAdapters.setVisible(binding.myTab, false);
        DebugLog.log("MainCameraActivity", "life_cycle", "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        String uid = TokenStore.getSessionId();
        // Checked on every resume, so a session cleared elsewhere closes this page once it returns
        // to the foreground. An empty or null id both count as no session.
        if (TextUtils.isEmpty(uid)) finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.log("MainCameraActivity", "onDestroy");
        removeFragment(userFragment);
    }
}
