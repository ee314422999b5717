package pagecallback;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.renbelor.aicamera.tips.AppTipsActivity;

/**
 * Hides the skip button on the closing page of the tips, which has its own enter button.
 */
public class TipsPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final AppTipsActivity activity;

    public TipsPageChangeCallback(AppTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        boolean last = position == activity.pagerAdapter.getItemCount() - 1;
        activity.binding.titleText.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }
}
