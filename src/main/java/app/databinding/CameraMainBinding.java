/*
 * Abstract data-binding holder for the camera screen layout. It exposes the preview and camera
 * views, overlay, layouts, rotating and filter images, text views, dividers and pager as final
 * fields, set once from the constructor. It also holds three public model objects that a concrete
 * subclass binds through abstract setters. Callers reach the views through these fields instead of
 * looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.camera.preview.PreviewMargin;
import app.camera.preview.PreviewSettings;
import app.camera.preview.ValueHolder;

import com.renbelor.aicamera.ui.PreviewOverlay;
import com.renbelor.aicamera.ui.RotateImageView;
import com.renbelor.aicamera.ui.RotateTextView;
import com.renbelor.aicamera.ui.StrokeTextView;
import com.renbelor.aicamera.view.AiPreviewView;
import com.renbelor.aicamera.view.layout.BorderConstraintLayout;
import com.camera.preview.GLCameraView;

import pl.droidsonroids.gif.GifImageView;

public abstract class CameraMainBinding extends ViewDataBinding {

    /**
     * Each kept argument is assigned once to its final field; the superclass receives only the
     * binding component, the root view and the count of observed local fields.
     */
    public CameraMainBinding(Object obj, View root, int localFieldCount, AiPreviewView aiPreviewView, GLCameraView gLCameraView, PreviewOverlay previewOverlay, BorderConstraintLayout borderConstraintLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout, FrameLayout frameLayout2, GifImageView gifImageView, RotateTextView rotateTextView, RotateImageView rotateImageView, RotateImageView rotateImageView2, ImageFilterView imageView, ImageFilterView imageView2, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout3, FrameLayout frameLayout4, RelativeLayout relativeLayout, StrokeTextView strokeTextView, TextView textView, TextView textView2, TextView textView3, View view, View view2, View view3, ViewPager2 viewPager2) {
        super(obj, root, localFieldCount);
        this.previewView = aiPreviewView;
        this.cameraView = gLCameraView;
        this.previewOverlay = previewOverlay;
        this.borderLayout = borderConstraintLayout;
        this.topLayout = constraintLayout;
        this.bottomLayout = constraintLayout2;
        this.gifView = gifImageView;
        this.rotateText = rotateTextView;
        this.rotateImageFirst = rotateImageView;
        this.rotateImageSecond = rotateImageView2;
        this.filterFirst = imageView;
        this.filterSecond = imageView2;
        this.toolbarLayout = linearLayoutCompat;
        this.frameFirst = frameLayout3;
        this.strokeText = strokeTextView;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.dividerFirst = view;
        this.dividerSecond = view2;
        this.dividerThird = view3;
        this.pager = viewPager2;
    }

    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    /**
     * These model fields hold the objects that the layout's expressions read; the abstract setters
     * below are the entry points a subclass implements to assign them, and until then the fields
     * are null.
     */
    public ValueHolder previewModel;
    public PreviewMargin cameraModel;
    public PreviewSettings settingsModel;
    /**
     * The view fields are final, so they keep referring to the same views for the life of the
     * binding.
     */
    public final AiPreviewView previewView;
    public final GLCameraView cameraView;
    public final PreviewOverlay previewOverlay;
    public final BorderConstraintLayout borderLayout;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final GifImageView gifView;
    public final RotateTextView rotateText;
    public final RotateImageView rotateImageFirst;
    public final RotateImageView rotateImageSecond;
    public final ImageFilterView filterFirst;
    public final ImageFilterView filterSecond;
    public final LinearLayoutCompat toolbarLayout;
    public final FrameLayout frameFirst;
    public final StrokeTextView strokeText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerFirst;
    public final View dividerSecond;
    public final View dividerThird;
    public final ViewPager2 pager;

    /**
     * Each setter takes the type of one model field, so a subclass can store the value and
     * schedule a rebind.
     */
    public abstract void setPreviewModel(ValueHolder value);

    public abstract void setCameraModel(PreviewMargin value);

    public abstract void setSettingsModel(PreviewSettings value);

}
