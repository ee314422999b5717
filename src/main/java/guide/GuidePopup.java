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
     * May be null; clicks are then ignored.
     */
    public Callback callback;

    public GuidePopup(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = RotateButtonsBinding.inflate(layoutInflater);

        // The number passed picks the callback, as mapped in GuideClickListener.
        binding.rotateLeftButton.setOnClickListener(new GuideClickListener(this, 0));
        binding.closeButton.setOnClickListener(new GuideClickListener(this, 1));
        binding.rotateRightButton.setOnClickListener(new GuideClickListener(this, 2));

        // Outside touches, together with the non-null background set below, let the popup be
        // dismissed by tapping outside it.
        setOutsideTouchable(true);
        setFocusable(true);

        ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(backgroundDrawable);
        setContentView(binding.getRoot());
    }

    /**
     * Updates the state of the buttons.
     *
     * @param buttonId   button id
     * @param isPressing pressing state
     */
    public final void updateState(int buttonId, boolean isPressing) {
        // Every button receives the same id and pressing state.
        if (binding != null) {
            binding.rotateLeftButton.setState(buttonId, isPressing);
            binding.closeButton.setState(buttonId, isPressing);
            binding.rotateRightButton.setState(buttonId, isPressing);
        }
    }
}
