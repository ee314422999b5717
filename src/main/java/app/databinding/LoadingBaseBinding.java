/*
 * Abstract base for a loading view with an indicator and a text; after forwarding the component,
 * root and field count, it keeps only the loading text, as the public textView field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    @NonNull
    public final TextView textView;

    protected LoadingBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 AVLoadingIndicatorView loadingIndicator, TextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        this.textView = loadingText;
    }
}
