/*
 * Mutable record with no logic for an edit made to a bitmap: the original and edited bitmaps,
 * crop, display and bounds rectangles, an output file, primary and secondary filter, overlay
 * settings, two alpha levels, a point list and saved/applied flags. Every field is public and is
 * set directly by callers.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import app.camera.preview.PreviewSettings;

import com.renbelor.aicamera.navigation.bean.DisplayMode;

import java.io.File;
import java.util.List;

import md.BaseModel;

public class EditorState extends BaseModel {
    public Bitmap editedBitmap;
    public RectF cropRect;
    public RectF displayRect;
    public DisplayMode navigationInfo;
    public Bitmap originalBitmap;
    public File outputFile;
    public PreviewSettings.PreviewMirror filter;
    public PreviewSettings.PreviewMirror secondaryFilter;
    public PreviewSettings.OverlayMode overlay;
    public List<PointF> points;
    public boolean saved;
    /**
     * Only overlayMode has a non-default starting value; saved and applied both begin false.
     */
    public PreviewSettings.OverlayAction overlayMode = PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN;
    public PreviewSettings.AlphaLevel sourceFrame;
    public PreviewSettings.AlphaLevel targetFrame;
    public RectF bounds;
    public boolean applied = false;

    public EditorState() {
        super(1);
    }
}
