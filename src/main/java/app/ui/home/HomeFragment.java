/*
 * Dialog for choosing the composition sex. It inflates the radio layout through data binding,
 * makes the dialog window transparent and undimmed, checks the radio that matches the stored
 * value, and wires two click listeners. The binding and listener fields are public so
 * SexSelectClickListener can read the checked radio and reach the caller through listener once the
 * user confirms.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.renbelor.aicamera.R;

import app.databinding.SettingsRadioBinding;
import app.ui.base.ViewCleanupConsumer;

import app.list.SelectorFunction;

import app.util2.CommonUtils;

import java.util.Optional;

public class HomeFragment extends DialogFragment {

    public static final int DEFAULT_PAGE;

    public SettingsRadioBinding binding;
    public ActionListener listener;

    static {
        DEFAULT_PAGE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater winf, ViewGroup gefa, Bundle sav) {
        int bindingIndex  = SettingsRadioBinding.NO_ID;
        DataBindingComponent na = DataBindingUtil.getDefaultComponent();
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(winf, R.layout.app_dialog_person_select, gefa, false, na);
        // getDialog is null when the fragment is not shown as a dialog, and the window setup is
        // then skipped; otherwise CLOSE_GUIDE_NEXT clears the background and the dim flag.
        Optional.ofNullable(getDialog())
                .map(SelectorFunction.DIALOG_WINDOW)
                .ifPresent(ViewCleanupConsumer.CLOSE_GUIDE_NEXT);

        // Restore composition sex UI
        (1 == CommonUtils.getCompositionSex() ? binding.firstRadio : binding.secondRadio).setChecked(true);

        // First view dismisses the dialog, second saves the selected sex
        binding.imageFilter.setOnClickListener(new SexSelectClickListener(this, 0));
        binding.titleText.setOnClickListener(new SexSelectClickListener(this, 1));
        return binding.getRoot();
    }

    /**
     * Declares no methods, but SexSelectClickListener casts a set listener to PairedAction, so any
     * other implementation throws ClassCastException on confirm.
     */
    public interface ActionListener {

    }

}
