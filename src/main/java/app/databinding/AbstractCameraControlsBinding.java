/*
 * Base binding for the camera control bar. It holds five rotating buttons, a thumbnail layout and
 * the current CameraSettings. Subclasses such as CameraControlsBinding implement setState and turn
 * the settings into button icons.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.ui.RotateImageButton;
import com.renbelor.aicamera.ui.ThumbnailLayout;

import app.camera.preview.CameraSettings;

public abstract class AbstractCameraControlsBinding extends ViewDataBinding {

    public final RotateImageButton buttonOne;

    public final RotateImageButton buttonTwo;

    public final RotateImageButton buttonThree;

    public final RotateImageButton buttonFour;

    public final RotateImageButton buttonFive;

    public final ThumbnailLayout thumbnailLayout;

    /**
     * Holds the last value passed to setState and stays null until a state is set.
     * CameraControlsBinding reads it during each binding pass.
     */
    public CameraSettings state;

    public AbstractCameraControlsBinding(
        Object bindingComponent, View root, int localFieldCount,
        RotateImageButton buttonOne,
        RotateImageButton buttonTwo,
        RotateImageButton buttonThree,
        RotateImageButton buttonFour,
        RotateImageButton buttonFive,
        ThumbnailLayout thumbnailLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.thumbnailLayout = thumbnailLayout;
    }

    public static final int sNoId = 0;
    public abstract void setState(CameraSettings state);
}
