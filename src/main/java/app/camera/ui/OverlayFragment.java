/*
 * Configures an overlay page from an OverlayFragmentBean in its arguments. The bean's overlayId
 * serves as the request code. onOverlayBound copies the bean's alpha level, overlay action and
 * mirror into the EditorState, and applies the mirror's scale to the preview images along X or Y
 * depending on the bean's rotation.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.View;

import app.callbacks2.ViewClickListener;
import app.dispatch.FieldExtractor;
import app.list.SelectorFunction;
import app.camera.preview.PreviewSettings;
import app.model.EditorState;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;

import java.util.Optional;

public class OverlayFragment extends OverlayBaseFragment {

    public static final int DEFAULT_STATE2;

    static {
        DEFAULT_STATE2 = 0;
    }

    @Override
    public int getRequestCode() {
        // getOverlayArgs returns null when there are no arguments or no bean, and then this line
        // throws a NullPointerException.
        OverlayFragmentBean fragmentBean = getOverlayArgs();
        return fragmentBean.overlayId;
    }

    public final OverlayFragmentBean getOverlayArgs() {
        return (OverlayFragmentBean) Optional.ofNullable(getArguments()).map(SelectorFunction.OVERLAY_BEAN).orElse(null);
    }

    @Override
    public void resetOverlayState() {
        EditorState editorState = new EditorState();
        binding.setViewModel(editorState);
        EditorState editorState2 = new EditorState();
        binding.setViewModel(editorState2);
        getOverlayArgs();
        binding.leftImage.setOnClickListener(new ViewClickListener(this));
    }

    @Override
    public void onOverlayBound(OverlayFragmentBean fragmentBean) {
        // May be a new state that the binding does not hold; setViewModel below binds it in either
        // case.
        EditorState editorState = getEditorState();
        // update view model
        PreviewSettings.AlphaLevel alphaLevel = fragmentBean.operateType;
        PreviewSettings.PreviewMirror previewMirror = fragmentBean.normalMode;
        PreviewSettings.OverlayAction overlayAction = fragmentBean.openMode;
        if (alphaLevel != null) {
            editorState.sourceFrame = alphaLevel;
        }
        if (overlayAction != null) {
            editorState.overlayMode = overlayAction;
        }

        // The scale is applied again only when the mirror differs from the current filter.
        if (previewMirror != null && previewMirror != editorState.filter) {
            editorState.filter = previewMirror;
            int rotation = ((Integer) Optional.ofNullable(getOverlayArgs()).map(FieldExtractor.overlayK)
                    .orElse(Integer.valueOf(0))).intValue();
            // A rotation of 0 or 180 scales along X, while 90 or 270 scales along Y. A missing
            // bean or rotation counts as 0.
            if (rotation % 180 == 0) {
                binding.scanOverlay.setScaleX(previewMirror.scale);
                binding.lowerImage.setScaleX(previewMirror.scale);
                binding.leftImage.setScaleX(previewMirror.scale);
            } else {
                binding.scanOverlay.setScaleY(previewMirror.scale);
                binding.lowerImage.setScaleY(previewMirror.scale);
                binding.leftImage.setScaleY(previewMirror.scale);
            }
        }
        binding.setViewModel(editorState);

        getEditorState();
        getOverlayArgs();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getOverlayArgs() != null) {
            getEditorState();
        }

        getEditorState();
        getOverlayArgs();
    }

}
