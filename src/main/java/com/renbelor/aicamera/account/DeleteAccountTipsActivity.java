package com.renbelor.aicamera.account;

import android.app.UiModeManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renbelor.aicamera.AppBaseActivity;
import com.umeng.umzid.R;

import app.databinding.FragmentBaseBinding;

import java.util.concurrent.TimeUnit;

import account.listeners.DeleteAccountTipsClickListener;
import account.listeners.DeleteAccountTipsCountdownObserver;

import vb.l_2;

import app.camera.flow.WebViewFragment;

public class DeleteAccountTipsActivity extends AppBaseActivity {

    public FragmentBaseBinding binding;

    private static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageView.setOnClickListener(new DeleteAccountTipsClickListener(this, DEFAULT_VALUE));
        binding.subtitleView.setOnClickListener(new DeleteAccountTipsClickListener(this, 1));
        // A disabled view does not deliver clicks, so the subtitle's listener stays inert until
        // the view is enabled again.
        binding.subtitleView.setEnabled(false);
        binding.titleView.setOnClickListener(new DeleteAccountTipsClickListener(this, 2));
        UiModeManager manager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        int nightMode = manager.getNightMode();
        String url;
        // UiModeManager reports 2 for MODE_NIGHT_YES. Any other mode, including auto, loads the
        // day page.
        if (nightMode == 2) {
            url = "aipaiapp/v1.4/Logoff/night/";
        } else {
            url = "aipaiapp/v1.4/Logoff/day/";
        }
        WebViewFragment fragment = WebViewFragment.newInstance(url, 50);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.f(R.id.fragmentView, fragment);
        transaction.h();
        // interval(0, 1, SECONDS) with take(10) gives ten ticks, 0 to 9: the first at once, the
        // last about nine seconds later.
        l_2.interval(0L, 1L, TimeUnit.SECONDS).
                take(10L).
                subscribeOn(ed.a_2.d).
                observeOn(wb.a_2.a()).
                subscribe(new DeleteAccountTipsCountdownObserver(this));
    }

}
