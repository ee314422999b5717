/*
 * Base binding that exposes an ImageView and a TextView, with static inflate helpers that build a
 * binding straight from a layout resource. inflateInternal inflates
 * R.layout.app_activity_main_webview and returns the binding the library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextFrameBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextFrameBindingBase(Object obj, View root, int localFieldCount, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        super(obj, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public static ImageTextFrameBindingBase inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static ImageTextFrameBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_main_webview, root, attachToRoot, null);
    }
}
