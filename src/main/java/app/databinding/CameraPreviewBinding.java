/*
 * Binds three models onto a layout of 27 mapped views: preview values, camera sizes and margins,
 * and preview settings. Each setter stores its model, sets that model's own dirty bit under the
 * object lock and requests a rebind, while invalidateAll sets the shared 0x8 bit instead.
 * executeBindings later snapshots and clears mDirtyFlags, then tests each model's bit together
 * with 0x8, so only views fed by a changed model are rewritten. The preview model drives the title
 * text, its visibility and its colour. The camera model sizes and places the gif view, and the
 * settings model picks the rotate text background, the two rotate images and their shared
 * visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.camera.preview.PreviewMargin;
import app.camera.preview.PreviewSettings;
import app.camera.preview.ValueHolder;
import app.screen.ViewBindingAdapters;
import app.util2.CommonUtils;
import app.view.TextViewUtils;

public class CameraPreviewBinding extends CameraMainBinding  {

    /**
     * Keys are view ids in the layout and values are slots in the array that mapBindings returns;
     * slots 6 to 26 are found this way, and slots 0 to 5 are not listed here but are the views
     * whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361974, 6);
        sViewsWithIds.put(2131361917, 7);
        sViewsWithIds.put(2131362765, 8);
        sViewsWithIds.put(2131361918, 9);
        sViewsWithIds.put(2131361868, 10);
        sViewsWithIds.put(2131362479, 11);
        sViewsWithIds.put(2131362798, 12);
        sViewsWithIds.put(2131362000, 13);
        sViewsWithIds.put(2131362002, 14);
        sViewsWithIds.put(2131362304, 15);
        sViewsWithIds.put(2131362768, 16);
        sViewsWithIds.put(2131362385, 17);
        sViewsWithIds.put(2131362259, 18);
        sViewsWithIds.put(2131362386, 19);
        sViewsWithIds.put(2131362608, 20);
        sViewsWithIds.put(2131362776, 21);
        sViewsWithIds.put(2131362719, 22);
        sViewsWithIds.put(2131362664, 23);
        sViewsWithIds.put(2131361949, 24);
        sViewsWithIds.put(2131362264, 25);
        sViewsWithIds.put(2131362163, 26);
    }

    public CameraPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 27 slots, one per index the private constructor reads, and the
        // filled array is handed on to that constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private CameraPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must follow the parent constructor's parameter order, not slot order; e.g. slot 10
        // comes first and slot 7 second, and a wrong index would put the wrong view in a field or
        // throw ClassCastException at the cast.
        super(bindingComponent, root, 0
            , (com.renbelor.aicamera.view.AiPreviewView) bindings[10]
            , (com.camera.preview.GLCameraView) bindings[7]
            , (com.renbelor.aicamera.ui.PreviewOverlay) bindings[9]
            , (com.renbelor.aicamera.view.layout.BorderConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[26]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (com.renbelor.aicamera.ui.RotateTextView) bindings[5]
            , (com.renbelor.aicamera.ui.RotateImageView) bindings[4]
            , (com.renbelor.aicamera.ui.RotateImageView) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[18]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.renbelor.aicamera.ui.StrokeTextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the binding tags of the five views that executeBindings writes to, and of the
        // root layout in slot 0 just below, once mapping no longer needs them.
        this.gifView.setTag(null);
        this.rotateText.setTag(null);
        this.rotateImageFirst.setTag(null);
        this.rotateImageSecond.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view under the data binding tag id, which is where the
        // library looks to find the binding for a view.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so every view field is already assigned; the field initializer has set
        // mDirtyFlags to all ones right after super returned, and this call replaces that with 0x8
        // so the first pass fills all three groups of views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed in: 0x8 on its own matches all three
                // masks used in executeBindings (0x9, 0xa and 0xc).
                mDirtyFlags = 0x8L;
        }
        // Called after the lock is released; the pass it asks for will read the 0x8 written above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings resets the flags to 0, so this turns
            // false once a pending pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // the variable ids are the ones the setters pass to notifyPropertyChanged
    public boolean setVariable(int variableId, Object variable)  {
        // Sends the value to the typed setter for its id; a known id with a value of the wrong
        // type throws ClassCastException at the cast, and an unknown id changes no model and
        // returns false.
        boolean variableSet = true;
        if (5 == variableId) {
            setSettingsModel((PreviewSettings) variable);
        }
        else if (13 == variableId) {
            setCameraModel((PreviewMargin) variable);
        }
        else if (19 == variableId) {
            setPreviewModel((ValueHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsModel(PreviewSettings SettingsModel) {
        this.settingsModel = SettingsModel;
        synchronized(this) {
            // Bit 0x4 is only matched by the 0xc mask, so just the rotate text and rotate images
            // are rebound; the OR keeps bits that other setters set before the pass runs.
            mDirtyFlags |= 0x4L;
        }
        // Fires id 5, the same id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCameraModel(PreviewMargin CameraModel) {
        this.cameraModel = CameraModel;
        synchronized(this) {
            // Bit 0x2 is only matched by the 0xa mask, which covers the gif view's size and
            // margins.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPreviewModel(ValueHolder PreviewModel) {
        this.previewModel = PreviewModel;
        synchronized(this) {
            // Bit 0x1 is only matched by the 0x9 mask, which covers the title text, its visibility
            // and its colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setter called while the views
            // are being updated leaves fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local, so the whole pass works from one set of references
        // even if a setter replaces a field meanwhile.
        ValueHolder previewModel = this.previewModel;
        PreviewMargin cameraModel = this.cameraModel;
        PreviewSettings settingsModel = this.settingsModel;

        // 0x9 is the preview bit 0x1 plus the shared 0x8; e.g. after setPreviewModel alone the
        // flags are 0x1, 0x1 & 0x9 = 0x1 while 0x1 & 0xa and 0x1 & 0xc are 0, so only this branch
        // runs.
        long previewModelDirty = dirtyFlags & 0x9L;
        String previewModelLabel;
        int titleTextColor;
        int titleTextVisibility;
        if (previewModelDirty != 0) {
            int previewModelSize;
            int previewModelCount;
            // A null preview model gives a null label, size 0 and count 0, so the title gets
            // colour 0 and visibility GONE.
            if (previewModel != null) {
                previewModelSize = previewModel.size;
                previewModelCount = previewModel.count;
                previewModelLabel = previewModel.label;
            } else {
                previewModelLabel = null;
                previewModelSize = 0;
                previewModelCount = 0;
            }
            // A size of 0 skips the EnumInts.captionColor call and passes 0 as the color.
            if (previewModelSize != 0) {
                titleTextColor = androidx.camera.core.EnumInts.captionColor(previewModelSize);
            } else {
                titleTextColor = 0;
            }
            // Only a count of exactly 1 shows the title; e.g. a count of 0 or 3 gives GONE.
            boolean previewModelCountIsOne = previewModelCount == 1;
            if (previewModelDirty != 0) {
                dirtyFlags |= previewModelCountIsOne ? 0x20L : 0x10L;
            }
            titleTextVisibility = previewModelCountIsOne ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never applied, because the title block at the end checks the same
            // 0x9 mask.
            previewModelLabel = null;
            titleTextVisibility = View.VISIBLE;
            titleTextColor = 0;
        }

        // 0xa is the camera bit 0x2 plus the shared 0x8.
        long cameraModelDirty = 0xaL & dirtyFlags;
        int cameraModelHeight;
        int cameraModelLeftMargin;
        int cameraModelTopMargin;
        int cameraModelWidth;
        // When the camera bits are dirty but the model is null, the else branch still runs, and
        // the gif view is set to width 0, height 0 and left and top margins of 0.
        if (cameraModelDirty != 0 && cameraModel != null) {
            cameraModelHeight = cameraModel.previewHeight;
            cameraModelLeftMargin = cameraModel.sideMarginLeft;
            cameraModelTopMargin = cameraModel.topMargin;
            cameraModelWidth = cameraModel.extraWidth;
        } else {
            cameraModelWidth = 0;
            cameraModelTopMargin = 0;
            cameraModelHeight = 0;
            cameraModelLeftMargin = 0;
        }

        // 0xc is the settings bit 0x4 plus the shared 0x8.
        long settingsModelDirty = dirtyFlags & 0xcL;
        int mirrorModeImage;
        int overlayModeImage;
        int rotateTextBackground;
        boolean settingsModelOverlayOperateOverlayOperateNormal;
        if (settingsModelDirty != 0) {
            PreviewSettings.ChainNode overlayModeHolder;
            PreviewSettings.OverlayMode overlayOperate;
            PreviewSettings.ChainNode mirrorModeHolder;
            if (settingsModel != null) {
                mirrorModeHolder = settingsModel.getMirrorMode();
                overlayModeHolder = settingsModel.overlayMode;
                overlayOperate = settingsModel.overlayOperate;
                // drawable ids of the two backgrounds of the rotate text
                if (settingsModel.selectedIndex == 1) {
                    rotateTextBackground = 2131230846;
                } else {
                    // Every selectedIndex other than 1 lands here, e.g. 0 or 2.
                    rotateTextBackground = 2131230845;
                }
            } else {
                // With no settings model, the rotate text gets background 0, which
                // setBackgroundResource treats as removing the background, and both images get
                // resource 0.
                overlayModeHolder = null;
                overlayOperate = null;
                rotateTextBackground = 0;
                mirrorModeHolder = null;
            }
            PreviewSettings.PreviewMirror mirrorMode;
            if (mirrorModeHolder != null) {
                // The holder's value must be a PreviewMirror, and below an OverlayAction, or the cast
                // throws ClassCastException. A null holder or a null value leaves image resource
                // 0.
                mirrorMode = (PreviewSettings.PreviewMirror) mirrorModeHolder.value;
            } else {
                mirrorMode = null;
            }
            PreviewSettings.OverlayAction overlayMode;
            if (overlayModeHolder != null) {
                overlayMode = (PreviewSettings.OverlayAction) overlayModeHolder.value;
            } else {
                overlayMode = null;
            }
            // Both rotate images share this flag: it is true only when overlayOperate is exactly
            // OVERLAY_OPERATE_NORMAL, so a null model or a null overlayOperate gives false.
            settingsModelOverlayOperateOverlayOperateNormal = overlayOperate == PreviewSettings.OverlayMode.OVERLAY_OPERATE_NORMAL;
            mirrorModeImage = mirrorMode != null ? mirrorMode.imageRes() : 0;
            if (overlayMode != null) {
                overlayModeImage = overlayMode.imageRes();
            } else {
                overlayModeImage = 0;
            }
        } else {
            // These defaults are never applied, because the settings block below checks the same
            // 0xc mask.
            mirrorModeImage = 0;
            rotateTextBackground = 0;
            settingsModelOverlayOperateOverlayOperateNormal = false;
            overlayModeImage = 0;
        }

        if (cameraModelDirty != 0) {
            // Width, height, left margin and top margin are each written in their own get, change
            // and set round, and each round re-reads the params so it starts from what the round
            // before stored.
            ViewGroup.LayoutParams widthParams = this.gifView.getLayoutParams();
            widthParams.width = cameraModelWidth;
            this.gifView.setLayoutParams(widthParams);
            ViewGroup.LayoutParams heightParams = this.gifView.getLayoutParams();
            heightParams.height = cameraModelHeight;
            this.gifView.setLayoutParams(heightParams);
            // The gif view's params must be a ViewGroup.MarginLayoutParams, as supplied by its
            // parent, or this cast throws ClassCastException.
            ViewGroup.MarginLayoutParams leftMarginParams = (ViewGroup.MarginLayoutParams) this.gifView.getLayoutParams();
            // setMargins replaces all four margins, so the current top, right and bottom values
            // are passed back in and only the left one changes.
            leftMarginParams.setMargins(cameraModelLeftMargin, leftMarginParams.topMargin, leftMarginParams.rightMargin, leftMarginParams.bottomMargin);
            this.gifView.setLayoutParams(leftMarginParams);
            ViewGroup.MarginLayoutParams topMarginParams = (ViewGroup.MarginLayoutParams) this.gifView.getLayoutParams();
            topMarginParams.setMargins(topMarginParams.leftMargin, cameraModelTopMargin, topMarginParams.rightMargin,
                    topMarginParams.bottomMargin);
            this.gifView.setLayoutParams(topMarginParams);
        }
        // Runs only when 0x4 or 0x8 was set, so a change to the camera model alone leaves the
        // background, the images and their visibility as they were.
        if (settingsModelDirty != 0) {
            this.rotateText.setBackgroundResource(rotateTextBackground);
            this.rotateImageFirst.setImageResource(mirrorModeImage);
            ViewBindingAdapters.setVisible(this.rotateImageFirst, settingsModelOverlayOperateOverlayOperateNormal);
            this.rotateImageSecond.setImageResource(overlayModeImage);
            ViewBindingAdapters.setVisible(this.rotateImageSecond, settingsModelOverlayOperateOverlayOperateNormal);
        }
        // Uses the same mask as previewModelDirty, so the label, visibility and colour are applied
        // together from one snapshot of the preview model.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewUtils.setTextIfChanged(this.titleText, previewModelLabel);
            this.titleText.setVisibility(titleTextVisibility);
            CommonUtils.setTextColorFromRes(this.titleText, titleTextColor);
        }
    }
    // 0x1: preview model, 0x2: camera model, 0x4: settings model, 0x8: everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
