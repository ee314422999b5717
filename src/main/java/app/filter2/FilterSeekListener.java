/*
 * Moves the filter strength with the seek bar, passing each real change to
 * FilterFragment.updateProgress to store the strength and place the label. A change is ignored
 * when the bar already matches the stored strength, such as a programmatic setProgress from
 * syncProgress. It gives haptic feedback when passing 80.
 */
package app.filter2;

import android.widget.SeekBar;

import app.log.DebugLog;
import feedback.HapticFeedback;
import app.filter.FilterConfig;

public class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FilterFragment fragment;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public FilterSeekListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Compares against the stored fraction, so 80 is skipped if 0.8 is already stored.
        // fromUser is not checked.
        if (FilterConfig.getInstance().getCurrentStrength() != progress / 100.0f) {
            if (progress == 80) {
                DebugLog.log("MainNavigationFilterFragment", "initFilterProcess", "onProgressChanged", Integer.valueOf(progress));
                HapticFeedback.perform(this.fragment.getContext());
            }
            FilterFragment filterFragment = this.fragment;
            filterFragment.updateProgress(seekBar, filterFragment.binding.valueText, progress);
        }
    }
}
