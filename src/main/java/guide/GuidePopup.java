/*
 * Shows a transparent, focusable popup with three rotatable buttons and forwards their clicks to a
 * caller-set Callback. Each button gets its own GuideClickListener holding this popup and a fixed
 * id. Because the listener reads callback only at click time, callback can be assigned or replaced
 * after construction, and a click while it is null does nothing.
 */
package guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import app.databinding.RotateButtonsBinding;

public class GuidePopup extends PopupWindow {

    public static final int DEFAULT_ALIGN = 0;

    public RotateButtonsBinding binding;

    public interface Callback {
        void onPrevious();

        void onNext();

        void onClose();

    }

    /**
     * May stay null; it is checked on every click rather than captured here.
     */
    public Callback callback;

    public GuidePopup(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = RotateButtonsBinding.inflate(layoutInflater);

        // The ids 0, 1 and 2 select which Callback method GuideClickListener calls.
        binding.rotateLeftButton.setOnClickListener(new GuideClickListener(this, 0));
        binding.closeButton.setOnClickListener(new GuideClickListener(this, 1));
        binding.rotateRightButton.setOnClickListener(new GuideClickListener(this, 2));

        setOutsideTouchable(true);
        setFocusable(true);

        ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(backgroundDrawable);
        setContentView(binding.getRoot());
    }

    /**
     * Turns the buttons to the device rotation.
     *
     * @param degree  device rotation in degrees
     * @param animate whether the turn is animated
     */
    public final void setOrientation(int degree, boolean animate) {
        // Every button receives the same rotation.
        if (binding != null) {
            binding.rotateLeftButton.setDegree(degree, animate);
            binding.closeButton.setDegree(degree, animate);
            binding.rotateRightButton.setDegree(degree, animate);
        }
    }
}
