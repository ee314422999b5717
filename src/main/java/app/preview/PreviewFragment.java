package app.preview;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.e_2;

import app.databinding.LoadingBaseBinding;

import app.screen.scan.ItemMapper;

import app.dispatch.ActionConsumer;

import java.util.Optional;

public class PreviewFragment extends androidx.fragment.app.k_2 {
    public static final int DEFAULT_ARG = 0;
    public LoadingBaseBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        l.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        int initMarker = LoadingBaseBinding.initMarker;
        c_2 defaultComponent = e_2.a;
        this.binding = (LoadingBaseBinding) ViewDataBinding.K(inflater, 2131558457, null, false, null);
        // Arguments may be null. The mapper and consumer run only when arguments exist and map to
        // a non-null value.
        Optional.ofNullable(this.getArguments()).map(ItemMapper.ARGUMENTS_MAPPER).ifPresent(new ActionConsumer(this));
        return this.binding.c;
    }
}
