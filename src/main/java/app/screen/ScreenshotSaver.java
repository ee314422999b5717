/*
 * Saves a bitmap as a JPEG under DCIM/Camera in shared storage and reports the result.
 * saveScreenshot picks its route by API level. Up to 29 it writes a file with saveBitmapToFile and
 * asks MediaScanner to index it, with an UpgradeDialogListener receiving the scan result. Above 29
 * it inserts a MediaStore row and streams the compressed bitmap into it. On either route a write
 * failure shows a toast on the UI thread and returns null. getScreenshotDir only builds a path in
 * app-specific storage.
 */
package app.screen;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.photo.MediaScanner;
import app.photo.SaveCompletedCallback;
import app.dialog.UpgradeDialogListener;
import thumbnail.Thumbnail;

public class ScreenshotSaver {

    public interface ScreenshotCallback {
        void onComplete();
    }

    public interface SaveCallback {
    }

    /**
     * Returns a Thumbnail only on the MediaStore route; the file route returns null even when it
     * succeeds. On the MediaStore route saveCallback must be a SaveCompletedCallback, or the cast
     * throws ClassCastException.
     */
    public static Thumbnail saveScreenshot(Activity activity, Bitmap bitmap, String fileName, SaveCallback saveCallback) {
        Thumbnail thumbnail = null;
        // API 29 itself still takes the direct-file route.
        if (Build.VERSION.SDK_INT <= 29) {
            // Write the file directly and let the media scanner index it
            String screenshotDir = Environment.DIRECTORY_DCIM + "/Camera";
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory == null) {
                // Falls back to the app's internal files directory, under which the same
                // DCIM/Camera subpath is used.
                externalStorageDirectory = activity.getApplicationContext().getFilesDir();
            }
            // The .jpg suffix is added here: fileName "shot1" gives <root>/DCIM/Camera/shot1.jpg.
            String filePath = externalStorageDirectory.getAbsolutePath() + File.separator + screenshotDir + File.separator + fileName + ".jpg";
            if (!saveBitmapToFile(bitmap, filePath)) {
                activity.runOnUiThread(() -> Toast.makeText(activity, "Save screen shot Image Failed!", Toast.LENGTH_LONG).show());
                return null;
            }
            MediaScanner mediaScanner = new MediaScanner(activity);
            String[] paths = {filePath};
            // The MIME type is looked up from the jpg extension, matching the suffix added to the
            // path.
            String[] mimeTypes = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")};
            // The listener is attached before scanFiles so that the scan result has a receiver.
            mediaScanner.listener = new UpgradeDialogListener(saveCallback, bitmap, filePath);
            mediaScanner.scanFiles(paths, mimeTypes);
            return null;
        }
        // Insert the image through MediaStore
        ContentResolver contentResolver = activity.getApplicationContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        // MediaStore date columns hold seconds, which is why the millisecond clock is divided by
        // 1000.
        long nowSeconds = System.currentTimeMillis() / 1000;
        contentValues.put("date_added", nowSeconds);
        contentValues.put("date_modified", nowSeconds);
        // The display name carries no .jpg suffix here; the mime_type column identifies the
        // format.
        contentValues.put("_display_name", fileName);
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + "/Camera");
        Uri insert = contentResolver.insert(Build.VERSION.SDK_INT <= 28 ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.getContentUri("external_primary"), contentValues);

        try {
            OutputStream openOutputStream = activity.getContentResolver().openOutputStream(insert);
            // Quality 80 is used here, while saveBitmapToFile uses 100, so the two routes produce
            // different file sizes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, openOutputStream);
            openOutputStream.close();
        } catch (Exception e) {
            // A failed write shows a toast, removes the inserted row and returns null without
            // firing the callback.
            activity.runOnUiThread(() -> Toast.makeText(activity, "Save screen shot Image Failed!", Toast.LENGTH_LONG).show());
            if (insert != null) {
                // Removing the row keeps an empty image entry from staying in MediaStore after a
                // failed write.
                contentResolver.delete(insert, null, null);
            }
            return null;
        }
        // The callback runs on the calling thread before the method returns.
        thumbnail = new Thumbnail(insert, bitmap, 0);
        ((SaveCompletedCallback) saveCallback).onSaved(thumbnail);

        return thumbnail;
    }

    /**
     * Creates the parent directory when needed, then writes the bitmap as JPEG at quality 100.
     * Open and write errors give false instead of throwing. A path with no separator, or with only
     * a leading one, skips directory creation.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        boolean saved;
        File file = new File(path);
        String absolutePath = file.getAbsolutePath();
        int lastIndexOf = absolutePath.lastIndexOf(File.separator);
        if (-1 != lastIndexOf && lastIndexOf != 0) {
            // getParentFile is non-null here because the last separator sits past index 0.
            file.getParentFile().mkdirs();
            String parentPath = absolutePath.substring(0, lastIndexOf);
            if (!TextUtils.isEmpty(parentPath)) {
                File parentDir = new File(parentPath);
                if (!parentDir.exists() || !parentDir.isDirectory()) {
                    parentDir.mkdirs();
                }
            }
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            saved = true;
        } catch (FileNotFoundException e) {
            // Both error kinds are logged and reported only through the false return value.
            e.printStackTrace();
            saved = false;
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        return saved;
    }


    /**
     * Builds a path under app-specific external storage, falling back to internal storage when
     * that is unavailable. Nothing is created on disk.
     */
    public static String getScreenshotDir(Context context, String name) {
        File externalFilesDir = context.getApplicationContext().getExternalFilesDir(null);
        if (externalFilesDir == null) {
            externalFilesDir = context.getApplicationContext().getFilesDir();
        }
        return externalFilesDir.getAbsolutePath() + File.separator + name;
    }
}
