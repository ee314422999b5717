/*
 * Robolectric tests that drive the main camera screen against a local backend, which each test's
 * setup starts and teardown stops. Every test opens the screen through camera(), which writes the
 * guide-seen preference before building the activity. Tests then click views through their
 * bindings, run the main looper, and check what the screen shows, which activity a click starts
 * and what ends up stored. Helpers find the open dialog by its fragment tag, read the intent a
 * click queued, and locate the attached guide popup among the window manager's root views so it
 * can be closed with an outside touch. State that waits on a backend reply is polled with
 * idleUntil instead of one idle.
 */
package com.renbelor.aicamera.camera;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import android.widget.PopupWindow;
import app.camera.flow.QuickTakeFragment;
import app.camera.preview.CameraSettings;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.ui.home.HomeFragment;
import app.template.dialog.ConfirmDialogFragment;
import guide.GuidePopup;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.account.AccountSettingActivity;
import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.aicamera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import dialog.DialogBuilder;
import guide.GuideViewWindow;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;
import storage.TokenStore;
import user.UserInfo;

/** The main camera screen: update prompt, bottom tabs and their first-run guide, resume, logout and back. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    /**
     * Backend for the current test. Tests change its settings before the screen opens or read its
     * base URL to build expected links.
     */
    private BackendServer server;

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The camera screen; left open, as its teardown needs a CameraX implementation. */
    private static MainCameraActivity camera(boolean guideSeen) {
        // Written before the activity is built because setup() creates, starts and resumes the
        // screen in one call. False lets the first-run guide appear; true keeps it away.
        PreferenceStore.putBoolean("aimc_sp_guide_tips", guideSeen);
        return Robolectric.buildActivity(MainCameraActivity.class).setup().get();
    }

    private static DialogBuilder dialog(MainCameraActivity camera) {
        // Null until the screen has added the dialog, so callers poll this through idleUntil
        // instead of reading it once.
        return (DialogBuilder) camera.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
    }

    private static Intent clickStarts(MainCameraActivity camera, View tab) {
        // The click is followed by an idle so posted click work runs. getNextStartedActivity then
        // takes the oldest queued intent, or null when the click started nothing; tests rely on
        // that null to show a tab did nothing.
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(camera).getNextStartedActivity();
    }

    /** The popup the screen shows now (a guide step), or null. */
    private static PopupWindow popup() {
        // The popup's root window is a private PopupDecorView class, so it is matched by simple
        // name. Windows that are no longer attached are left out. The first match in the list is
        // returned.
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getClass().getSimpleName().equals("PopupDecorView") && window.isAttachedToWindow()) {
                return guideOf(window);
            }
        }
        return null;
    }

    private static PopupWindow guideOf(View popupDecor) {
        try {
            // PopupDecorView is a non-static inner class of PopupWindow, so its synthetic this$0
            // field holds the owning popup. That is the GuideViewWindow the callers cast to.
            java.lang.reflect.Field outer = popupDecor.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return (PopupWindow) outer.get(popupDecor);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test outright instead of acting as if no popup were open.
            throw new AssertionError(e);
        }
    }

    /** A tap outside the open popup, which closes it. */
    private static String tapOutside(PopupWindow popup) {
        // The title is read before the touch, so the closed step's text is returned even after the
        // next step's popup has taken its place.
        String text = ((GuideViewWindow) popup).binding.titleText.getText().toString();
        // ACTION_OUTSIDE at the origin with zero times, sent to the popup's root view. The event
        // is recycled after dispatch, and the idle that follows lets the next guide step show.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        popup.getContentView().getRootView().dispatchTouchEvent(outside);
        outside.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    /** The open guide bubble sits just above the tab, its arrow at the tab's middle. */
    private static void assertBubbleAt(View tab) {
        PopupWindow popup = popup();
        View window = popup.getContentView().getRootView();
        android.view.WindowManager.LayoutParams place = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
        com.renbelor.aicamera.view.PopWindowLayout bubble = ((GuideViewWindow) popup).binding.popWindow;
        assertFalse(bubble.willNotDraw()); // its onDraw paints the bubble and the arrow
        int[] inWindow = new int[2];
        int[] tabAt = new int[2];
        bubble.getLocationInWindow(inWindow);
        tab.getLocationOnScreen(tabAt);
        // Horizontal rule: the tab's centre on screen equals the window's x, plus the bubble's x
        // inside it, plus half its width, plus arrowOffset, within 1 px. For example, with a tab
        // centre of 100, window x 0, bubble x 16 and width 200, the bubble's centre is 116, so
        // arrowOffset must be -16. A bubble pushed sideways still passes when its arrow moves back
        // under the tab.
        assertEquals(tabAt[0] + tab.getWidth() / 2f, place.x + inWindow[0] + bubble.getWidth() / 2f + bubble.arrowOffset, 1f);
        // Vertical rule: the window's bottom edge (y plus height) lies within 40 px of the tab's
        // top.
        assertEquals(tabAt[1], place.y + window.getHeight(), 40f);
    }

    /** Signs in with WeChat as the app does (the login screen is open and WeChat answers WXEntryActivity). */
    private static void signIn() throws InterruptedException {
        // The login screen is built before the response is delivered and is destroyed only after a
        // session exists.
        ActivityController<PhoneLoginActivity> login = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        // In the WeChat SDK, errCode 0 is ERR_OK, so the response counts as a successful
        // authorisation.
        resp.errCode = 0;
        resp.code = "wx-camera";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // Sign-in is finished once TokenStore holds a session id; the wait ends there or fails
        // with the message.
        idleUntil(() -> TokenStore.getSessionId() != null, "no session saved");
        login.destroy();
    }

    @Test
    public void forcedUpdateHasNoWayOutButTheDownload() throws Exception {
        // Set before the screen opens, because the version check runs as the screen starts.
        server.getBackend().settings().set("min_version", "9.0.0"); // user/check_version answers 1021
        MainCameraActivity camera = camera(true);

        // The dialog appears only after the version reply, so it is polled for.
        idleUntil(() -> dialog(camera) != null, "no update dialog");
        DialogBuilder forced = dialog(camera);
        assertEquals("发现新版本，请更新后继续使用。", forced.binding.descriptionText.getText().toString());
        assertEquals(View.GONE, forced.binding.cancelButton.getVisibility());
        assertFalse(forced.isCancelable());
        assertEquals("升级", forced.binding.titleText.getText().toString()); // its one button
        forced.binding.titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.getBaseUrl() + "downloads/app-release.apk", download.getDataString());
        // The dialog must still be added after the download was started; this is the part that
        // makes the update forced.
        assertTrue("the forced update dialog closed", forced.isAdded());
    }

    @Test
    public void firstRunGuideWalksTheTabsThenTheTabsWork() throws Exception {
        MainCameraActivity camera = camera(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.binding.guideLayout.getVisibility());
        // A guide step is marked by raising its tab to elevation 30. When the step moves on, the
        // tab drops back to 0, as checked below.
        assertEquals(30f, camera.binding.templateTab.getElevation(), 0f); // the camera's tab first
        // The my tab starts no activity while the guide is open.
        assertNull("tabs work during the guide", clickStarts(camera, camera.binding.myTab));

        assertBubbleAt(camera.binding.templateTab); // posted until the tab is laid out
        assertEquals("Tap here to open the camera", tapOutside(popup()));
        assertEquals(30f, camera.binding.quickTakeTab.getElevation(), 0f);
        assertEquals(0f, camera.binding.templateTab.getElevation(), 0f);
        assertNull(camera.binding.templateTab.getBackground()); // the first step's highlight gone
        assertBubbleAt(camera.binding.quickTakeTab); // pushed right off the left edge, its arrow still at the tab
        assertEquals("Tap here to browse the templates", tapOutside(popup()));
        // After the second tab step the guide layout is gone, yet one more popup still has to be
        // closed.
        assertEquals(View.GONE, camera.binding.guideLayout.getVisibility());
        tapOutside(popup()); // the navigation bar's composition step follows the tabs' steps

        assertNull(popup());
        // Finishing the guide stores the flag as true, so the next start skips it.
        assertTrue(PreferenceStore.getBoolean("aimc_sp_guide_tips", false));
        // Without a sign-in, the my tab leads to phone login. After sign-in, the same tab opens
        // the user pager, as the next test shows.
        assertEquals(PhoneLoginActivity.class.getName(),
                clickStarts(camera, camera.binding.myTab).getComponent().getClassName());
        assertEquals(AIMCTemplateLibActivity.class.getName(),
                clickStarts(camera, camera.binding.quickTakeTab).getComponent().getClassName());
        assertNull(clickStarts(camera, camera.binding.templateTab)); // the camera itself
    }

    @Test
    public void resumeRefreshesTheStoredUserAndLogoutShowsTheCameraAgain() throws Exception {
        // Signed in first, so resuming the screen fetches the user's info instead of skipping it.
        signIn();
        // A stale nickname is stored before the screen opens, so the refreshed value can be told
        // apart from it.
        UserInfo stale = new UserInfo();
        stale.nickname = "旧名字";
        TokenStore.saveUser(stale);
        MainCameraActivity camera = camera(true); // onResume: user/get_info

        // Polls until the stored nickname changes. The backend's nickname for this user starts
        // with 用户.
        idleUntil(() -> !"旧名字".equals(TokenStore.get(UserInfo.class).nickname), "stored user not refreshed");
        assertTrue(TokenStore.get(UserInfo.class).nickname.startsWith("用户"));
        assertEquals(MainUserPagerActivity.class.getName(),
                clickStarts(camera, camera.binding.myTab).getComponent().getClassName());

        // the tabs as another page shows them
        camera.binding.quickTakeView.setVisibility(View.VISIBLE);
        // These tab views are put into a non-camera state here so the reset done by logout can be
        // seen.
        camera.binding.cameraText.setTextColor(camera.getColor(R.color.colorAccent));
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // This click opens the confirm dialog whose confirm button the next statement presses.
        settings.binding.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogBuilder) settings.getSupportFragmentManager().findFragmentByTag("DialogBuilder"))
                .binding.confirmButton.performClick(); // user/login_out, then the logout event

        // The settings screen finishing marks the end of the logout.
        idleUntil(settings::isFinishing, "settings still open");
        // Logout puts the tabs back into the camera's state: quick-take view hidden, camera text
        // in the selected colour, quick-take fragment shown.
        assertEquals(View.INVISIBLE, camera.binding.quickTakeView.getVisibility());
        assertEquals(camera.getColor(R.color.viewfinder_tab_selected), camera.binding.cameraText.getCurrentTextColor());
        assertTrue(camera.quickTakeFragment.isVisible());
        assertEquals(PhoneLoginActivity.class.getName(),
                clickStarts(camera, camera.binding.myTab).getComponent().getClassName());
    }

    @Test
    public void backClosesTheBottomPanelThenTheFilterPanelThenTheScanThenLeaves() throws Exception {
        MainCameraActivity camera = camera(true);
        QuickTakeFragment quickTake = camera.quickTakeFragment;
        shadowOf(Looper.getMainLooper()).idle();
        // Made visible by hand, so the first back press has a bottom panel to close.
        quickTake.binding.borderLayout.setVisibility(View.VISIBLE); // a scan result's panel
        quickTake.navigationBarFragment.binding.cropButton.performClick(); // the filter panel
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quickTake.overlayAnimator.isVisible());

        camera.onBackPressed();
        // Two seconds of looper time let the hide animation end before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the panel's hide animation
        assertEquals(View.GONE, quickTake.binding.borderLayout.getVisibility());
        // The first back press closes only the bottom panel. The filter panel and the screen stay
        // open.
        assertTrue(quickTake.overlayAnimator.isVisible());
        assertFalse(camera.isFinishing());

        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The second back press clears the filter panel's animator to null.
        assertNull(quickTake.overlayAnimator);
        assertFalse(camera.isFinishing());

        quickTake.navigationBarFragment.startScanOverlay(); // a scan: the action bar shows its close in the aspect's place
        idleUntil(() -> quickTake.pagerAdapter.getItemCount() > 0, "no scan tabs");
        idleUntil(() -> quickTake.navigationBarFragment.binding.tabs.getTabCount() > 3, "no category tabs"); // they show the close again on landing
        assertEquals(View.VISIBLE, quickTake.actionBarFragment.binding.buttonOne.getVisibility());
        camera.onBackPressed(); // the action bar's close: the scan ends
        shadowOf(Looper.getMainLooper()).idle();
        // Backing out of the scan leaves the sequence at 1. The aspect button (buttonThree) shows
        // again in place of the close.
        assertEquals(1, quickTake.navigationBarFragment.getScanState().sequence);
        assertNotEquals(View.VISIBLE, quickTake.actionBarFragment.binding.buttonOne.getVisibility());
        assertEquals(View.VISIBLE, quickTake.actionBarFragment.binding.buttonThree.getVisibility());
        assertFalse(camera.isFinishing());

        camera.onBackPressed();
        // With nothing left to close, the fourth back press finishes the screen.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void actionBarMenuSetsFlashAndCountdownAndAspectAsksDuringAScan() throws Exception {
        MainCameraActivity camera = camera(true);
        shadowOf(Looper.getMainLooper()).idle();
        QuickTakeFragment quickTake = camera.quickTakeFragment;
        MainActionBarFragment bar = quickTake.actionBarFragment;
        // Opens the menu; bar.popup holds it, and its buttons drive flash, countdown and aspect.
        bar.binding.buttonTwo.performClick(); // the more menu
        GuidePopup menu = bar.popup;
        assertTrue(menu.isShowing());

        // displayMode follows the flash value's place in the cycle: ON gives 1, OFF gives 2.
        menu.binding.rotateLeftButton.performClick(); // flash: AUTO, ON, OFF
        assertEquals(CameraSettings.FlashMode.ON, bar.state.flashMode.value);
        assertEquals(1, quickTake.cameraManager.displayMode);
        menu.binding.rotateLeftButton.performClick();
        assertEquals(2, quickTake.cameraManager.displayMode);
        // Each tap moves the countdown one step: 3 s, then 5 s, then CLOSE again.
        menu.binding.closeButton.performClick(); // countdown: off, 3 s, 5 s
        assertEquals(3, quickTake.getOverlayState().timer.seconds);
        menu.binding.closeButton.performClick();
        assertEquals(5, quickTake.getOverlayState().timer.seconds);
        menu.binding.closeButton.performClick();
        assertEquals(CameraSettings.TimerMode.CLOSE, quickTake.getOverlayState().timer);

        // With a scan running, an aspect change does not apply at once; it opens a confirm dialog
        // in the bar's child fragment manager.
        quickTake.navigationBarFragment.startScanOverlay(); // a scan runs: an aspect change asks first
        menu.binding.rotateRightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialogFragment ask = (ConfirmDialogFragment) bar.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        assertEquals("Discard the changes?", ask.binding.thirdText.getText().toString());
        assertEquals("Keep", ask.binding.firstText.getText().toString());
        assertEquals("Discard", ask.binding.secondText.getText().toString()); // (would change the camera: [capture])
        // Keep dismisses the dialog and leaves the aspect at 4:3.
        ask.binding.firstText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bar.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment"));
        assertEquals(CameraSettings.AspectRatio.ASPECT_43, bar.state.aspectRatio.value);
    }

    @Test
    public void searchBoxRotatesThePopularWordsEveryTenSeconds() throws Exception {
        app.camera.CameraManager.instance = null; // a fresh word worker: an earlier test's rotation may still be queued
        MainCameraActivity camera = camera(true); // posture/template/get_search_popular: the stand-in's hot words
        TextView search = camera.quickTakeFragment.navigationBarFragment.binding.valueText;

        // The first word arrives with the backend reply, so it is polled for.
        idleUntil(() -> "海边".contentEquals(search.getText()), "first popular word not shown");
        // idleFor advances the looper clock by ten seconds, which runs the delayed rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> "情侣".contentEquals(search.getText()), "no next word after ten seconds");
    }

    @Test
    public void scanEntryAsksTheGenderFirstThenStartsTheScan() throws Exception {
        MainCameraActivity camera = camera(true);
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment navigation = camera.quickTakeFragment.navigationBarFragment;
        // The gender button is not on screen before the scan entry is tapped.
        assertFalse(navigation.binding.previewImage.isShown()); // the gender button comes with the scan, not before
        navigation.binding.rotateLeftButton.performClick(); // the scan entry; no gender chosen yet
        shadowOf(Looper.getMainLooper()).idle();
        // With no gender saved, the scan entry adds the gender dialog under this tag. The scan
        // state then holds sequence 1.
        HomeFragment gender = (HomeFragment) navigation.getChildFragmentManager().findFragmentByTag("HomeFragment");
        assertEquals(1, navigation.getScanState().sequence);
        assertTrue(navigation.binding.previewImage.isShown());

        shownIn(gender.getDialog(), "Boy").performClick(); // the buttons a user sees
        shownIn(gender.getDialog(), "Confirm").performClick(); // the view the listener is on
        shadowOf(Looper.getMainLooper()).idle();
        // Boy is stored as 1. The default of -1 would show that nothing was saved.
        assertEquals(1, PreferenceStore.preferences.getInt("aimc_sp_composition_sex", -1));
        assertFalse(gender.isAdded());
        assertEquals(2, navigation.getScanState().sequence); // scanning: posture/template/get_recommend_tabs
    }

    /** The on-screen view showing that text in the window of an open dialog, as a finger finds it. */
    private static View shownIn(android.app.Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is returned; no match throws IndexOutOfBoundsException.
        return found.get(0);
    }

    @Test
    public void scanShowsTheCategoryTabsTheFilterGuideAndOpensATemplateListFromAPage() throws Exception {
        // Saving a gender with commit before the screen opens lets the scan entry start the scan
        // directly, without the gender dialog.
        PreferenceStore.preferences.edit().putInt("aimc_sp_composition_sex", 1).commit();
        MainCameraActivity camera = camera(true);
        shadowOf(Looper.getMainLooper()).idle();
        QuickTakeFragment quickTake = camera.quickTakeFragment;
        MainFragment navigation = quickTake.navigationBarFragment;
        navigation.binding.rotateLeftButton.performClick(); // the scan: posture/template/recommend_tabs
        // More than three tabs means the backend's categories have arrived.
        idleUntil(() -> navigation.binding.tabs.getTabCount() > 3, "no category tabs");
        assertEquals("当前场景", navigation.binding.tabs.getTabAt(0).getText().toString());
        assertEquals("人像", navigation.binding.tabs.getTabAt(3).getText().toString());
        // The overlay pager has one page for each category tab.
        assertEquals(navigation.binding.tabs.getTabCount(), quickTake.pagerAdapter.getItemCount()); // an overlay page a tab

        // Polls until the first tab's page has been created and resumed before handing it a
        // result.
        idleUntil(() -> navigation.pagerAdapter.fragmentCache != null && navigation.pagerAdapter.fragmentCache.get(0) != null
                && navigation.pagerAdapter.fragmentCache.get(0).isResumed(), "no page for the first tab");
        app.screen.scan.TemplateListFragment page = navigation.pagerAdapter.fragmentCache.get(0);
        // A hand-built result at index 3 with no styles and empty filters.
        app.bean.ScanResult found = new app.bean.ScanResult(); // a scan's answer (the scan itself needs the camera: [capture])
        found.index = 3;
        found.styles = new ArrayList<>();
        found.filters = page.templateViewModel.emptyItems(); // no composition for it
        app.model.ScanTaskInfo scan = navigation.getScanState();
        scan.status = new app.bean.DetailPayload(); // the scanned frame's payload
        navigation.binding.setItem(scan);
        page.onDataLoaded(found); // the first result shows the filter/gender guide
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.listBinding.rootLayout.getVisibility());
        PopupWindow guide = popup();
        // Tapping outside returns the popup's title, which must be the filter guide string.
        // Closing it stores the scan-gender tip flag.
        assertEquals(camera.getString(R.string.guide_filter), tapOutside(guide));
        assertTrue(PreferenceStore.getBoolean("aimc_sp_scan_gender_tips", false));

        page.listBinding.rootLayout.performClick(); // "more": the page's templates in a panel
        shadowOf(Looper.getMainLooper()).idle();
        // The more tap puts the template panel fragment into fl_content, shows the border panel
        // and hides the preview overlay.
        assertTrue(quickTake.getChildFragmentManager().findFragmentById(R.id.fl_content)
                instanceof app.template.library.ColorTemplateFragment);
        assertEquals(View.VISIBLE, quickTake.binding.borderLayout.getVisibility());
        assertEquals(View.GONE, quickTake.binding.previewOverlay.getVisibility());
    }

    @Test
    public void beautyButtonTurnsThePanelStateAndItsIcon() {
        MainActionBarFragment bar = camera(true).quickTakeFragment.actionBarFragment;
        // The panel starts open; one click turns it closed.
        assertEquals(CameraSettings.PanelState.OPEN, bar.state.panelState.value);
        bar.binding.buttonFour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraSettings.PanelState.CLOSE, bar.state.panelState.value);
        // getCreatedFromResId reports the resource the button's drawable was loaded from, which
        // shows the icon changed with the state.
        assertEquals(R.drawable.ic_panel_state_close, shadowOf(bar.binding.buttonFour.getDrawable()).getCreatedFromResId());
    }
}
