/*
 * Abstract binding base that keeps references to two ImageFilterView children for subclasses and
 * callers. The constructor also takes a CardView but stores only the two images.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBaseBinding2 extends ViewDataBinding {
    public static final int emptyId;
    public final ImageFilterView leftImage;
    public final ImageFilterView rightImage;

    static {
        emptyId = 0;
    }

    /**
     * The card argument is received to match the subclass call, but no field holds it.
     */
    public CardImageBaseBinding2(Object bindingComponent, View root, int localFieldCount, CardView card, ImageFilterView leftImage, ImageFilterView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
