package com.renbelor.aicamera;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.log.DebugLog;
import app.preview.PreviewFragment;

/**
 * Base of the app's activities: system bars, toasts, dialogs and fragments in a container.
 */
public class AppBaseActivity extends AppCompatActivity {
    public static final int DEFAULT_CONTAINER_ID = 0;

    /**
     * The loading dialog (layout app_fragment_dailog), built on first use and reused.
     */
    public PreviewFragment loadingDialog;
    public Toast toast;

    /**
     * Hides the status and navigation bars; a swipe shows them for a moment.
     */
    public void applyFullScreen() {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * Light status bar icons, for dark screens.
     */
    public void clearLightStatusBar() {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }

    /**
     * Dark status bar icons, for light screens.
     */
    public void setLightStatusBar() {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    public void showToast(String message) {
        // Cancels the previous toast so a new message replaces it rather than queuing behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shown with the support FragmentManager, tagged with the dialog's simple class name.
     */
    public void showDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public void hideDialog(DialogFragment dialog) {
        dialog.dismiss();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new PreviewFragment();
        }
        showDialog(loadingDialog);
    }

    /**
     * Does nothing when the loading dialog is not showing.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Adds the fragment to the container, or shows it again if it is already added.
     */
    public void showFragment(Fragment fragment, int containerId) {
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        }
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * A null fragment is ignored. Activities call this from onDestroy, after super.onDestroy() has
     * torn down the FragmentManager; commitAllowingStateLoss then drops the removal instead of
     * throwing.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            DebugLog.log("AppBaseActivity", "life_cycle-hideFragmentWithId", fragment.getClass().getSimpleName());
        }
    }
}
