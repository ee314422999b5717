/*
 * Carries one overlay's settings between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Any field that is added, removed or moved must therefore change
 * both methods together, or every later field is read from the wrong position. Enum fields travel
 * as an int and are rebuilt by filtering that enum's constants, with a fixed default when no
 * constant is accepted.
 */
package com.renbelor.aicamera.navigation.bean;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import app.camera.preview.CameraSettings;
import app.camera.preview.KindPredicate;
import app.camera.preview.PreviewSettings;

import java.util.stream.Stream;

public class OverlayFragmentBean implements Parcelable {

    public int overlayId;

    public String name;

    public String coverPath;

    public String description;

    public String tag;

    public PreviewSettings.OverlayMode operateMode;

    public CameraSettings.AspectRatio aspectRatio;

    public PreviewSettings.OverlayAction openMode;

    public int sortOrder;

    public DisplayMode displayMode;

    public ScanMode scanMode;

    public PreviewSettings.PreviewMirror normalMode;

    public RectF bottomRect;

    public boolean enabled;

    public RectF rightRect;

    public PreviewSettings.AlphaLevel displayType;

    public PreviewSettings.AlphaLevel operateType;

    public boolean visible;

    public RectF leftRect;

    public int extra;

    public String author;

    public RectF topRect;

    public OverlayFragmentBean() {

    }

    /**
     * Reads six fields up front (an int, then five strings), then four rects, then ints and bytes,
     * mirroring writeToParcel step for step.
     */
    public OverlayFragmentBean(Parcel in) {
        overlayId = in.readInt();
        name = in.readString();
        coverPath = in.readString();
        description = in.readString();
        author = in.readString();
        tag = in.readString();
        leftRect = in.readParcelable(RectF.class.getClassLoader());
        topRect = in.readParcelable(RectF.class.getClassLoader());
        rightRect = in.readParcelable(RectF.class.getClassLoader());
        bottomRect = in.readParcelable(RectF.class.getClassLoader());
        sortOrder = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        enabled = in.readByte() != 0;
        operateType = PreviewSettings.AlphaLevel.fromValue(in.readInt());
        displayType = PreviewSettings.AlphaLevel.fromValue(in.readInt());
        // Each enum below is chosen by streaming its constants through a KindPredicate built from
        // the int just read and keeping the first one accepted; if none is accepted, the named
        // default is used, so these fields are never null after reading.
        int temp = in.readInt();
        operateMode = (PreviewSettings.OverlayMode) Stream.of(PreviewSettings.OverlayMode.values())
                .filter(new KindPredicate(temp, 4))
                .findFirst().orElse(PreviewSettings.OverlayMode.OVERLAY_OPERATE_NORMAL);
        temp = in.readInt();
        displayMode = (DisplayMode) Stream.of(DisplayMode.values()).filter(new KindPredicate(temp, 9))
                .findFirst().orElse(DisplayMode.WIRE_FRAME);
        temp = in.readInt();
        normalMode = (PreviewSettings.PreviewMirror) Stream.of(PreviewSettings.PreviewMirror.values())
                .filter(new KindPredicate(temp, 2))
                .findFirst().orElse(PreviewSettings.PreviewMirror.NORMAL);
        temp = in.readInt();
        openMode = (PreviewSettings.OverlayAction) Stream.of(PreviewSettings.OverlayAction.values())
                .filter(new KindPredicate(temp, 3))
                .findFirst().orElse(PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN);
        temp = in.readInt();
        aspectRatio = (CameraSettings.AspectRatio) Stream.of(CameraSettings.AspectRatio.values())
                .filter(new KindPredicate(temp, 0))
                .findFirst().orElse(CameraSettings.AspectRatio.ASPECT_43);
        temp = in.readInt();
        scanMode = (ScanMode) Stream.of(ScanMode.values()).filter(new KindPredicate(temp, 10))
                .findFirst().orElse(ScanMode.SCREEN_SCAN);
        extra = in.readInt();
        visible = in.readByte() != 0;
    }

    /**
     * Writes each enum's value field, so operateType, displayType, displayMode, normalMode,
     * openMode, aspectRatio and scanMode must be non-null when this runs or the field access
     * throws; operateMode is the only enum with a null fallback.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(overlayId);
        dest.writeString(name);
        dest.writeString(coverPath);
        dest.writeString(description);
        dest.writeString(author);
        dest.writeString(tag);
        dest.writeParcelable(leftRect, flags);
        dest.writeParcelable(topRect, flags);
        dest.writeParcelable(rightRect, flags);
        dest.writeParcelable(bottomRect, flags);
        dest.writeInt(sortOrder);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(operateType.value);
        dest.writeInt(displayType.value);
        // A null operateMode is written as the code 2, which the reader then hands to its filter
        // like any other code.
        dest.writeInt(operateMode != null ? operateMode.value : 2);
        dest.writeInt(displayMode.value);
        dest.writeInt(normalMode.value);
        dest.writeInt(openMode.value);
        dest.writeInt(aspectRatio.value);
        dest.writeInt(scanMode.value);
        dest.writeInt(extra);
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor and to allocate typed
     * arrays of a given size.
     */
    public static final Creator<OverlayFragmentBean> CREATOR = new Creator<OverlayFragmentBean>() {
        @Override
        public OverlayFragmentBean createFromParcel(Parcel in) {
            return new OverlayFragmentBean(in);
        }

        @Override
        public OverlayFragmentBean[] newArray(int size) {
            return new OverlayFragmentBean[size];
        }
    };

}
