package com.renbelor.aicamera;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.api.ApiManager;
import prefs.PreferenceStore;

import java.lang.ref.WeakReference;

/**
 * Sets up what the app reads globally before any screen starts.
 */
public class AICameraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // All aimc_sp_* keys (session, user, tips flags) live in this one file.
        PreferenceStore.preferences = getSharedPreferences("aimc_sp", MODE_PRIVATE);
        // Reads the saved base URL (aimc_sp_base_url) from the preferences above.
        ApiManager.getInstance().init(this);
        // The analytics reports (Umeng events) go out with the application's context.
        AnalyticsTracker.getInstance().contextRef = new WeakReference<>(this);
    }
}
