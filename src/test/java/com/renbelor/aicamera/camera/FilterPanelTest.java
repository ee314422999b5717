/*
 * Drives the camera screen's filter panel under Robolectric against a locally started backend,
 * covering the list's layout, strength kept per filter, favourites stored on the server, the
 * compare press, confirm and close, and the chosen filter reaching a saved photo. Each test builds
 * the main activity and opens the panel with panel(). It finds rows with at() and row() and acts
 * on them with tap(). preview() renders one frame to read the filter and strength the camera would
 * draw with. FilterConfig is a shared singleton and is reset before every test.
 */
package com.renbelor.aicamera.camera;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import api.ApiParameterList;
import api.RequestParams;
import app.analytics.RecordingMobclickAgent;
import app.api.ApiManager;
import app.camera.flow.QuickTakeFragment;
import app.databinding.CardImageBaseBinding;
import app.filter.FilterConfig;
import app.filter.FilterItem;
import app.filter2.FilterFragment;
import app.network.api.ScreenScanRequest;
import app.network.api.SignIn;
import app.screen.DimensionUtils;
import camera.gl.BitmapCapture;
import camera.frames.CameraFrames;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.main.MainCameraActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.LocalBackend;
import server.Screens;

/** The filter panel the camera screen's filter button opens: the list, strength, favourites, compare, confirm and close. */
@RunWith(RobolectricTestRunner.class)
public class FilterPanelTest {

    /**
     * Started fresh before each test and stopped after it. Tests that sign in or set favourites
     * talk to this instance, and the favourites test reads its stored state back.
     */
    private BackendServer server;

    @Before
    public void cameraAndServer() throws Exception {
        server = LocalBackend.start();
        RobolectricCamera.ready();
        FilterConfig.instance = null; // the app starts with the original picture and the default strengths
    }

    @After
    public void stop() throws Exception {
        RobolectricCamera.shutDown();
        server.stop();
    }

    /** The camera screen's filter button tapped and its panel's list loaded. */
    private static FilterFragment panel(QuickTakeFragment camera) throws Exception {
        // Waits for a bound camera before tapping, then polls until the panel exists and its
        // adapter has rows, so callers can index rows straight away.
        idleUntil(() -> camera.cameraManager.camera != null, "no camera bound");
        // In this screen the navigation bar's cropButton opens the filter panel, which then
        // appears as camera.overlayAnimator.
        camera.navigationBarFragment.binding.cropButton.performClick();
        idleUntil(() -> camera.overlayAnimator != null && camera.overlayAnimator.adapter != null
                && camera.overlayAnimator.adapter.getItemCount() > 0, "no filters listed");
        return camera.overlayAnimator;
    }

    private static QuickTakeFragment camera() {
        return Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
    }

    /** The list's row at position, scrolled onto the screen. */
    private static View row(FilterFragment panel, int position) {
        // A RecyclerView only has view holders for laid-out rows. Scrolling and idling the main
        // looper first keeps findViewHolderForAdapterPosition from returning null for an
        // off-screen position.
        panel.binding.filterList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return panel.binding.filterList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of a filter's own row (not its copy among the favourites). */
    private static int at(FilterFragment panel, FilterItem filter) {
        for (int i = 0; i < panel.adapter.getItemCount(); i++) {
            // Matches by identity and requires the FILTER_ITEM type, because a favourited filter
            // also appears as a copy near the top. The first such row wins.
            if (panel.adapter.getItem(i).data == filter && panel.adapter.getItem(i).info == item.FilterItem.FilterType.FILTER_ITEM) {
                return i;
            }
        }
        // A filter absent from the list fails the test here rather than as an index or null error
        // later.
        throw new AssertionError(filter + " not listed");
    }

    private static void tap(FilterFragment panel, FilterItem filter) {
        row(panel, at(panel, filter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(View row) {
        return ((CardImageBaseBinding) DataBindingUtil.getBinding(row)).textView.getText().toString();
    }

    /** What the preview draws with now, as filter name and strength in percent. */
    private static String preview(QuickTakeFragment camera) {
        // Renders once so the values reflect the current state. Strength is a fraction, scaled to
        // percent and rounded, so 0.35f reads as "BAIXI 35".
        CameraFrames.draw(camera.binding.cameraView.getCameraRender());
        return CameraFrames.filter + " " + Math.round(CameraFrames.strength * 100);
    }

    private static void favourite(String name) {
        ApiParameterList parameters = new ApiParameterList();
        parameters.addParameter("filter_name", name);
        parameters.addParameter("favorite", true);
        // Builds the same multipart request the app sends, then blocks on the first emission so
        // the server holds the favourite before the panel loads its list.
        RequestParams request = new ScreenScanRequest().buildRequest(parameters, null);
        ApiManager.getInstance().getPostureApi().setFavoriteFilter(request.bodyParts, request.stringParts).blockingFirst();
    }

    @Test
    public void thePanelListsTheServersFavouritesFirstThenTheFiltersInTheirSevenGroups() throws Exception {
        // Signing in first stores the favourites under this number, which the panel's favourites
        // request then returns.
        SignIn.phone(server, "13800000030");
        favourite("白皙");
        favourite("清冷");
        FilterFragment panel = panel(camera()); // posture/filter/get_favorites

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < panel.binding.tabs.getTabCount(); i++) {
            tabs.add(panel.binding.tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("收藏", "自然", "质感", "少女", "清新", "电影", "胶片", "黑白"), tabs);
        assertEquals(43 + 2 + 1, panel.adapter.getItemCount()); // every filter and split row, the two favourites and their separator
        // Row 0 is the original picture. The favourites start at row 2 and the split row at 4, so
        // the first group begins at 5.
        assertEquals("原图", label(row(panel, 0)));
        assertEquals("白皙", label(row(panel, 2)));
        assertEquals("清冷", label(row(panel, 3)));
        assertEquals(item.FilterItem.FilterType.SPLIT_ITEM, panel.adapter.getItem(4).info);
        assertEquals("自然", label(row(panel, 5))); // the first group after them
        // The favourite's own row inside its group carries the history flag as well as the copy at
        // the top.
        assertTrue(panel.adapter.getItem(at(panel, FilterItem.BAIXI)).history); // marked in its group too
        // The list ends with DIFANCHA, the last group's last filter, so nothing follows the
        // groups.
        assertEquals(FilterItem.DIFANCHA, panel.adapter.getItem(panel.adapter.getItemCount() - 1).data);
        View icon = ((CardImageBaseBinding) DataBindingUtil.getBinding(row(panel, 5))).imageFirst;
        // The shadow drawable's creation resource confirms which icon the row loaded, not just
        // that an icon is shown.
        assertEquals(R.mipmap.filter_lib_icon_ziran, shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId());

        panel.binding.tabs.getTabAt(4).select(); // 清新: the list turns to the group's first filter
        shadowOf(Looper.getMainLooper()).idle();
        // The layout manager's first child is the topmost visible row, so its adapter position
        // shows where the tab scrolled the list.
        View first = panel.binding.filterList.getLayoutManager().getChildAt(0);
        assertEquals(at(panel, FilterItem.LENGYU), panel.binding.filterList.getChildAdapterPosition(first));
    }

    @Test
    public void theStrengthBarKeepsEachFiltersStrengthAndItsLabelFollowsTheThumb() throws Exception {
        QuickTakeFragment camera = camera();
        FilterFragment panel = panel(camera);
        // A fresh FilterConfig starts on NONE, so the bar opens at that filter's strength.
        assertEquals(70, panel.binding.seekBar.getProgress()); // the original picture's default
        tap(panel, FilterItem.BAIXI);
        assertEquals(80, panel.binding.seekBar.getProgress()); // a filter's default
        assertEquals("80", panel.binding.valueText.getText().toString());

        panel.binding.seekBar.setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
        // The label's left edge is recorded at 30 so that moving the thumb to 35 can be shown to
        // move the label right.
        int left = panel.binding.valueText.getLeft();
        panel.binding.seekBar.setProgress(35);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("35", panel.binding.valueText.getText().toString());
        View label = panel.binding.valueText;
        assertTrue(label.getLeft() > left);
        // The thumb's centre is inset 7dp on each side. For example, a 1000px-wide bar at density
        // 1 gives 7 + (1000 − 14) × 35 / 100 = 7 + 345 = 352, and the label's centre must be
        // within 1px of that.
        int thumb = DimensionUtils.dpToPx(label.getContext(), 7f) // the thumb's centre over the bar at 35
                + (panel.binding.seekBar.getWidth() - DimensionUtils.dpToPx(label.getContext(), 14f)) * 35 / 100;
        assertEquals(thumb, label.getLeft() + label.getWidth() / 2, 1);
        // The bar's 0–100 progress is stored per filter as a fraction, so 35 becomes 0.35.
        assertEquals(0.35f, FilterConfig.getInstance().strengths.get(FilterItem.BAIXI), 0.001f);
        assertEquals("BAIXI 35", preview(camera));

        // Switching to NONE shows its own 70, and coming back shows BAIXI's 35 again. This shows
        // each filter keeps its own entry in FilterConfig.strengths.
        tap(panel, FilterItem.NONE);
        assertEquals(70, panel.binding.seekBar.getProgress());
        tap(panel, FilterItem.BAIXI);
        assertEquals(35, panel.binding.seekBar.getProgress());

        panel.binding.seekBar.setProgress(53); // stored as 0.53f, just under 53 when scaled back
        shadowOf(Looper.getMainLooper()).idle();
        tap(panel, FilterItem.NONE);
        tap(panel, FilterItem.BAIXI);
        // Asserting 53, not 52, means the stored value that is just under 53 when scaled must come
        // back out as 53.
        assertEquals(53, panel.binding.seekBar.getProgress());
        assertEquals("53", panel.binding.valueText.getText().toString());
    }

    @Test
    public void aLongPressFavouritesAFilterOnTheServerAndAnotherOnItsCopyTakesItBack() throws Exception {
        // Signing in makes set_favorite record the filter under this number, which
        // favouriteFilters reads back from the server.
        SignIn.phone(server, "13800000032");
        FilterFragment panel = panel(camera());
        int baixi = at(panel, FilterItem.BAIXI);

        row(panel, baixi).performLongClick(); // posture/filter/set_favorite
        // 43 + 2 is the plain list plus the new copy and its separator. Removing the favourite
        // brings the count back to 43 below.
        idleUntil(() -> panel.adapter.getItemCount() == 43 + 2, "no copy among the favourites");
        assertEquals(Arrays.asList("白皙"), server.getBackend().favouriteFilters("13800000032"));
        assertEquals(panel.getString(R.string.favorite_label_succeeded), ShadowToast.getTextOfLatestToast());
        assertEquals("白皙", label(row(panel, 2)));
        assertTrue(panel.adapter.getItem(at(panel, FilterItem.BAIXI)).history);

        // Row 2 is the copy among the favourites, so a long press there takes the favourite back.
        row(panel, 2).performLongClick();
        idleUntil(() -> panel.adapter.getItemCount() == 43, "the copy stays");
        assertTrue(server.getBackend().favouriteFilters("13800000032").isEmpty());
        assertEquals(panel.getString(R.string.unfavorite_label_succeeded), ShadowToast.getTextOfLatestToast());
        // With no favourites there is no copy or separator, so position 2 now holds ZIRAN, the
        // first group's first filter.
        assertEquals(FilterItem.ZIRAN, panel.adapter.getItem(2).data);
        assertFalse(panel.adapter.getItem(at(panel, FilterItem.BAIXI)).history);
    }

    @Test
    public void pressingCompareShowsTheOriginalAndReleasingItTheChosenFilter() throws Exception {
        QuickTakeFragment camera = camera();
        FilterFragment panel = panel(camera);
        tap(panel, FilterItem.LENGYU);
        assertEquals("LENGYU 80", preview(camera));

        // Holding a finger on confirmButton at (5, 5) shows the original at its default 70 without
        // changing FilterConfig.current.
        Screens.finger(panel.binding.confirmButton, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals("NONE 70", preview(camera));
        Screens.finger(panel.binding.confirmButton, MotionEvent.ACTION_UP, 5, 5);
        assertEquals("LENGYU 80", preview(camera));
        assertEquals(FilterItem.LENGYU, FilterConfig.getInstance().current);

        Screens.finger(panel.binding.confirmButton, MotionEvent.ACTION_DOWN, 5, 5);
        // The button is flipped horizontally for as long as the press lasts.
        assertEquals(-1f, panel.binding.confirmButton.getScaleX(), 0f); // mirrored while held
        Screens.finger(panel.binding.confirmButton, MotionEvent.ACTION_CANCEL, 5, 5); // the press taken away, not released
        assertEquals("LENGYU 80", preview(camera));
        assertEquals(FilterItem.LENGYU, FilterConfig.getInstance().current);
        // A cancelled press restores the chosen filter and un-mirrors the button, the same as a
        // release.
        assertEquals(1f, panel.binding.confirmButton.getScaleX(), 0f);
    }

    @Test
    public void aFilterRowClickedTwiceBeforeTheListLaysOutAgainIsChosen() throws Exception {
        QuickTakeFragment camera = camera();
        FilterFragment panel = panel(camera);
        int lengyu = at(panel, FilterItem.LENGYU);
        View row = row(panel, lengyu);
        row.performClick();
        row.performClick(); // the first click's notifyDataSetChanged leaves the row without a position until layout
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FilterItem.LENGYU, FilterConfig.getInstance().current);
        assertTrue(panel.adapter.getItem(lengyu).favorite); // drawn as the selected row
        assertEquals("LENGYU 80", preview(camera));
    }

    @Test
    public void confirmKeepsTheFilterOnThePreviewAndClosesThePanelCloseJustLeaves() throws Exception {
        QuickTakeFragment camera = camera();
        FilterFragment panel = panel(camera);
        tap(panel, FilterItem.B3);
        panel.binding.seekBar.setProgress(55);
        // The panel's backButton is its confirm control in this layout.
        panel.binding.backButton.performClick(); // confirm: QuickTakeFragment.applyFilters
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming clears overlayAnimator, removes the fragment from filter_main and shows
        // frameFirst again.
        assertNull(camera.overlayAnimator);
        assertNull(camera.getChildFragmentManager().findFragmentById(R.id.filter_main));
        assertEquals(View.VISIBLE, camera.binding.frameFirst.getVisibility());
        assertEquals("B3 55", preview(camera));

        FilterFragment again = panel(camera);
        assertEquals(55, again.binding.seekBar.getProgress()); // the chosen filter's strength
        // The panel's rotateButton is its close control. Closing must leave the confirmed B3 at 55
        // in place.
        again.binding.rotateButton.performClick(); // close
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.getChildFragmentManager().findFragmentById(R.id.filter_main));
        // The close tap is recorded as an analytics event, which the recording agent collects in a
        // list.
        assertTrue(RecordingMobclickAgent.events.contains("click_close_filters"));
        assertEquals("B3 55", preview(camera));
    }

    /** A photo from the shutter, saved as the picture'th in DCIM/Camera. */
    private static void shoot(QuickTakeFragment camera, RobolectricMedia media, int picture) throws Exception {
        // The navigation bar's backButton is the shutter here.
        camera.navigationBarFragment.binding.backButton.performClick();
        // Polls up to 200 times, 50 ms apart (about 10 s), until a frame is read back from the
        // render, idling the main looper each round. The method then waits for the picture'th
        // saved file and for the shutter to be enabled again.
        for (int i = 0; i < 200 && !CameraFrames.readBack(camera.binding.cameraView.getCameraRender()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idleUntil(() -> media.pictures().size() == picture && camera.navigationBarFragment.binding.backButton.isEnabled(), "photo " + picture + " not saved");
    }

    @Test
    public void aPhotoTakenWithAFilterOnThePreviewGoesThroughTheSaversSessionWithThatFilterAtThePhotosSize() throws Exception {
        RobolectricMedia media = RobolectricMedia.add();
        QuickTakeFragment camera = camera();
        FilterFragment panel = panel(camera);
        tap(panel, FilterItem.LENGYU);
        panel.binding.backButton.performClick(); // confirm
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LENGYU 80", preview(camera));
        shoot(camera, media, 1);
        // The saver's session is the capture for the latest photo. Its pipeline carries the filter
        // and its width and height give the photo's size.
        BitmapCapture first = camera.photoSaver.session;
        assertEquals(FilterItem.LENGYU, first.pipeline.filterItem);
        // The default 3:4 ratio gives a 1440×1920 photo.
        assertEquals(new android.util.Size(1440, 1920), new android.util.Size(first.width, first.height));

        androidx.camera.core.ImageCapture bound = camera.cameraManager.useCase;
        // Each tap on buttonThree moves to the next ratio and binds a new ImageCapture. The change
        // is detected by reference, which is why the bound use case is saved first.
        camera.actionBarFragment.binding.buttonThree.performClick(); // 3:4 -> 1:1
        idleUntil(() -> camera.cameraManager.useCase != bound, "1:1 not bound");
        androidx.camera.core.ImageCapture square = camera.cameraManager.useCase;
        camera.actionBarFragment.binding.buttonThree.performClick(); // 1:1 -> 9:16: a larger photo
        idleUntil(() -> camera.cameraManager.useCase != square, "9:16 not bound");
        shoot(camera, media, 2);
        BitmapCapture second = camera.photoSaver.session;
        // The 9:16 photo is 2160×3840. Its new session has released the first one, whose pipeline
        // is now null.
        assertEquals(new android.util.Size(2160, 3840), new android.util.Size(second.width, second.height));
        assertNull("the old session released", first.pipeline);
    }
}
