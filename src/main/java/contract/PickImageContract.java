/*
 * Launches the system content picker for images with multi-select allowed, then gathers the chosen
 * Uris from the returned intent.
 */
package contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one or more images; the result is their Uris, or null when nothing was picked.
 */
public class PickImageContract extends ActivityResultContract<Integer, List<Uri>> {
    @Override
    public Intent createIntent(Context context, Integer input) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets pickers that support it return several images through
        // ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        // Multiple picks arrive as ClipData items, a single pick may come only as the intent's
        // data; ClipData is checked first so a multi-pick keeps all its Uris.
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        // An OK result with neither ClipData nor data gives an empty list, not null.
        return uris;
    }
}
