/*
 * Holds photo-save state shared with SaveCompletedCallback: the preview and pending thumbnails,
 * the ready flag, a counter and the file name. deletePreview removes the last saved preview and
 * then signals the caller. It deletes through the content resolver by URI on API level 30 and
 * above, or by file path below that. initFileName builds a name once and keeps it until something
 * clears fileName.
 */
package app.photo;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.screen.ScreenshotSaver;
import app.screen.Settings2;
import camera.gl.BitmapCapture;
import app.log.DebugLog;
import template.viewmodel.ActionDispatcher;
import thumbnail.Thumbnail;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class PhotoSaver{
    public Thumbnail pending;
    public final AtomicInteger pendingCount = new AtomicInteger();
    public SaveListener listener;
    public Thumbnail preview;
    public BitmapCapture session = null;
    public String fileName;
    public boolean ready = false;
    public interface SaveListener {
    }

    public void deletePreview(Activity activity, ScreenshotSaver.ScreenshotCallback screenshotCallback){
        // With no preview, nothing is deleted and the callback is never called.
        if(preview == null){
            return;
        }

        // On API 30 and above the URI is deleted and errors are only logged; the callback runs
        // whether or not deletion succeeded.
        if(Build.VERSION.SDK_INT > 29){
            Uri uri = preview.uri;
            DebugLog.log("CameraTakePhotoProcess","删除预览图-uri", uri.getPath());
            try {
                Log.d("FileHelper", "delete uri:" + uri);
                int count = activity.getContentResolver().delete(uri, null, null);
                Log.d("FileHelper", "delete count:" + count);
            } catch (Exception e){
                Log.e("FileHelper", "delete error:" + e.toString());
            }
            if(screenshotCallback != null){
                screenshotCallback.onComplete();
            }
        }else{
            String filePath = preview.path;
            DebugLog.log("CameraTakePhotoProcess","删除预览图-path", filePath);
            // An empty path returns without calling the callback. Otherwise the file is deleted if
            // present and the path is rescanned as JPEG, with the callback wrapped in an
            // ActionDispatcher as the scan listener.
            if(TextUtils.isEmpty(filePath)){
                return;
            }
            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                if (f.exists()) {
                    f.delete();
                }
            }

            // 删除后通知媒体库重新扫描该路径
            MediaScanner scanner = new MediaScanner(activity);
            String[] filePaths = new String[]{filePath};
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");
            String[] mimeTypes = new String[]{type};
            scanner.listener = new ActionDispatcher(screenshotCallback);
            scanner.scanFiles(filePaths, mimeTypes);
        }
    }

    public final void initFileName(){
        if(TextUtils.isEmpty(fileName)){
            // The timestamp has millisecond resolution and is joined to Settings2.defaultText with
            // an underscore.
            String now = new SimpleDateFormat("yyyy年MM月dd日-HH_mm_ss_SSS").format(new Date(System.currentTimeMillis()));
            fileName = String.format("%s_%s", Settings2.defaultText, now);
            DebugLog.log("CameraTakePhotoProcess", "初始化存储名称", fileName);
        }
    }
}
