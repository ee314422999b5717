/*
 * Rebuilds objects from bundles, with the branch fixed by the kind given at construction: kind 0
 * gives an ad group, kind 1 a text cue, kind 2 a timeline wrapper, and any other kind a ColorInfo.
 * The ad group branch reads the same field keys that AdGroup.toBundle writes. Every branch
 * substitutes a default or sentinel value when a key is absent, so a partial bundle still produces
 * an object. The class also acts as an OkHttp DNS resolver.
 */
package app.ads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.video.ColorInfo;

import app.collect.ArrayItemList;
import app.collect.ArrayItemMap;
import app.collect.EntryChecks;
import app.collect.ItemCollection;
import app.collect.ItemIterator;
import app.collect.ItemList;
import app.media.util.BundleLists;
import app.selection.DefaultSortOrder;
import app.selection.TimelineWrapper;
import app.source.MediaGroup;
import app.text.TextCue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class BundleCreator implements Bundleable.Creator, Dns {

    public static final BundleCreator AD_GROUP_CREATOR     = new BundleCreator(0);
    public static final BundleCreator CUE_CREATOR          = new BundleCreator(1);
    public static final BundleCreator TIMELINE_CREATOR     = new BundleCreator(2);
    public static final BundleCreator COLOR_INFO_CREATOR   = new BundleCreator(3);
    /**
     * Kinds 3 and 4 both reach the default branch, so both decode a ColorInfo.
     */
    public static final BundleCreator COLOR_INFO_FALLBACK  = new BundleCreator(4);

    /**
     * Selects the fromBundle branch and is set only once, at construction.
     */
    public final int kind;

    public BundleCreator(int i) {
        kind = i;
    }

    @Override
    public List lookup(String s) {
        return Dns.a(s);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 0:
            {
                long long_ = bundle.getLong(AdPlaybackState.AdGroup.fieldKey(0));
                // A missing count becomes -1, meaning the number of ads is not yet known, and any
                // missing array becomes empty.
                int int_ = bundle.getInt(AdPlaybackState.AdGroup.fieldKey(1), -1);
                ArrayList<Uri> parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.fieldKey(2));
                int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.fieldKey(3));
                long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.fieldKey(4));
                long contentResumeOffsetUs = bundle.getLong(AdPlaybackState.AdGroup.fieldKey(5));
                // The AdGroup constructor rejects states and URIs of different lengths, so a
                // bundle that holds only one of those two arrays fails here.
                return new AdPlaybackState.AdGroup(long_, int_, 
                        intArray == null ? new int[0] : intArray, 
                        parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), 
                        longArray == null ? new long[0] : longArray, 
                        contentResumeOffsetUs, 
                        bundle.getBoolean(AdPlaybackState.AdGroup.fieldKey(6)));
            }
            case 1:
            {
                // For absent optional cue fields, floats get -Float.MAX_VALUE and ints get
                // Integer.MIN_VALUE as unset markers, except shrinkAmount, which defaults to 0.
                CharSequence text = bundle.getCharSequence(TextCue.keyForField(0));
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.keyForField(1));
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.keyForField(2));
                Bitmap bitmap = (Bitmap) bundle.getParcelable(TextCue.keyForField(3));
                float line;
                int lineType;
                // The line value and its type are read only as a pair: if either key is missing,
                // both fall back to the unset markers.
                if (bundle.containsKey(TextCue.keyForField(4)) && bundle.containsKey(TextCue.keyForField(5))) {
                    line = bundle.getFloat(TextCue.keyForField(4));
                    lineType = bundle.getInt(TextCue.keyForField(5));
                } else {
                    line = -3.4028235E38F;
                    lineType = Integer.MIN_VALUE;
                }
                int lineAnchor = bundle.containsKey(TextCue.keyForField(6)) ? bundle.getInt(TextCue.keyForField(6)) : Integer.MIN_VALUE;
                float position = bundle.containsKey(TextCue.keyForField(7)) ? bundle.getFloat(TextCue.keyForField(7)) : -3.4028235E38F;
                int positionAnchor = bundle.containsKey(TextCue.keyForField(8)) ? bundle.getInt(TextCue.keyForField(8)) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                // Text size is stored under key 10 and its type under key 9, and as with the line,
                // both keys must be present.
                if (bundle.containsKey(TextCue.keyForField(10)) && bundle.containsKey(TextCue.keyForField(9))) {
                    textSize = bundle.getFloat(TextCue.keyForField(10));
                    textSizeType = bundle.getInt(TextCue.keyForField(9));
                } else {
                    textSize = -3.4028235E38F;
                    textSizeType = Integer.MIN_VALUE;
                }
                float size = bundle.containsKey(TextCue.keyForField(11)) ? bundle.getFloat(TextCue.keyForField(11)) : -3.4028235E38F;
                float bitmapHeight = bundle.containsKey(TextCue.keyForField(12)) ? bundle.getFloat(TextCue.keyForField(12)) : -3.4028235E38F;
                // The window color counts as set only when key 13 is present and the key 14 flag
                // is true, so a color can be read while windowColorSet still ends false.
                boolean windowColorSet = true;
                int windowColor;
                if (bundle.containsKey(TextCue.keyForField(13))) {
                    windowColor = bundle.getInt(TextCue.keyForField(13));
                } else {
                    windowColor = -16777216;
                    windowColorSet = false;
                }
                if (!bundle.getBoolean(TextCue.keyForField(14), false)) {
                    windowColorSet = false;
                }
                int verticalType = bundle.containsKey(TextCue.keyForField(15)) ? bundle.getInt(TextCue.keyForField(15)) : Integer.MIN_VALUE;
                float shrinkAmount = bundle.containsKey(TextCue.keyForField(16)) ? bundle.getFloat(TextCue.keyForField(16)) : 0.0F;
                // The argument order puts textSizeType before textSize, the reverse of the order
                // in which they are read above.
                return new TextCue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor,
                        position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet,
                        windowColor, verticalType, shrinkAmount, null);
            }
            case 2:
            {
                TimelineWrapper empty = TimelineWrapper.EMPTY;
                int fieldIndex = TimelineWrapper.TimelineItem.FIELD_INDEX;
                DefaultSortOrder creator = DefaultSortOrder.CREATOR;
                // Reads the bundled timeline items and decodes each one through
                // DefaultSortOrder.CREATOR.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ItemIterator<Object> emptyIterator = ItemList.EMPTY_ITERATOR;
                List list = BundleLists.fromBundleList(creator, parcelableArrayList, ArrayItemList.EMPTY);
                // Flat array of alternating keys and values: entry i keeps the item's group at 2i
                // and the item itself at 2i+1, with starting room for four entries.
                Object[] keysAndValues = new Object[8];
                int index = 0;
                int size = 0;
                while (index < list.size()) {
                    TimelineWrapper.TimelineItem item = (TimelineWrapper.TimelineItem) list.get(index);
                    MediaGroup group = item.group;
                    int newSize = size + 1;
                    int required = newSize * 2;
                    // The array grows before each write. For example, the fifth entry needs 10
                    // slots, more than the 8 available, so the array is enlarged through
                    // expandedCapacity.
                    if (required > keysAndValues.length) {
                        keysAndValues = Arrays.copyOf(keysAndValues, ItemCollection.Builder.expandedCapacity(keysAndValues.length, required));
                    }
                    // Rejects a null group or a null item before either is stored.
                    EntryChecks.checkEntryNotNull(group, item);
                    int offset = size * 2;
                    keysAndValues[offset] = group;
                    keysAndValues[offset + 1] = item;
                    index++;
                    size = newSize;
                }
                // Passes the number of filled entries along with the array, which may be longer
                // than needed.
                return new TimelineWrapper(ArrayItemMap.create(size, keysAndValues));
            }
            default:
                // Missing integer fields default to -1, and the byte array comes back null when
                // its key is absent.
                return new ColorInfo(bundle.getInt(ColorInfo.keyForField(0), -1),
                               bundle.getInt(ColorInfo.keyForField(1), -1),
                               bundle.getInt(ColorInfo.keyForField(2), -1),
                               bundle.getByteArray(ColorInfo.keyForField(3)));
        }
    }
}
