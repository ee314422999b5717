/*
 * Base binding that exposes a SquareConstrainLayout of an inflated layout through a final field,
 * which a subclass assigns once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.view.layout.SquareConstrainLayout;

public abstract class SquareBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final SquareConstrainLayout squareLayout;

    public SquareBindingBase(Object obj, View root, int localFieldCount, SquareConstrainLayout squareConstrainLayout, TextView textView) {
        super(obj, root, localFieldCount);
        this.squareLayout = squareConstrainLayout;
    }
}
