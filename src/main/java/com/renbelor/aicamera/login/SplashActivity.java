/*
 * Shows a full-screen launch layout, then decides where the user goes. onCreate posts a
 * DispatchTask to the main handler with a 200 ms delay. checkLoginState routes by stored session
 * id: with none, it opens the main camera or the tips screen; otherwise it has GuideViewModel
 * check the token and leaves the result to SplashCallback.
 */
package com.renbelor.aicamera.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.tips.AppTipsActivity;

import app.databinding.ThreeImageBaseBinding;
import app.callbacks.SplashCallback;
import app.camera2.CameraViewModel;
import app.util2.CommonUtils;
import app.callback2.DispatchTask;
import loginmodel.GuideViewModel;
import storage.TokenStore;
import util.MainHandler;

public class SplashActivity extends AppBaseActivity {
    public static final int DEFAULT_CODE = 0;
    public GuideViewModel viewModel;
    public CameraViewModel configViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView();
        applyFullScreen();
        setContentView(ThreeImageBaseBinding.inflate(getLayoutInflater()).getRoot());
        configViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        final DispatchTask task = new DispatchTask(this);

        MainHandler.postDelayed(task, 200L);
    }

    /**
     * With no token, shouldShowAppTips returning true leads to the main camera and false leads to
     * the tips screen.
     */
    public final void checkLoginState() {
        String token = TokenStore.getSessionId();
        if (TextUtils.isEmpty(token)) {
            if (CommonUtils.shouldShowAppTips()) {
                openMainCamera();
                return;
            }
            openTipsScreen();
            return;
        }

        viewModel.checkToken(token)
                .observe(this, new SplashCallback(this, 3));
    }

    /**
     * finish removes the splash so Back does not return to it.
     */
    public final void openTipsScreen() {
        startActivity(new Intent(this, AppTipsActivity.class));
        finish();
    }

    /**
     * Also finishes so the splash is not left on the back stack.
     */
    public final void openMainCamera() {
        startActivity(new Intent(this, MainCameraActivity.class));
        finish();
    }
}
