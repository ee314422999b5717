/*
 * Inflates the closing tips layout as a data binding, labels its one text view with the common
 * start string and makes that view the button, whose clicks go to a ViewClickListener built around
 * this fragment.
 */
package shottest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renbelor.aicamera.R;

import app.callbacks2.ViewClickListener;
import app.databinding.ImageTextItemBinding;

/**
 * Closing page of the first-run tips; its button opens the camera (ViewClickListener case 9).
 */
public class ShotTestView extends Fragment {
    /**
     * Set in onCreateView and null before it runs.
     */
    public ImageTextItemBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.app_fragment_app_tips_end, container, false);
        binding.textLabel.setText(R.string.common_start);
        binding.textLabel.setOnClickListener(new ViewClickListener(this));
        return binding.getRoot();
    }
}
