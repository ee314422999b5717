package app.template.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.ThreeTextBinding;
import app.dialog.DialogMessage;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultMapper;
import app.ui.base.ViewActionConsumer;
import gesture.OnConfirmListener;

import java.util.Optional;

/**
 * firstText fires positiveCallback and secondText fires negativeCallback. Both may be assigned
 * after construction, since they are read only on click.
 */
public class ConfirmDialogFragment extends androidx.appcompat.app.i_2 {
    public ThreeTextBinding binding;
    public OnConfirmListener positiveCallback;
    public OnConfirmListener negativeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ThreeTextBinding binding = (ThreeTextBinding) ViewDataBinding
                .K(inflater, 2131558451, null, false, null);
        this.binding = binding;
        Bundle arguments = l;
        // A null arguments bundle skips the label step.
        Optional.ofNullable(arguments).map(ResultMapper.toLabel).ifPresent(ViewActionConsumer.applyLabel);
        View view;
        binding = this.binding;
        view = binding.firstText;
        view.setOnClickListener(new DialogButtonListener(this, 0));
        binding = this.binding;
        view = binding.secondText;
        view.setOnClickListener(new DialogButtonListener(this, 1));
        binding = this.binding;
        return binding.c;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Texts are filled here because binding exists only after onCreateView. Missing arguments
        // or a missing message keep the layout's default texts.
        DialogMessage message = (DialogMessage) Optional.ofNullable(arguments)
                .map(ItemMapper.extractMessage)
                .orElse(null);
        Optional.ofNullable(message)
                .ifPresent(new DialogDataConsumer(this));
    }
}
