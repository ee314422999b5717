package app.camera.flow;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;

public class ImagePickCallback implements androidx.activity.result.a_2 {
    public final UserPagerFragment host;

    public ImagePickCallback(UserPagerFragment userPagerFragment) {
        this.host = userPagerFragment;
    }

    @Override // androidx.activity.result.a_2
    public void d(Object obj) {
        // A null Uri means no image was picked, and nothing happens. A missing file is only
        // printed, and no avatar is processed.
        Uri uri = (Uri) obj;
        if (uri == null) {
            return;
        }
        try {
            UserPagerFragment.processAvatar(this.host, BitmapFactory.decodeStream(this.host.getContext().getContentResolver().openInputStream(uri)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
