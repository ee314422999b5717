/*
 * Rebuilds ad playback state from a Bundle: the creator reads the list of group bundles, turns
 * each into an AdGroup through adGroupFromBundle, and then passes those groups with the state's
 * top-level values to the AdPlaybackState constructor. Absent keys fall back to defaults rather
 * than failing.
 */
package app.creators;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import app.ads.AdPlaybackState;

import java.util.ArrayList;

/**
 * Bundleable creators: each rebuilds its object from the keys its toBundle writes.
 */
public final class Creators {

    /**
     * Reads keys 1 to 4 of AdPlaybackState.toBundle. adsId is not in the bundle, so it comes back
     * null; a missing content duration is unset (-9223372036854775807).
     */
    public static final Bundleable.Creator<AdPlaybackState> AD_PLAYBACK_STATE = new Bundleable.Creator<AdPlaybackState>() {
        @Override
        public AdPlaybackState fromBundle(Bundle bundle) {
            ArrayList<Bundle> adGroupBundles = bundle.getParcelableArrayList(AdPlaybackState.fieldKey(1));
            AdPlaybackState.AdGroup[] adGroups;
            // A bundle without key 1 gives zero ad groups; otherwise each group keeps its position
            // in the list.
            if (adGroupBundles == null) {
                adGroups = new AdPlaybackState.AdGroup[0];
            } else {
                adGroups = new AdPlaybackState.AdGroup[adGroupBundles.size()];
                for (int i = 0; i < adGroupBundles.size(); i++) {
                    adGroups[i] = adGroupFromBundle(adGroupBundles.get(i));
                }
            }
            // Bundle.getLong and getInt return 0 for an absent key, so keys 2 and 4 default to 0,
            // while key 3 uses the explicit unset value.
            return new AdPlaybackState(null, adGroups,
                    bundle.getLong(AdPlaybackState.fieldKey(2)),
                    bundle.getLong(AdPlaybackState.fieldKey(3), -9223372036854775807L),
                    bundle.getInt(AdPlaybackState.fieldKey(4)));
        }
    };

    private static AdPlaybackState.AdGroup adGroupFromBundle(Bundle bundle) {
        ArrayList<Uri> uris = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.fieldKey(2));
        int[] states = bundle.getIntArray(AdPlaybackState.AdGroup.fieldKey(3));
        long[] durationsUs = bundle.getLongArray(AdPlaybackState.AdGroup.fieldKey(4));
        // Absent arrays become empty ones, so the group never holds null arrays; key 1 defaults to
        // -1, keys 0 and 5 to 0 and key 6 to false.
        return new AdPlaybackState.AdGroup(bundle.getLong(AdPlaybackState.AdGroup.fieldKey(0)),
                bundle.getInt(AdPlaybackState.AdGroup.fieldKey(1), -1),
                states == null ? new int[0] : states,
                uris == null ? new Uri[0] : uris.toArray(new Uri[0]),
                durationsUs == null ? new long[0] : durationsUs,
                bundle.getLong(AdPlaybackState.AdGroup.fieldKey(5)),
                bundle.getBoolean(AdPlaybackState.AdGroup.fieldKey(6)));
    }
}
