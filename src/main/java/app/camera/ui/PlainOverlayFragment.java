/*
 * An overlay page that keeps the base behaviour but hides its left image and scan overlay once the
 * view exists.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.View;

import app.screen.ViewBindingAdapters;

public class PlainOverlayFragment extends OverlayBaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewBindingAdapters.setVisible(binding.leftImage, false);
        ViewBindingAdapters.setVisible(binding.scanOverlay, false);
    }
}
