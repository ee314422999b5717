/*
 * Drives the splash screen's startup steps. The photo-package list is cached as JSON in
 * preferences, and the activity calls checkLoginState whether that request succeeds or fails. The
 * login-check result then picks the next screen through CommonUtils.shouldShowAppTips. Each
 * instance only switches on its kind and the shared activity. It creates new instances with
 * handler kinds when an Outcome arrives.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.callback2.RotationUtils;
import app.model3.FlagHolder;
import app.util2.CommonUtils;

import com.renbelor.aicamera.login.SplashActivity;

import data.result.Outcome;

import java.util.List;

import prefs.PreferenceStore;

import app.log.DebugLog;

/**
 * Behavior depends on kind. In onChanged, kind 0 routes an Outcome to kinds 1 and 2 (photo packages), and
 * any other kind routes it to kinds 4 and 5 (login check).
 */
public final class SplashCallback implements Observer, EventListener2, ErrorCallback {
    public final int kind;
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                SplashActivity splashActivity = this.activity;
                Outcome result = (Outcome) obj;

                result.onSuccess(new SplashCallback(splashActivity, 1));
                result.onError(new SplashCallback(splashActivity, 2));
                return;
            default:
                Outcome result2 = (Outcome) obj;

                result2.onSuccess(new SplashCallback(this.activity, 4));
                result2.onError(new SplashCallback(this.activity, 5));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 1 receives the package list. Every other kind receives the login-check FlagHolder.
        switch (this.kind) {
            case 1:
                SplashActivity splashActivity = this.activity;
                List packageBeans = (List) obj;
                PreferenceStore.put("aimc_sp_photo_packages", RotationUtils.toJson(packageBeans));
                splashActivity.checkLoginState();
                return;
            default:
                FlagHolder self = (FlagHolder) obj;
                // A true shouldShowAppTips opens the main camera and a false one opens the tips
                // screen, the same choice onError makes.
                if (CommonUtils.shouldShowAppTips()) {
                    this.activity.openMainCamera();
                } else {
                    this.activity.openTipsScreen();
                }
                // A false flag clears the stored login session, which is the key
                // PhoneVerifyCallback writes after a successful login. A true flag leaves the
                // session in place. Navigation has already started either way.
                if (!self.flag) {
                    PreferenceStore.put("aimc_sp_login_session", null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th, String str) {
        // Kind 2 logs a failed package request and still calls checkLoginState, so startup goes on
        // without a cached list. Any other kind means the login check failed; the code then picks
        // a screen and leaves the stored session as it is.
        switch (this.kind) {
            case 2:
                SplashActivity splashActivity = this.activity;
                DebugLog.log("SplashActivity", "getPackages", "error");
                splashActivity.checkLoginState();
                return;
            default:
                if (CommonUtils.shouldShowAppTips()) {
                    this.activity.openMainCamera();
                    return;
                } else {
                    this.activity.openTipsScreen();
                    return;
                }
        }
    }
}
