/*
 * Abstract binding for a scan preview layout with bordered images, transformable images, a filter
 * image, an overlay, a caption and a divider. It declares two variables: an EditorState view model
 * and a ValueHolder model. The implementation binds only the model into the caption. Some
 * constructor arguments, the inner layout and a hint text, are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.view.BorderImageView;
import com.renbelor.aicamera.view.ScanOverlayView;
import com.renbelor.aicamera.view.TransformativeImageView;

import app.camera.preview.ValueHolder;
import app.model.EditorState;

public abstract class ScanPreviewBinding extends ViewDataBinding {
    public static final int emptyId;
    /**
     * Set by setViewModel. The implementation only stores it; no bound view reads it.
     */
    public EditorState viewModel;
    /**
     * Read at each executeBindings to fill the caption's text, visibility and color.
     */
    public ValueHolder model;
    public final BorderImageView leftImage;
    public final BorderImageView rightImage;
    public final ConstraintLayout rootLayout;
    public final ScanOverlayView scanOverlay;
    public final TransformativeImageView centerImage;
    public final ImageFilterView filterImage;
    public final TransformativeImageView lowerImage;
    public final TextView captionText;
    public final View divider;

    static {
        emptyId = 0;
    }

    /**
     * innerLayout and hintText are accepted but kept in no field.
     */
    public ScanPreviewBinding(Object bindingComponent, View root, int localFieldCount, BorderImageView leftImage, BorderImageView rightImage, ConstraintLayout rootLayout, ConstraintLayout innerLayout, ScanOverlayView scanOverlay, TransformativeImageView centerImage, ImageFilterView filterImage, TransformativeImageView lowerImage, TextView hintText, TextView captionText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.rootLayout = rootLayout;
        this.scanOverlay = scanOverlay;
        this.centerImage = centerImage;
        this.filterImage = filterImage;
        this.lowerImage = lowerImage;
        this.captionText = captionText;
        this.divider = divider;
    }

    public abstract void setViewModel(EditorState viewModel);

    /**
     * Implementations must mark the model dirty and request a rebind for the caption to update.
     */
    public abstract void setModel(ValueHolder model);
}
