/*
 * Runs one of twelve actions on an untyped argument, chosen by the integer actionId fixed at
 * construction. The static instances name each id so callers can pass them straight to
 * Optional.ifPresent. Each case casts the argument to the type its action expects, so pairing an
 * instance with the wrong object throws ClassCastException. Ids 2 and 5 run the same release call,
 * and every id above 10, not only 11, falls through to the render-ready callback.
 */
package app.ui.base;

import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.camera2.CameraController;
import app.filter2.FilterFragment;
import app.template.dialog.ConfirmDialogFragment;

import camera.gl.CameraGLRenderer;

import dialog.DialogBuilder;

import app.detector.NcnnFaceDetector;

import guide.GuidePopup;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Shared consumer; {@link #actionId} selects which action is run on the argument.
 */
public final class ViewActionConsumer implements Consumer {

    /**
     * Each constant's number picks a switch case in accept; renumbering one changes which action
     * it runs.
     */
    public static final ViewActionConsumer FINISH_FRAGMENT = new ViewActionConsumer(0);
    public static final ViewActionConsumer CLEAR_DIALOG_BACKGROUND = new ViewActionConsumer(1);
    public static final ViewActionConsumer RELEASE_FILTER = new ViewActionConsumer(2);
    public static final ViewActionConsumer LOAD_LAST_THUMBNAIL = new ViewActionConsumer(3);
    public static final ViewActionConsumer RELEASE_MAIN_BINDING = new ViewActionConsumer(4);
    public static final ViewActionConsumer RELEASE_FILTER_AGAIN = new ViewActionConsumer(5);
    public static final ViewActionConsumer START_RETRY_THREAD = new ViewActionConsumer(6);
    public static final ViewActionConsumer RESET_ACTION_BAR_LISTENER = new ViewActionConsumer(7);
    public static final ViewActionConsumer CLOSE_GUIDE = new ViewActionConsumer(8);
    public static final ViewActionConsumer DESTROY_FACE_DETECTOR = new ViewActionConsumer(9);
    public static final ViewActionConsumer CLEAR_WINDOW_BACKGROUND = new ViewActionConsumer(10);
    public static final ViewActionConsumer NOTIFY_RENDER_READY = new ViewActionConsumer(11);

    public final int actionId;

    public ViewActionConsumer(int id) {
        this.actionId = id;
    }

    @Override
    public void accept(Object target) {
        // A null target passes the cast but fails on the first member access; case 6 fails
        // earlier, in requireNonNull, before any thread starts.
        switch (actionId) {
            case 0:
                ((DialogFragment) target).dismiss();
                break;
            case 1:
                Window windowBkg = (Window) target;
                int dialogState = DialogBuilder.DEFAULT_STATE;
                // Replaces the dialog window's default background with a transparent one, leaving
                // only the inflated layout visible.
                windowBkg.setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case 2:
                FilterFragment filterFrag = (FilterFragment) target;
                filterFrag.release();
                break;
            case 3:
                MainActionBarFragment abFrag = (MainActionBarFragment) target;
                abFrag.loadLastThumbnail();
                break;
            case 4:
                MainFragment mFrag = (MainFragment) target;
                mFrag.releaseBinding();
                break;
            case 5:
                FilterFragment fFrag = (FilterFragment) target;
                fFrag.release();
                break;
            case 6:
                CameraController westPtr = (CameraController) target;
                Objects.requireNonNull(westPtr);
                // Each call starts a new plain thread for retryTask, so repeated calls run the
                // task in parallel.
                new Thread(westPtr.retryTask).start();
                break;
            case 7:
                final MainActionBarFragment.Listener li = (MainActionBarFragment.Listener) target;
                int actionBarState = MainActionBarFragment.DEFAULT_STATE;
                li.reset();
                break;
            case 8:
                final GuidePopup.Callback callb3 = (GuidePopup.Callback) target;
                callb3.onClose();
                break;
            case 9:
                NcnnFaceDetector detec = (NcnnFaceDetector) target;
                // Destroying and then nulling faceJni makes a repeated call a no-op instead of
                // destroying the native object twice.
                if (detec.faceJni != null) {
                    detec.faceJni.destroy();
                    detec.faceJni = null;
                }
                break;
            case 10:
                Window windowBkg2 = (Window) target;
                int confirmState = ConfirmDialogFragment.DEFAULT_STATE;
                windowBkg2.setBackgroundDrawableResource(android.R.color.transparent);
                break;
            // Covers id 11 and any other id not listed above.
            default:
                CameraGLRenderer.RenderCallback rdrCall = (CameraGLRenderer.RenderCallback) target;
                rdrCall.onReady();

        }
    }
}
