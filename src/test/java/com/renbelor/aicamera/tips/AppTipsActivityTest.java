/*
 * Opens the tips screen under Robolectric and checks that its pager holds five tip pages of type 1
 * and one closing page of type 2, with an offscreen limit of 3, and that opening it stores
 * aimc_sp_app_tips as true; the other two tests check that the title button and the closing page's
 * label each start MainCameraActivity and finish the tips screen.
 */
package com.renbelor.aicamera.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.renbelor.aicamera.main.MainCameraActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.PreferenceStore;
import shottest.ShotTestView;

@RunWith(RobolectricTestRunner.class)
public class AppTipsActivityTest {

    @Test
    public void theTourShowsTheFiveTipsThenTheClosingPageAndCountsAsSeen() {
        AppTipsActivity tips = Robolectric.buildActivity(AppTipsActivity.class).setup().get();
        // Runs the main looper's pending tasks, so work posted during setup has finished before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, tips.pagerAdapter.getItemCount());
        assertEquals(3, tips.binding.pager.getOffscreenPageLimit());
        for (int i = 0; i < 5; i++) {
            assertEquals(1, tips.pagerAdapter.items.get(i).type);
        }
        assertEquals(2, tips.pagerAdapter.items.get(5).type);
        // The default of false means the check fails if the tour never stored the flag.
        assertTrue(PreferenceStore.getBoolean("aimc_sp_app_tips", false));
    }

    @Test
    public void theTitleButtonLeavesForTheCamera() {
        AppTipsActivity tips = Robolectric.buildActivity(AppTipsActivity.class).setup().get();

        tips.binding.titleText.performClick();

        assertEquals(MainCameraActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());
    }

    @Test
    public void theClosingPagesEnterButtonLeavesForTheCamera() {
        // visible() attaches the window, so the pager lays out and creates the fragment for the
        // page it moves to.
        AppTipsActivity tips = Robolectric.buildActivity(AppTipsActivity.class).setup().visible().get();
        tips.binding.pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each fragment "f" plus its item id, so "f5" finds the closing
        // page shown at position 5.
        ShotTestView closing = (ShotTestView) tips.getSupportFragmentManager().findFragmentByTag("f5");

        closing.binding.textLabel.performClick();

        assertEquals(MainCameraActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());
    }
}
