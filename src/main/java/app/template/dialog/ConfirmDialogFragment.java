/*
 * Confirm dialog with a message and two buttons. onCreateView inflates the layout, clears the
 * window background, and wires the first text to the positive callback and the second text to the
 * negative one. onViewCreated then reads a ConfirmMessage from the arguments and fills the texts
 * through DialogDataConsumer. The callbacks are public fields that the caller assigns, and the
 * buttons read them at click time.
 */
package app.template.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import app.databinding.ThreeTextBinding;
import app.dialog.ConfirmMessage;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultMapper;
import app.ui.base.ViewActionConsumer;
import gesture.ActionCallback;

import java.util.Optional;

public class ConfirmDialogFragment extends AppCompatDialogFragment {
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set in onCreateView. DialogDataConsumer reads it from onViewCreated, which the fragment
     * lifecycle calls after onCreateView.
     */
    public ThreeTextBinding binding;
    public ActionCallback positiveCallback;
    public ActionCallback negativeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root view is attached by the framework.
        ThreeTextBinding binding = DataBindingUtil.inflate(inflater, 2131558451, null, false);
        this.binding = binding;
        Dialog dialog = getDialog();
        // The dialog window gets a transparent background; without a dialog this step is skipped.
        Optional.ofNullable(dialog).map(ResultMapper.WINDOW).ifPresent(ViewActionConsumer.CLEAR_WINDOW_BACKGROUND);
        View view;
        binding = this.binding;
        view = binding.firstText;
        view.setOnClickListener(new DialogButtonListener(this, 0));
        binding = this.binding;
        view = binding.secondText;
        view.setOnClickListener(new DialogButtonListener(this, 1));
        binding = this.binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments or no message, the texts keep the layout's defaults.
        ConfirmMessage message = (ConfirmMessage) Optional.ofNullable(arguments)
                .map(ItemMapper.CONFIRM_MESSAGE_MAPPER)
                .orElse(null);
        Optional.ofNullable(message)
                .ifPresent(new DialogDataConsumer(this));
    }
}
