/*
 * A dialog fragment that shows a data-bound layout on a transparent window and passes its mapped
 * arguments to an ActionConsumer tied to this fragment.
 */
package app.preview;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.renbelor.aicamera.R;

import app.databinding.LoadingBaseBinding;

import app.screen.scan.ItemMapper;

import app.dispatch.ActionConsumer;

import java.util.Optional;

public class PreviewFragment extends DialogFragment {
    public static final int DEFAULT_ARG = 0;
    public LoadingBaseBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows; requireDialog
        // throws if the fragment has no dialog.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        this.binding = DataBindingUtil.inflate(inflater, R.layout.app_fragment_dailog, null, false, defaultComponent);
        // With no arguments, or when the mapper returns null, nothing is consumed.
        Optional.ofNullable(this.getArguments()).map(ItemMapper.ARGUMENTS_MAPPER).ifPresent(new ActionConsumer(this));
        return this.binding.getRoot();
    }
}
