/*
 * Mutable holder for one list entry, made of a navigation mode, a template config, several
 * rectangles, flags and texts, and tagged by a ContentKind.
 */
package item;

import android.graphics.RectF;

import app.config.TemplateConfig;

import com.renbelor.aicamera.navigation.bean.ScanMode;

public class CompositionInfo {
    public ScanMode navigation;

    public TemplateConfig config;

    public String key;

    public int count;

    public ContentKind type;

    public int index;

    public RectF layoutRect;

    public RectF cropRect;

    public RectF outputRect;

    public RectF previewRect;

    public boolean selected;

    public boolean visible;

    public String label;

    public String description;

    /**
     * Separates loading placeholders from content for both the composition and screen-scan cases,
     * and adds an empty entry.
     */
    public enum ContentKind {
        COMPOSITION_LOADING,
        SCREEN_SCAN_LOADING,

        COMPOSITION_CONTENT,
        SCREEN_SCAN_CONTENT,

        EMPTY_ITEM,
    }
}
