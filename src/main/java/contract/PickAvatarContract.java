package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Picks one image from the gallery; the result is its Uri, or null when nothing was picked.
 */
public class PickAvatarContract extends ActivityResultContract<Integer, Uri> {
    @Override
    public Intent createIntent(Context context, Integer input) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
