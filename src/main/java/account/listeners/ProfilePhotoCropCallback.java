/*
 * Receives the URI picked for a profile photo and starts a square crop of it into a fixed file in
 * the app's storage. The destination directory is created first. UCrop is then launched from the
 * edit-account activity with a circular dimmed layer and a 200 by 200 maximum output.
 */
package account.listeners;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.renbelor.aicamera.account.EditAccountActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ProfilePhotoCropCallback implements ActivityResultCallback {

    public final EditAccountActivity activity;

    @Override
    public void onActivityResult(Object input) {
        Uri selectedUri = (Uri) input;
        // A null URI, as when the picker is cancelled, does nothing.
        if (selectedUri != null) {
            Context context = activity;
            // App-specific external storage is preferred; getExternalFilesDir returns null when it
            // is unavailable, so the internal files dir is used instead.
            File externalDir = context.getApplicationContext().getExternalFilesDir(null);
            String basePath;
            if (externalDir != null) {
                basePath = externalDir.getAbsolutePath();
            } else {
                basePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
            }

            StringBuilder pathBuilder = new StringBuilder(basePath);
            String separator = File.separator;
            String dirPath = pathBuilder.append(separator).append("edit_account").toString();
            // The path never changes, so each crop overwrites the previous edit_profile.jpg.
            File photoFile = new File(dirPath + separator + "edit_profile.jpg");

            String filePath = photoFile.getAbsolutePath();
            // Directories are created only when the path has a separator after index 0. The parent
            // is made once directly, then again through the substring path if it is still not a
            // directory.
            int lastSep = filePath.lastIndexOf(separator);
            if (-1 != lastSep && lastSep != 0) {
                File parent = photoFile.getParentFile();
                parent.mkdirs();
                String parentPath = filePath.substring(0, lastSep);
                if (!TextUtils.isEmpty(parentPath)) {
                    File parentDir = new File(parentPath);
                    if (!parentDir.exists() || !parentDir.isDirectory()) {
                        parentDir.mkdirs();
                    }
                }
            }

            UCrop.Options options = new UCrop.Options();
            options.setCircleDimmedLayer(true);
            // UCrop writes to the file URI and returns its result to the activity passed to start,
            // so that activity must handle it.
            UCrop.of(selectedUri, Uri.fromFile(photoFile))
                    .withOptions(options)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(200, 200)
                    .start(activity);
        }
    }


    public ProfilePhotoCropCallback(EditAccountActivity activity) {

        this.activity = activity;
    }
}
