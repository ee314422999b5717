/*
 * Runs one of twelve teardown or UI-reset actions on an untyped argument, selected by the actionId
 * fixed at construction. The static instances give each id a name for use with Optional.ifPresent.
 * Each case casts the argument to its own type, so a mismatched object throws ClassCastException.
 * Ids 1 and 5 both release the main fragment's binding. Case 9 reads a key from a Bundle and
 * removes that entry from the map held by the OverlayDataStore singleton, so it changes state
 * shared with whatever else reads that store.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.camera2.PreviewAnalyzer;
import app.databinding.AbstractCameraControlsBinding;
import app.databinding.ActivityEditBinding;
import app.photo.ImageConverter;
import app.photo.PhotoSaver;
import app.screen.ViewBindingAdapters;
import app.ui.ScanOverlayFragment;
import app.ui.home.HomeFragment;

import guide.GuidePopup;

import app.store.OverlayDataStore;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Shared consumer; {@link #actionId} selects which action is run on the argument.
 */
public final class ViewCleanupConsumer implements Consumer {

    /**
     * Each constant's number selects a case in accept, and any id above 10 reaches the default
     * branch.
     */
    public static final ViewCleanupConsumer FINISH_ACTIVITY = new ViewCleanupConsumer(0);
    public static final ViewCleanupConsumer RELEASE_MAIN_BINDING = new ViewCleanupConsumer(1);
    public static final ViewCleanupConsumer RELEASE_SESSION = new ViewCleanupConsumer(2);
    public static final ViewCleanupConsumer LOAD_LAST_THUMBNAIL = new ViewCleanupConsumer(3);
    public static final ViewCleanupConsumer STOP_FACE_TRACKER = new ViewCleanupConsumer(4);
    public static final ViewCleanupConsumer RELEASE_MAIN_BINDING_AGAIN = new ViewCleanupConsumer(5);
    public static final ViewCleanupConsumer TOGGLE_CONTROL_BUTTONS = new ViewCleanupConsumer(6);
    public static final ViewCleanupConsumer RESET_EDIT_BUTTONS = new ViewCleanupConsumer(7);
    public static final ViewCleanupConsumer CLOSE_GUIDE_NEXT = new ViewCleanupConsumer(8);
    public static final ViewCleanupConsumer REMOVE_OVERLAY_DATA = new ViewCleanupConsumer(9);
    public static final ViewCleanupConsumer NOTIFY_GUIDE_NEXT = new ViewCleanupConsumer(10);
    public static final ViewCleanupConsumer RESET_IMAGE_CONVERTER = new ViewCleanupConsumer(11);

    public final int actionId;

    public ViewCleanupConsumer(int id) {
        this.actionId = id;
    }

    @Override
    public void accept(Object target) {
        switch (actionId) {
            case 0:
                final FragmentActivity activity = (FragmentActivity) target;
                activity.finish();
                break;
            case 1:
                final MainFragment mainFrag1 = (MainFragment) target;
                mainFrag1.releaseBinding();
                break;
            case 2:
                final PhotoSaver photoSaver = (PhotoSaver) target;
                // Releasing and then nulling the session means a second call skips it rather than
                // releasing it twice.
                if (photoSaver.session != null) {
                    photoSaver.session.release();
                    photoSaver.session = null;
                }
                break;
            case 3:
                final MainActionBarFragment _fr = (MainActionBarFragment)target;
                _fr.loadLastThumbnail();
                break;
            case 4:
                PreviewAnalyzer analyzer = (PreviewAnalyzer) target;
                PreviewAnalyzer.FaceTracker tracker = analyzer.faceTracker;
                // Without a face tracker the case does nothing.
                if (tracker != null) {
                    tracker.stopDetect();
                    tracker.running = true;
                }
                break;
            case 5:
                MainFragment mf = (MainFragment) target;
                mf.releaseBinding();
                break;
            case 6:
                AbstractCameraControlsBinding ccb = (AbstractCameraControlsBinding) target;
                int actionBarState = MainActionBarFragment.DEFAULT_STATE;
                ViewBindingAdapters.setVisible(ccb.buttonOne, true);
                ViewBindingAdapters.setVisible(ccb.buttonThree, false);
                break;
            case 7:
                ActivityEditBinding hab = (ActivityEditBinding) target;
                int mainState = MainFragment.DEFAULT_STATE;
                // Both edit buttons end up enabled with no icon, whatever state they were in
                // before.
                hab.backButton.setEnabled(true);
                hab.backButton.setImageDrawable(null);
                hab.nextButton.setImageDrawable(null);
                hab.nextButton.setEnabled(true);
                break;
            case 8:
                Window dialogWindow = (Window) target;
                int page = HomeFragment.DEFAULT_PAGE;
                // Together with clearing the dim flag below, this leaves the content behind the
                // dialog undimmed and visible around it.
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                // 2 is FLAG_DIM_BEHIND
                dialogWindow.clearFlags(2);
                break;
            case 9:
                Bundle b12 = (Bundle) target;
                int overlayState = ScanOverlayFragment.DEFAULT_STATE;
                // If the Bundle lacks this key, key4 is null and remove is called with a null key.
                String key4 = b12.getString("key_main_overlay_data");
                Map<String, Object> overlayData = OverlayDataStore.getInstance().data;
                // The store's map can be null, and the check avoids a NullPointerException in that
                // case.
                if (overlayData != null) {
                    overlayData.remove(key4);
                }
                break;
            case 10:
                ((GuidePopup.Callback) target).onNext();
                break;
            // Covers id 11 and any other unlisted id.
            default:
                ((ImageConverter) target).reset();


        }
    }
}
