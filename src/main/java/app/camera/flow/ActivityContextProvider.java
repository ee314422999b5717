package app.camera.flow;

import android.content.Context;

import com.renbelor.aicamera.AppBaseActivity;

import java.util.Optional;

import app.camera.ui.MainFragment;
import app.camera2.PreviewAnalyzer;
import app.guide.GuideState;

/**
 * The preview analyzer's listener: gives it the fragment's activity and context, and passes each
 * guide frame to the navigation bar's scan state (ConsumerDispatcher kind 3).
 */
public final class ActivityContextProvider implements PreviewAnalyzer.Listener {
    public final QuickTakeFragment host;

    public ActivityContextProvider(QuickTakeFragment host) {
        this.host = host;
    }

    @Override
    public AppBaseActivity getActivity() {
        return (AppBaseActivity) host.getActivity();
    }

    @Override
    public Context getContext() {
        return host.getContext();
    }

    @Override
    public void onFrame(GuideState state) {
        MainFragment navigationBar = host.navigationBarFragment;
        if (navigationBar != null) {
            Optional.ofNullable(navigationBar.getScanState()).ifPresent(new ConsumerDispatcher(navigationBar, state));
        }
    }
}
