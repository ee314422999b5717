package app.ads;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import app.creators.Creators;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ad schedule that can drop leading ad groups. Removed groups are counted but not stored, and
 * reads for them return a shared placeholder.
 */
public final class AdPlaybackState implements Bundleable {

    /**
     * Representation of a group of ads, with information about their states.
     */
    public static final class AdGroup implements Bundleable {

        public static final int FIELD_COUNT = 0;

        /**
         * The number of ads in the ad group, or -1 if not yet known.
         */
        public final int count;

        /**
         * The time of the ad group, in microseconds.
         */
        public final long timeUs;

        /**
         * The offset in microseconds used when resuming content media.
         */
        public final long contentResumeOffsetUs;

        /**
         * Whether this group holds server-side inserted ads.
         */
        public final boolean isServerSideInserted;

        /**
         * The durations of each ad in the ad group, in microseconds.
         */
        public final long[] durationsUs;

        /**
         * The URI of each ad in the ad group.
         */
        public final Uri[] uris;

        /**
         * The states of each ad in the ad group. The number of elements is always the same as the number
         * of URIs.
         */
        public final int[] states;

        /**
         * states and uris must be the same length, while durationsUs is not checked against them.
         * The arrays are stored as given, so later changes to them show through.
         */
        public AdGroup(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs,
                       long contentResumeOffsetUs, boolean isServerSideInserted) {
            Assertions.checkArgument(states.length == uris.length);
            this.timeUs = timeUs;
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentResumeOffsetUs = contentResumeOffsetUs;
            this.isServerSideInserted = isServerSideInserted;
        }

        /**
         * Keys are the field index in base 36, so 0 gives "0" and 10 gives "a". BundleCreator kind
         * 0 reads the same keys.
         */
        public static String fieldKey(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        /**
         * Returns whether this ad group is fully served or if there is at least one ad that still needs
         * to be played.
         */
        public boolean hasUnplayedAds() {
            // An unknown count (-1) always counts as unplayed. Only the first count states are
            // checked, and states 0 and 1 count as still to play.
            if (count == -1) return true;
            for (int i = 0; i < count; i++)
                if (states[i] == 0 || states[i] == 1) return true;
            return false;
        }

        /**
         * Returns the index of the next ad to play after the one at {@code adIndexInAdGroup} if there is
         * such an ad that still needs to be played.
         *
         * @param adIndexInAdGroup The index of the previously played ad in the ad group.
         * @return The index of the next ad to play in the group, or the number of states if none.
         */
        public int getNextAdIndexToPlay(int adIndexInAdGroup) {
            // Pass -1 to search from the first ad. For example, states {2, 3, 0} with index 0
            // returns 2, and when nothing later is playable the result is at least states.length.
            // Server-side groups always return adIndexInAdGroup + 1.
            int nextAdIndexInAdGroup = adIndexInAdGroup + 1;
            while (nextAdIndexInAdGroup < states.length) {
                if (isServerSideInserted // Server side ads should all be considered as playable.
                        || states[nextAdIndexInAdGroup] == 0
                        || states[nextAdIndexInAdGroup] == 1) break;
                nextAdIndexInAdGroup++;
            }
            return nextAdIndexInAdGroup;
        }

        @Override // com.google.android.exoplayer2.Bundleable
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putLong(fieldKey(0), timeUs);
            bundle.putInt(fieldKey(1), count);
            bundle.putParcelableArrayList(fieldKey(2), new ArrayList<>(Arrays.asList(uris)));
            bundle.putIntArray(fieldKey(3), states);
            bundle.putLongArray(fieldKey(4), durationsUs);
            bundle.putLong(fieldKey(5), contentResumeOffsetUs);
            bundle.putBoolean(fieldKey(6), isServerSideInserted);
            return bundle;
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || AdGroup.class != o.getClass()) return false;
            AdGroup other = (AdGroup) o;
            if (timeUs != other.timeUs
                    || count != other.count
                    || !Arrays.equals(uris, other.uris)
                    || !Arrays.equals(states, other.states)
                    || !Arrays.equals(durationsUs, other.durationsUs)
                    || contentResumeOffsetUs != other.contentResumeOffsetUs
                    || isServerSideInserted != other.isServerSideInserted) return false;
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            int result = count * 31;
            long j = timeUs;
            result = (result + ((int) (j ^ (j >>> 32)))) * 31;
            result = result + Arrays.hashCode(uris);
            result = result * 31 + Arrays.hashCode(states);
            result = result * 31 + Arrays.hashCode(durationsUs);
            long j1 = contentResumeOffsetUs;
            return ((result * 31) + ((int) (j1 ^ (j1 >>> 32))))
                    * 31 + (isServerSideInserted ? 1 : 0);
        }
    }

    /**
     * Empty state with no ad groups.
     */
    public static final AdPlaybackState EMPTY = new AdPlaybackState(
            /* adsId= */ null, /* adGroups= */ new AdGroup[0],
            /* adResumePositionUs= */ 0L, /* contentDurationUs= */ -9223372036854775807L, /* removedAdGroupCount= */ 0);

    /**
     * Returned for every index below removedAdGroupCount.
     */
    private static final AdGroup PLACEHOLDER_AD_GROUP;

    public static final Bundleable.Creator<AdPlaybackState> CREATOR;

    static {
        // 以空广告组为基础，构造 count 为 0 的占位广告组
        AdGroup adGroup = new AdGroup(0L, -1, new int[0], new Uri[0], new long[0], 0L, false);
        int[] states = adGroup.states;
        int length = states.length;
        int max = Math.max(0, length);
        int[] newStates = Arrays.copyOf(states, max);
        Arrays.fill(newStates, length, max, 0);
        long[] durationsUs = adGroup.durationsUs;
        int length1 = durationsUs.length;
        int max1 = Math.max(0, length1);
        long[] newDurationsUs = Arrays.copyOf(durationsUs, max1);
        Arrays.fill(newDurationsUs, length1, max1, -9223372036854775807L);
        Uri[] uris = Arrays.copyOf(adGroup.uris, 0);
        // The placeholder has count 0, empty states, uris and durations, time 0 and no server-side
        // insertion. The copy-and-fill steps keep the lengths at zero because the base group's
        // arrays are empty.
        PLACEHOLDER_AD_GROUP = new AdGroup(adGroup.timeUs, 0, newStates, uris, newDurationsUs,
                adGroup.contentResumeOffsetUs, adGroup.isServerSideInserted);
        CREATOR = Creators.AD_PLAYBACK_STATE;
    }

    /**
     * Identifier for a set of ads. May be {@code null}.
     */
    public final Object adsId;

    /**
     * The ad groups.
     */
    public final AdGroup[] adGroups;

    /**
     * The number of ad groups that have been removed, meaning ad group {@code i} in {@link #adGroups}
     * corresponds to overall ad group {@code i + removedAdGroupCount}.
     */
    public final int removedAdGroupCount;

    /**
     * The number of ad groups, including {@link #removedAdGroupCount} ad groups that have been
     * removed.
     */
    public final int adGroupCount;

    /**
     * The ad resume position, in microseconds.
     */
    public final long adResumePositionUs;

    /**
     * The duration of the content period in microseconds.
     */
    public final long contentDurationUs;

    /**
     * Creates a new ad playback state.
     *
     * @param adsId               The identifier for ads, or {@code null}.
     * @param adGroups            The ad groups.
     * @param adResumePositionUs  The ad resume position in microseconds.
     * @param contentDurationUs   The duration of the content period in microseconds.
     * @param removedAdGroupCount The number of ad groups that have been removed.
     */
    public AdPlaybackState(Object adsId, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adsId = adsId;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        // adGroupCount includes removed groups, so 3 stored groups with 2 removed gives 5.
        this.adGroupCount = adGroups.length + removedAdGroupCount;
        this.adGroups = adGroups;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    public static String fieldKey(int offset) {
        return Integer.toString(offset, Character.MAX_RADIX);
    }

    /**
     * Returns the ad group for the specified {@code adGroupIndex}, which may be a {@link
     * #removedAdGroupCount removed ad group placeholder}.
     */
    public AdGroup getAdGroup(int adGroupIndex) {
        // With removedAdGroupCount 2, indices 0 and 1 return the placeholder and index 3 reads
        // adGroups[1]. Indices at or past adGroupCount throw ArrayIndexOutOfBoundsException.
        return (adGroupIndex < removedAdGroupCount)
                ? PLACEHOLDER_AD_GROUP
                : adGroups[adGroupIndex - removedAdGroupCount];
    }

    @Override // com.google.android.exoplayer2.Bundleable
    public Bundle toBundle() {
        // Only keys 1 to 4 are written. adsId is left out, so it does not survive a round trip
        // through the bundle.
        Bundle bundle = new Bundle();
        ArrayList<Bundle> adGroupBundleArrayList = new ArrayList<>();
        for (AdGroup adGroup : adGroups) {
            adGroupBundleArrayList.add(adGroup.toBundle());
        }
        bundle.putParcelableArrayList(fieldKey(1), adGroupBundleArrayList);
        bundle.putLong(fieldKey(2), adResumePositionUs);
        bundle.putLong(fieldKey(3), contentDurationUs);
        bundle.putInt(fieldKey(4), removedAdGroupCount);
        return bundle;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AdPlaybackState.class != o.getClass()) return false;
        AdPlaybackState other = (AdPlaybackState) o;
        // adGroups are compared element by element through AdGroup.equals.
        if (!Util.areEqual(adsId, other.adsId)
                || adGroupCount != other.adGroupCount
                || adResumePositionUs != other.adResumePositionUs
                || contentDurationUs != other.contentDurationUs
                || removedAdGroupCount != other.removedAdGroupCount
                || !Arrays.equals(adGroups, other.adGroups)) return false;
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int result = adGroupCount * 31;
        int hashCode = 0;
        if (adsId != null) hashCode = adsId.hashCode();
        // The long fields are cut to their low 32 bits here, unlike AdGroup, which folds the high
        // half in. Equal states still hash the same.
        return (((((((result + hashCode) * 31) + ((int) adResumePositionUs))
                * 31) + ((int) contentDurationUs))
                * 31) + removedAdGroupCount)
                * 31 + Arrays.hashCode(adGroups);
    }

    @Override // java.lang.Object
    public String toString() {
        // Lists only the stored groups. Removed groups, adGroupCount and contentDurationUs are
        // left out.
        StringBuilder result = new StringBuilder().append("AdPlaybackState(adsId=").append(adsId)
                .append(", adResumePositionUs=").append(adResumePositionUs)
                .append(", adGroups=[");
        for (int adGroupIndex = 0; adGroupIndex < adGroups.length; adGroupIndex++) {
            result.append("adGroup(")
                    .append("timeUs=")
                    .append(adGroups[adGroupIndex].timeUs)
                    .append(", ")
                    .append("ads=[");
            // durationsUs is read at each states index, so it needs at least as many entries as
            // states.
            for (int adIndexInAdGroup = 0;
                 adIndexInAdGroup < adGroups[adGroupIndex].states.length;
                 adIndexInAdGroup++) {

                result.append("ad(").append("state=");
                // Each state code prints as one character, and unknown codes print '?'.
                switch (adGroups[adGroupIndex].states[adIndexInAdGroup]) {
                    case 0:
                        result.append('_');
                        break;
                    case 1:
                        result.append('R');
                        break;
                    case 2:
                        result.append('S');
                        break;
                    case 3:
                        result.append('P');
                        break;
                    case 4:
                        result.append('!');
                        break;
                    default:
                        result.append('?');
                        break;
                }
                result.append(", durationUs=")
                        .append(adGroups[adGroupIndex].durationsUs[adIndexInAdGroup])
                        .append(')');
                if (adIndexInAdGroup < adGroups[adGroupIndex].states.length - 1)
                    result.append(", ");
            }
            result.append("])");
            if (adGroupIndex < adGroups.length - 1) result.append(", ");
        }
        result.append("])");
        return result.toString();
    }
}
