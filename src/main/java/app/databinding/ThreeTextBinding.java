/*
 * Abstract binding base that keeps references to three TextView children, assigned once in the
 * constructor and final afterward.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public static final int emptyId;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    static {
        emptyId = 0;
    }

    public ThreeTextBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
