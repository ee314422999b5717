/*
 * Shows the account-deletion notice in a WebViewFragment whose page path depends on the system
 * night mode. It also runs a ten-tick countdown whose values go to
 * DeleteAccountTipsCountdownObserver on the main thread. The subtitle view has a click listener
 * but starts disabled, and onCreate itself never enables it again.
 */
package com.renbelor.aicamera.account;

import android.app.UiModeManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renbelor.aicamera.AppBaseActivity;
import com.umeng.umzid.R;

import app.databinding.FragmentBaseBinding;

import java.util.concurrent.TimeUnit;

import account.listeners.DeleteAccountTipsClickListener;
import account.listeners.DeleteAccountTipsCountdownObserver;

import io.reactivex.rxjava3.core.Observable;

import app.camera.flow.WebViewFragment;

public class DeleteAccountTipsActivity extends AppBaseActivity {

    public FragmentBaseBinding binding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageView.setOnClickListener(new DeleteAccountTipsClickListener(this, DEFAULT_VALUE));
        binding.subtitleView.setOnClickListener(new DeleteAccountTipsClickListener(this, 1));
        binding.subtitleView.setEnabled(false);
        binding.titleView.setOnClickListener(new DeleteAccountTipsClickListener(this, 2));
        UiModeManager manager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        int nightMode = manager.getNightMode();
        String url;
        // 2 is UiModeManager.MODE_NIGHT_YES; every other mode, including auto, gets the day page.
        if (nightMode == 2) {
            url = "aipaiapp/v1.4/Logoff/night/";
        } else {
            url = "aipaiapp/v1.4/Logoff/day/";
        }
        WebViewFragment fragment = WebViewFragment.newInstance(url, 50);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace() removes whatever fragment already sits in R.id.fragmentView, so a recreated
        // activity ends up with one web fragment there instead of two.
        transaction.replace(R.id.fragmentView, fragment);
        transaction.commit();
        // interval(0, 1, SECONDS) emits 0 at once and then one value per second; take(10) stops
        // after 0 to 9, so the last tick lands about nine seconds in and onComplete follows.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).
                take(10L).
                subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).
                observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new DeleteAccountTipsCountdownObserver(this));
    }

}
