/*
 * Serves as the base for overlay pages. It inflates the scan preview binding, registers with
 * EventBus, puts a new EditorState into the binding through the overridable resetOverlayState, and
 * then builds an OverlayViewModel around a CallbackDispatcher for this fragment. Subclasses
 * override resetOverlayState, onOverlayBound and the overlay getters. In this base there is no
 * crop region, overlays report as disabled and bound data is ignored.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.bean.CropRegion;
import app.callback2.CallbackDispatcher;
import app.databinding.ScanPreviewBinding;
import app.flags.GenderGuideEndEvent;
import app.preview.OverlayViewModel;
import app.model.EditorState;
import app.ui.base.BaseFragment;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverlayBaseFragment extends BaseFragment {

    public static final int DEFAULT_STATE;

    public ScanPreviewBinding binding;

    public Listener listener;

    public OverlayViewModel viewModel;

    static {
        DEFAULT_STATE = 0;
    }

    // --- Inner classes and Interfaces ---

    public interface Listener {
    }

    /**
     * When the binding holds no state, a new unbound one is returned. Edits to it are lost unless
     * passed to setViewModel.
     */
    public EditorState getEditorState() {
        EditorState editorState = binding.viewModel;
        if (editorState == null) {
            return new EditorState();
        }
        return editorState;
    }

    /**
     * Called from onCreateView after inflation, so overrides can rely on the binding being set.
     */
    public void resetOverlayState() {
        EditorState editorState = new EditorState();
        binding.setViewModel(editorState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558463, null, false, null);

        // Unregistered in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);

        // Runs before viewModel is assigned, so an override must not use viewModel.
        resetOverlayState();

        viewModel = new OverlayViewModel(
                new CallbackDispatcher(this));

        return binding.getRoot();
    }

    public CropRegion getOverlayData() {
        return null;
    }

    public boolean isOverlayEnabled() {
        return false;
    }

    public void onOverlayBound(OverlayFragmentBean fragmentBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personGenderGuideShowEnd(GenderGuideEndEvent event) {
    }

    /**
     * Actions of an overlay page's own buttons: take the overlay away, or start a scan.
     */
    public interface OnActionListener {
        void onDismiss();

        void onScan();
    }
}
