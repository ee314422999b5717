/*
 * Decodes the image returned by the avatar picker into a bitmap and passes it, with the host
 * fragment, to UserPagerFragment.processAvatar.
 */
package app.camera.flow;

import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickCallback implements ActivityResultCallback {
    public final UserPagerFragment host;

    public ImagePickCallback(UserPagerFragment userPagerFragment) {
        this.host = userPagerFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        if (uri == null) {
            return;
        }
        // Try-with-resources closes the stream after decoding. If opening or reading fails, the
        // error is only printed and no avatar processing starts.
        try (InputStream in = this.host.getContext().getContentResolver().openInputStream(uri)) {
            UserPagerFragment.processAvatar(this.host, BitmapFactory.decodeStream(in));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
