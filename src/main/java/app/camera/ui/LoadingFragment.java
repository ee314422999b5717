/*
 * Inflates a loading view that plays a GIF at 1.5x speed, shows a text label only when the
 * "key_show_loading_text" argument asks for it, and rotates the whole layout against the device
 * rotation. The decoded GIF is kept in a static field, so instances of this fragment share it.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.GifTextBinding;
import app.screen.ViewBindingAdapters;
import app.ui.base.BaseFragment;
import app.common.DeviceOrientation;

import pl.droidsonroids.gif.GifDrawable;

public class LoadingFragment extends BaseFragment {

    /**
     * Created lazily on the first onCreateView and reused afterwards because it is static.
     */
    public static GifDrawable loadingGif;
    public GifTextBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558464, null, false, null);

        // A failure while loading the GIF is printed and ignored; the text and rotation are still
        // applied.
        try {
            if (loadingGif == null) {
                loadingGif = new GifDrawable(getResources(), 2131820545);
            }

            // 周期乘数
            loadingGif.setSpeed(1.5f);
            binding.gifView.setImageDrawable(loadingGif);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Bundle bundle = getArguments();
        // Without arguments, the text view keeps the visibility set by the layout.
        if (bundle != null) {
            boolean isShow = bundle.getBoolean("key_show_loading_text");
            ViewBindingAdapters.setVisible(binding.textView, isShow);
        }

        // Example: rotation 90 gives 270, and rotation 0 gives 360, which the modulo turns back
        // into 0.
        int angle = 360 - DeviceOrientation.getRotation();
        angle = angle % 360;
        binding.rootLayout.setRotation(angle);

        return binding.getRoot();
    }
}
