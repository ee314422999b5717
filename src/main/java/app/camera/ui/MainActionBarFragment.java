/*
 * Runs the camera action bar. onCreateView inflates the binding, builds a CameraSettings whose
 * aspect ratio may be preset from the arguments, and wires six buttons to CameraClickListener
 * kinds 0–5. The public state, callback, binding, popup and thumbnail fields are shared with the
 * listener and consumer classes, which read and write them directly. Exit goes through
 * showExitConfirm, which either shows a ConfirmDialogFragment or goes straight to
 * showSecondaryPanel. loadLastThumbnail looks up the newest camera JPEG in MediaStore and hands
 * the result to the UI thread through the thumbnail field.
 */
package app.camera.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.renbelor.aicamera.R;

import app.ui.base.BaseFragment;
import app.ui.base.ViewCleanupConsumer;
import app.bean.SelectedCount;
import app.callbacks2.OptionalConsumers;
import app.databinding.AbstractCameraControlsBinding;
import app.template.dialog.ConfirmDialogFragment;
import app.dispatch.CameraPaths;
import app.dispatch.FieldExtractor;
import guide.GuidePopup;
import app.list.SelectorFunction;
import app.dialog.ConfirmMessage;
import app.camera.preview.CameraSettings;
import refs.MethodRefs;
import tasks.ThumbnailRefreshTask;
import tasks.ThumbnailUpdateTask;
import thumbnail.Thumbnail;
import app.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Optional;

/**
 * Action bar fragment of the camera screen. Button clicks that leave this
 * class are relayed through {@link MainActionBarFragment.Listener}.
 */
public class MainActionBarFragment extends BaseFragment {

    public static final int NO_POSITION = -1;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_TAB = 0;

    /**
     * Actions relayed to the owner of this fragment.
     */
    public interface Listener {

        void setOption(CameraSettings.TimerMode option);

        void setRatio(CameraSettings.FlashMode ratio);

        void setAspect(CameraSettings.AspectRatio ratio);

        /**
         * Read each time the menu opens; a result of 1 enables the flash control in the popup.
         */
        int getMode();

        /**
         * Asked by showExitConfirm; true makes it show the confirm dialog instead of applying the
         * aspect ratio at once.
         */
        boolean hasPendingChanges();

        void reset();

        void setPreview(CameraSettings.PanelState onlySetting);

        /**
         * Called by ResultConsumer kind 0, after the binding reset, when the first button is
         * clicked.
         */
        void close();

        /**
         * Receives the fragment's current thumbnail when the thumbnail view is clicked; that value
         * is null when loadLastThumbnail found no usable image.
         */
        void onThumbnail(Thumbnail thumbnail);

    }

    /**
     * Current camera settings shown by this fragment.
     */
    public CameraSettings state;

    /**
     * The {@link Listener} used to relay interaction to the owner.
     */
    public Listener callback;

    /**
     * Generated class to bind to this fragment's view layout.
     */
    public AbstractCameraControlsBinding binding;

    /**
     * The {@link GuidePopup} shown as a drop-down menu below the menu button.
     */
    public GuidePopup popup;

    /**
     * Latest {@link Thumbnail}, handed to the listener when the thumbnail is clicked.
     */
    public Thumbnail thumbnail;

    /**
     * Shows a confirmation dialog if the listener reports pending changes,
     * otherwise updates the aspect ratio right away.
     */
    public final void showExitConfirm() {
        // A null callback counts as no pending changes.
        boolean hasChanges = callback != null && callback.hasPendingChanges();
        if (hasChanges) {
            ConfirmMessage message = new ConfirmMessage();
            // The message and both button texts are resolved from resources here, so the fragment
            // must be attached when this runs.
            message.message = getString(2131886264);
            message.negativeText = getString(2131886263);
            message.positiveText = getString(2131886262);
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_confirm_message", message);
            dialog.setArguments(bundle);
            // The positive button runs ConfirmRunnable kind 0 and the negative button kind 1; both
            // keep a reference to this dialog for dispatchAction.
            dialog.positiveCallback = new ConfirmRunnable(this, dialog, 0);
            dialog.negativeCallback = new ConfirmRunnable(this, dialog, 1);
            attachFragment(dialog);
        } else {
            showSecondaryPanel();
        }
    }

    /**
     * Loads the most recent JPEG of the camera folder as thumbnail
     * and refreshes it on the UI thread.
     */
    public void loadLastThumbnail() {
        // Needs an attached activity, both for the resolver here and for runOnUiThread at the end.
        ContentResolver resolver = getActivity().getContentResolver();
        Thumbnail source = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Log.d("Thumbnail", "getLastImageThumbnail() = " + uri.toString());
        String dcimDir = CameraPaths.dcimDir;
        Log.d("Thumbnail", "DCIM = " + dcimDir.toString());

        String[] projection = new String[]{"_id", "orientation", "datetaken"};
        // Limits rows to JPEGs whose bucket_id equals the hash code of the lower-cased camera
        // folder path, which is how MediaStore derives bucket ids.
        String selection = "mime_type='image/jpeg'AND bucket_id="
                + String.valueOf(CameraPaths.cameraDir.toLowerCase(Locale.US).hashCode());

        // The limit=1 parameter together with the newest-first sort asks for a single row: the
        // latest taken image, with _id breaking ties.
        Uri cr_uri = uri.buildUpon().appendQueryParameter("limit", "1").build();
        Cursor cursor = null;

        Thumbnail.ImageRef media;
        try {
            cursor = resolver.query(cr_uri, projection, selection, null, "datetaken DESC,_id DESC");
            // A null cursor or an empty result leaves media null, which skips all thumbnail work
            // below and ends with a null thumbnail.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                long date = cursor.getLong(2);
                // Example: a row with _id 42 gives EXTERNAL_CONTENT_URI with /42 appended.
                Uri url = ContentUris.withAppendedId(uri, id);
                media = new Thumbnail.ImageRef(id, 0, url);
            } else {
                Log.d("dyb", "cursor null");
                media = null;
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        if (media == null) {
            Log.d("dyb", "media is null");
        } else {
            DebugLog.log("Thumbnail", "getLastThumbnail-media-orientation:", 0);

            File dir = new File(CameraPaths.cameraDir);
            // mkdir only creates the folder when it is missing and its result is ignored; the
            // checks that follow decide whether to go on.
            dir.mkdir();
            if (dir.isDirectory() && dir.canWrite()) {
                // An empty folder ends the work here with a null thumbnail, even though MediaStore
                // returned a row.
                if (dir.listFiles().length == 0) {
                    Log.d("mk", "dir.listFiles().length = " + dir.listFiles().length);
                } else {
                    // ImageRef's first field holds the MediaStore _id it was built with above.
                    Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, media.dateTaken, 1, null);
                    // The URI is probed by opening it read-only; only a descriptor that opens and
                    // closes without an IOException marks it valid.
                    Uri contentUri = media.contentUri;
                    boolean isValid = false;
                    if (contentUri != null) {
                        try {
                            ParcelFileDescriptor pfd = resolver.openFileDescriptor(contentUri, "r");
                            if (pfd != null) {
                                pfd.close();
                                isValid = true;
                            } else {
                                Log.e("com.renbelor.aicamera.Util", "Fail to open URI. URI=" + contentUri);
                            }
                        } catch (IOException exception) {
                        }
                    }

                    // A thumbnail is built only when the URI opened and a bitmap was produced; any
                    // other outcome leaves source null.
                    if (isValid) {
                        Uri url = media.contentUri;
                        if (bitmap == null) {
                            Log.e("dyb_thumbnail", "Failed to create thumbnail from null bitmap");
                        } else {
                            try {
                                // The constructor may reject its inputs with
                                // IllegalArgumentException; that is logged and the thumbnail stays
                                // null.
                                source = new Thumbnail(url, bitmap, 0);
                            } catch (IllegalArgumentException illegalArgumentException) {
                                Log.e("dyb_thumbnail", "Failed to construct thumbnail", illegalArgumentException);
                            }
                        }
                    }
                }
            } else {
                Log.d("dyb", "dir error");
            }
        }
        // Stored on every path that reaches here, null included, so a failed lookup clears any
        // earlier thumbnail before the refresh task runs on the UI thread.
        thumbnail = source;
        getActivity().runOnUiThread(new ThumbnailRefreshTask(this));
    }

    /**
     * Stores the given {@link Thumbnail} and applies it on the UI thread.
     *
     * @param thumb The {@link Thumbnail} instance to apply onto the preview button.
     */
    public void updateThumbnail(Thumbnail thumb) {
        thumbnail = thumb;
        // thumb must be non-null, because its uri is read for logging before the UI task is
        // posted.
        DebugLog.log("MainActionBarFragment", "CameraTakePhotoProcess-updateThumbnail", thumb.uri);
        getActivity().runOnUiThread(new ThumbnailUpdateTask(this, thumb));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToParent false; the fragment framework adds the
        // returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.app_fragment_main_action_bar, null, false);

        CameraSettings source = new CameraSettings();

        // Arguments are optional; without them, or without a SelectedCount, CameraSettings'
        // default aspect ratio stays.
        SelectedCount callback = (SelectedCount) Optional.ofNullable(getArguments())
                .map(MethodRefs.SELECTED_COUNT).orElse(null);
        if (callback != null) {
            // Select the aspect ratio whose value matches the argument
            CameraSettings.CircularNode result = source.aspectRatio;
            // Walks at most three nodes of the aspect ratio ring from the current one and picks
            // the first whose iconRes equals the argument's count; with no match the start node is
            // kept. Example: a count that matches the second node's iconRes stops at i = 1.
            int i = 0;
            while (i < 3) {
                if (((CameraSettings.AspectRatio) result.value).iconRes == callback.count) {
                    source.aspectRatio = result;
                    break;
                }
                result = result.next;
                i++;
            }
        }

        // state is assigned before it is bound, so the layout and every click handler work on the
        // same CameraSettings instance.
        state = source;
        binding.setState(source);
        binding.buttonOne.setOnClickListener(new CameraClickListener(this, 0));
        binding.buttonTwo.setOnClickListener(new CameraClickListener(this, 1));
        binding.thumbnailLayout.setOnClickListener(new CameraClickListener(this, 2));
        binding.buttonThree.setOnClickListener(new CameraClickListener(this, 3));
        binding.buttonFour.setOnClickListener(new CameraClickListener(this, 4));
        binding.buttonFive.setOnClickListener(new CameraClickListener(this, 5));

        // The starting backgrounds follow the chosen ratio, the same rule ResultConsumer kind 2
        // applies each time the ratio changes later.
        if (state.aspectRatio.value == CameraSettings.AspectRatio.ASPECT_16_9) {
            removeButtonBackgrounds();
        } else {
            setButtonBackgrounds();
        }

        return binding.getRoot();
    }

    /**
     * Clears the button backgrounds, used for the 16:9 aspect ratio.
     */
    public final void removeButtonBackgrounds() {
        // buttonOne is left alone in both this method and setButtonBackgrounds; only buttons two
        // to five change.
        binding.buttonTwo.setBackground(null);
        binding.buttonThree.setBackground(null);
        binding.buttonFour.setBackground(null);
        binding.buttonFive.setBackground(null);
    }

    /**
     * Updates the aspect ratio setting from the current settings.
     */
    public final void showSecondaryPanel() {
        // Derives the aspect ratio value through CAMERA_ASPECT_RATIO and nestedB and passes it to
        // consumeIfPresent with code 2; a null state passes an empty Optional.
        OptionalConsumers.consumeIfPresent(this, 2,
                Optional.ofNullable(state).map(SelectorFunction.CAMERA_ASPECT_RATIO).map(FieldExtractor.nestedB));
    }

    /**
     * Sets the button backgrounds for aspect ratios other than 16:9.
     */
    public final void setButtonBackgrounds() {
        // All four buttons get the same drawable resource.
        binding.buttonTwo.setBackgroundResource(2131230821);
        binding.buttonThree.setBackgroundResource(2131230821);
        binding.buttonFour.setBackgroundResource(2131230821);
        binding.buttonFive.setBackgroundResource(2131230821);
    }

    /**
     * Applies the cleanup action to the binding, if there is one.
     */
    public void unbindViews() {
        // Does nothing while binding is still null, such as before onCreateView has run.
        Optional.ofNullable(binding).ifPresent(ViewCleanupConsumer.TOGGLE_CONTROL_BUTTONS);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
