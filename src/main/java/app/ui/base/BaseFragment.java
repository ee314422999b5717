/*
 * Fragment base that reports attach and detach to an ActivityHost listener using getRequestCode,
 * dismisses a held preview dialog, removes child fragments and shows one toast at a time. The
 * listener, presenter and toast fields are public and set from outside. Every helper that reads
 * listener or presenter checks it for null first, so an unset field turns the call into a no-op.
 * Subclasses identify themselves by overriding getRequestCode.
 */
package app.ui.base;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbelor.aicamera.AppBaseActivity;

import app.dispatch.ActionConsumer;
import app.dispatch.FragmentManagerConsumer;
import app.dispatch.TemplateItemMapper;
import app.preview.PreviewFragment;

import gesture.ActivityHost;

import java.util.Optional;

@SuppressWarnings("WeakerAccess")
public abstract class BaseFragment extends Fragment {

    public static final int DEFAULT_TYPE;

    public ActivityHost listener;
    public PreviewFragment presenter;
    public Toast toast;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Does nothing until presenter has been set; otherwise the dialog is dismissed through
     * dispatchAction.
     */
    public void reportPending() {
        if (presenter != null) {
            dispatchAction(presenter);
        }
    }

    /**
     * A null host yields an empty Optional and is skipped; otherwise FINISH_FRAGMENT calls
     * dismiss() on it.
     */
    public void dispatchAction(final DialogFragment host) {
        Optional.ofNullable(host).ifPresent(ViewActionConsumer.FINISH_FRAGMENT);
    }

    /**
     * getChildFragmentManager throws IllegalStateException when the fragment is not attached.
     * Optional.map turns a null result from the mapper into an empty Optional, so the consumer
     * runs only when the mapper finds something for resId.
     */
    public void removeChildFragment(final int resId) {
        final FragmentManager chMgr = getChildFragmentManager();
        Optional.of(chMgr).map(new TemplateItemMapper(resId, 3))
                .ifPresent(new FragmentManagerConsumer(chMgr, 1));
    }

    /**
     * The ActionConsumer is bound to this fragment and runs only when fr is non-null.
     */
    public void attachFragment(final DialogFragment fr) {
        Optional.ofNullable(fr).ifPresent(new ActionConsumer(this));
    }

    /**
     * Base code is -1; subclasses override it so the attach and detach reports tell fragments
     * apart.
     */
    public int getRequestCode() {
        return -1;
    }

    /**
     * The previous toast is cancelled first, so rapid calls replace the message instead of
     * queueing several.
     */
    public void showToast(final String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (listener != null) {
            // Reported only after super.onAttach, so the fragment is attached when the host hears
            // of it.
            listener.setFirstItem(getRequestCode());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener.setLastItem(getRequestCode());
        }
    }

    /**
     * Returns null when listener is unset or its getActivity gives null; a non-AppBaseActivity
     * activity makes the cast throw ClassCastException.
     */
    public AppBaseActivity requireAppActivity() {
        return (AppBaseActivity) Optional.ofNullable(listener)
                .map(ActivityHost::getActivity)
                .orElse(null);
    }

}
