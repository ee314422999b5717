/*
 * Drives the real camera activity under Robolectric against a local backend. Each test gets a
 * fresh server, ready cameras, a face picture as the camera's scene and a boy already chosen, then
 * taps the scan button. It then feeds frames by hand until the scan panel's pages have their
 * lists. The helpers build on each other: scanned waits for the bound camera and the tabs, then
 * calls loaded, which feeds frames and idles the main looper until a page leaves its loading
 * state. Tab selects another page the same way, and wireframe goes on from scanned to the overlay.
 * Tear-down shuts CameraX and the windows down before it stops the server.
 */
package com.renbelor.aicamera.camera;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import java.util.List;
import app.camera.flow.QuickTakeFragment;
import app.camera.ui.LoadingFragment;
import app.camera.ui.MainFragment;
import app.databinding.ImagePairBinding;
import app.network.api.SignIn;
import app.screen.scan.FavoriteScanThumbnailFragment;
import app.template.library.FavoriteTemplateFragment;
import app.template.library.TemplateLibBaseFragment;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import com.renbelor.aicamera.template.AIMCTemplateCustomDetailActivity;
import app.screen.scan.HistoryScanThumbnailFragment;
import app.screen.scan.ScanThumbnailFragment;
import app.ui.OverlayPagerAdapter;
import app.ui.ScanOverlayFragment;
import app.screen.scan.TemplateListFragment;
import camera.frames.CameraFrames;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.main.MainCameraActivity;
import item.TemplateItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

/** The screen scan: the scan button's frame uploaded from the current-scene page, and the server's recommendations shown. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * A new server for each test from LocalBackend.start. A test that changes its settings affects
     * only this test.
     */
    private BackendServer server;

    @Before
    public void cameraAndServer() throws Exception {
        // Started before any screen is built, so a test can still change the server's settings
        // before MainCameraActivity asks it anything.
        server = LocalBackend.start();
        RobolectricCamera.ready();
        // CameraFrames.scene is static and outlives a test; RobolectricCamera.shutDown sets it
        // back to null, so every test sets it here.
        CameraFrames.scene = BitmapFactory.decodeFile("stubs/camera/frames/face.jpg"); // the camera sees a face
        // commit writes synchronously, so the value is in place before a test builds the activity
        // that reads it.
        PreferenceStore.preferences.edit().putInt("aimc_sp_composition_sex", 1).commit(); // a boy, chosen before: no gender dialog
    }

    @After
    public void stop() throws Exception {
        // Runs while the server is still up: it unbinds CameraX, idles the main looper and removes
        // the windows before the server below stops.
        RobolectricCamera.shutDown();
        server.stop();
    }

    /**
     * Depth-first search of the view tree for a TextView showing exactly the given text. It
     * returns true at the first match and false for a leaf that is not a TextView.
     */
    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so a styled Spanned text still matches a plain
        // String, where equals would not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Recurses into each child in order and stops as soon as one subtree shows the text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The scan button tapped on a camera that sees the face picture, frames fed until the current-scene page shows the answer. */
    private static TemplateListFragment scanned(QuickTakeFragment camera) throws Exception {
        // The scan frame comes from the bound camera, so the scan button is tapped only once
        // CameraX has bound one.
        idleUntil(() -> camera.cameraManager.camera != null, "no camera bound");
        MainFragment scan = camera.navigationBarFragment;
        // rotateLeftButton acts as the scan button; its tap starts the scan whose tabs the pager
        // then gets.
        scan.binding.rotateLeftButton.performClick();
        idleUntil(() -> scan.pagerAdapter.getItemCount() > 3, "no scan tabs"); // 当前场景, 收藏, 历史 and the server's tabs
        // Index 0 is the current-scene page, the one this scan's recommendations fill.
        return loaded(camera, 0);
    }

    /** The scan panel's tab at index chosen and frames fed until its page shows what its list loaded. */
    private static TemplateListFragment tab(QuickTakeFragment camera, int index) throws Exception {
        // Selecting the tab makes the pager create that page; loaded then feeds frames until the
        // page has its list.
        camera.navigationBarFragment.binding.tabs.getTabAt(index).select();
        return loaded(camera, index);
    }

    /** Frames at about 15 a second until the scan panel's page at index shows what its list loaded. */
    private static TemplateListFragment loaded(QuickTakeFragment camera, int index) throws Exception {
        MainFragment scan = camera.navigationBarFragment;
        // Each round feeds one frame, sleeps 66 ms and idles the main looper: 150 rounds give
        // about 150 × 66 ms ≈ 9.9 s. The sleep gives the camera and network threads real time, and
        // idle runs what they post back to the main thread.
        for (int i = 0; i < 150; i++) {
            CameraFrames.feed(camera.cameraManager, 1);
            Thread.sleep(66);
            shadowOf(Looper.getMainLooper()).idle();
            // fragmentCache is null until the pager has made a page, and get(index) is null until
            // it has made this one.
            TemplateListFragment page = scan.pagerAdapter.fragmentCache == null ? null : scan.pagerAdapter.fragmentCache.get(index);
            // A first item still in LOADING is only a placeholder, so a page counts as loaded only
            // once item 0 has another state.
            if (page != null && page.adapter != null && page.adapter.getItemCount() > 0
                    && page.adapter.getItem(0).state != TemplateItem.ItemState.LOADING) {
                return page;
            }
        }
        // About 10 s of frames without an answer fail the test with the tab's index.
        throw new AssertionError("tab " + index + " shows nothing");
    }

    private static void tapFavouriteMark(TemplateListFragment page, int position) {
        // The row at the position must already be laid out; the mark tapped is the second image of
        // the row's ImagePairBinding.
        View row = page.listBinding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        ((ImagePairBinding) DataBindingUtil.getBinding(row)).secondImage.performClick();
    }

    @Test
    public void signedInTheFavouriteMarkChangesTheServersFavouritesWhichTheFavouritesTabLists() throws Exception {
        // Signed in before the activity is built, so the camera screen starts signed in and
        // favourites go to this phone's account.
        SignIn.phone(server, "13800138000");
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        TemplateListFragment current = scanned(camera);
        // The first recommendation's id, checked later against the server's favourites and both
        // tab lists.
        long id = current.adapter.getItem(0).id;
        tapFavouriteMark(current, 0);
        // The favourite request answers asynchronously; the item's selected flag turning true
        // shows the answer has landed.
        idleUntil(() -> current.adapter.getItem(0).selected, "not favourited");
        // Exactly this one id, so the tap added one favourite and nothing else.
        assertEquals(List.of(id), server.getBackend().favouriteTemplates("13800138000"));
        // Index 1 is the favourites tab.
        TemplateListFragment favourites = tab(camera, 1);
        assertTrue(favourites instanceof FavoriteScanThumbnailFragment);
        assertEquals(1, favourites.adapter.getItemCount());
        assertEquals(id, favourites.adapter.getItem(0).id);
        favourites.listBinding.rootLayout.performClick(); // see more: the favourites in the bottom panel
        // Waits until the bottom panel's fl_content holds a FavoriteTemplateFragment whose items
        // have loaded and are not empty.
        idleUntil(() -> camera.getChildFragmentManager().findFragmentById(R.id.fl_content) instanceof FavoriteTemplateFragment
                && ((FavoriteTemplateFragment) camera.getChildFragmentManager().findFragmentById(R.id.fl_content)).adapter.items != null
                && !((FavoriteTemplateFragment) camera.getChildFragmentManager().findFragmentById(R.id.fl_content)).adapter.items.isEmpty(),
                "no favourites in the bottom panel");
        assertEquals(id, ((FavoriteTemplateFragment) camera.getChildFragmentManager().findFragmentById(R.id.fl_content)).adapter.items.get(0).id);
        tapFavouriteMark(favourites, 0); // taken off the favourites: the row leaves the list
        // Removing the favourite is asynchronous too, so the test waits for the row count to reach
        // zero before asking the server.
        idleUntil(() -> favourites.adapter.getItemCount() == 0, "still listed");
        assertTrue(server.getBackend().favouriteTemplates("13800138000").isEmpty());
    }

    @Test
    public void signedInTheHistoryTabListsTheTemplatesRecommendedBefore() throws Exception {
        SignIn.phone(server, "13800138000");
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        TemplateListFragment current = scanned(camera);
        // Index 2 is the history tab; after one scan it lists that scan's recommendations.
        TemplateListFragment history = tab(camera, 2);
        assertTrue(history instanceof HistoryScanThumbnailFragment);
        // The same count and the same first id as the current-scene page, so history keeps this
        // scan's list in its order.
        assertEquals(current.adapter.getItemCount(), history.adapter.getItemCount());
        assertEquals(current.adapter.getItem(0).id, history.adapter.getItem(0).id);
    }

    @Test
    public void whileTheRecommendationLoadsTheLoadingPageShowsTheSceneLabelsOfTheObjectScan() throws Exception {
        server.getBackend().settings().set("recommend_delay_ms", "3000"); // a recommendation that takes its time
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        // Driven by hand rather than with scanned, because loaded waits for the end of LOADING,
        // while this test needs the page during it.
        idleUntil(() -> camera.cameraManager.camera != null, "no camera bound");
        camera.navigationBarFragment.binding.rotateLeftButton.performClick();
        String prefix = camera.getString(R.string.overlay_label_prefix);
        // 40 rounds of at least 66 ms come to about 2.6 s, inside the server's 3000 ms delay, so
        // the loading page is still showing.
        for (int i = 0; i < 40; i++) {
            CameraFrames.feed(camera.cameraManager, 1);
            Thread.sleep(66);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : camera.getChildFragmentManager().getFragments()) {
                // The loading page is a child fragment of an added OverlayPagerAdapter, so each
                // added pager's children are searched after each frame.
                if (page instanceof OverlayPagerAdapter && page.isAdded()) {
                    for (Fragment f : page.getChildFragmentManager().getFragments()) {
                        // The text must start with the label prefix followed by the object scan's
                        // scene label.
                        if (f instanceof LoadingFragment && ((LoadingFragment) f).binding.textView.getText().toString().startsWith(prefix + "人像")) {
                            // Shown, not only set: the view and its parents are visible.
                            assertTrue(((LoadingFragment) f).binding.textView.isShown());
                            return;
                        }
                    }
                }
            }
        }
        // 40 frames passed without the labels appearing on a loading page.
        throw new AssertionError("no scene labels on the loading page");
    }

    @Test
    public void aCustomTemplateUsedFromItsDetailOpensTheCameraWithItAndSeeMoreListsMyTemplates() throws Exception {
        SignIn.phone(server, "13800138000");
        // Re-encodes the face picture as a JPEG at quality 80 for the upload.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        BitmapFactory.decodeFile("stubs/camera/frames/face.jpg").compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, jpeg);
        api.ApiParameterList parts = new api.ApiParameterList();
        parts.addParameter("image\"; filename=\"image.jpg\"", jpeg.toByteArray());
        api.RequestParams upload = new app.network.api.TemplateRepository().buildRequest(parts, null);
        // Uploads through the app's own API with the signed-in session and blocks until the
        // answer, so the template exists before any screen opens.
        app.api.ApiManager.getInstance().getUserApi().uploadCustomTemplate(upload.bodyParts, upload.stringParts).blockingFirst();
        // Only one template has been uploaded for this phone, so the first key is its id.
        long id = server.getBackend().customTemplates("13800138000").keySet().iterator().next();
        // Made visible so the pager lays out its pages and their rows can be clicked.
        MainUserPagerActivity user = Robolectric.buildActivity(MainUserPagerActivity.class).setup().visible().get();
        androidx.fragment.app.FragmentManager pages = user.userFragment.getChildFragmentManager();
        // f1 is the tag that ViewPager2 gives the page at position 1. The test waits until that
        // page is a TemplateLibBaseFragment whose selection limit is no longer 2.
        idleUntil(() -> pages.findFragmentByTag("f1") instanceof TemplateLibBaseFragment
                && ((TemplateLibBaseFragment) pages.findFragmentByTag("f1")).binding.selection.limit != 2, "my templates not loaded");
        ((TemplateLibBaseFragment) pages.findFragmentByTag("f1")).binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling lets the row's click start the detail screen, which the shadow then records as
        // the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        AIMCTemplateCustomDetailActivity detail = Robolectric.buildActivity(AIMCTemplateCustomDetailActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().visible().get();
        detail.binding.filterLabel.performClick(); // use it
        // Built from the intent that the detail screen started, so the camera opens with the
        // chosen template.
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get().quickTakeFragment;
        MainFragment scan = camera.navigationBarFragment;
        // Waits until page 0 of the scan panel exists and lists the uploaded template first.
        idleUntil(() -> scan.pagerAdapter.fragmentCache != null && scan.pagerAdapter.fragmentCache.get(0) != null
                && scan.pagerAdapter.fragmentCache.get(0).adapter.getItemCount() > 0
                && scan.pagerAdapter.fragmentCache.get(0).adapter.getItem(0).id == id, "the camera does not list it");
        assertEquals(1, scan.binding.tabs.getTabCount()); // its one tab
        scan.pagerAdapter.fragmentCache.get(0).listBinding.rootLayout.performClick(); // see more
        // RecordingMobclickAgent keeps the event names sent, so the see-more tap's analytics event
        // can be checked.
        assertTrue(app.analytics.RecordingMobclickAgent.events.contains("template_click_screen_more"));
        idleUntil(() -> camera.getChildFragmentManager().findFragmentById(R.id.fl_content) instanceof app.template.library.TemplateLibFragment
                && ((TemplateLibBaseFragment) camera.getChildFragmentManager().findFragmentById(R.id.fl_content)).adapter.items != null,
                "my templates not in the bottom panel");
        // The bottom panel lists my templates, with the uploaded one first.
        assertEquals(id, ((TemplateLibBaseFragment) camera.getChildFragmentManager().findFragmentById(R.id.fl_content)).adapter.items.get(0).id);
    }

    @Test
    public void theGenderChangedDuringAScanAsksAgainWithTheNewGender() throws Exception {
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        TemplateListFragment page = scanned(camera);
        // The first recommendation for the boy, which the new list must replace.
        long before = page.adapter.getItem(0).id;
        MainFragment scan = camera.navigationBarFragment;
        scan.binding.previewImage.performClick(); // the gender button
        // Idling runs the fragment transaction, so the gender fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.home.HomeFragment gender = (app.ui.home.HomeFragment) scan.getChildFragmentManager().findFragmentByTag("HomeFragment");
        gender.binding.secondRadio.setChecked(true); // girl
        gender.binding.titleText.performClick(); // confirm: the type goes out as the label
        // The same page object refreshes: it counts only once it is loaded and its first id
        // differs from the earlier one.
        idleUntil(() -> page.adapter.getItemCount() > 0 && page.adapter.getItem(0).state != TemplateItem.ItemState.LOADING
                && page.adapter.getItem(0).id != before, "no new recommendations for the new gender");
        // 1 was set in set-up; the confirmed choice stores 2.
        assertEquals(2, PreferenceStore.preferences.getInt("aimc_sp_composition_sex", -1));
    }

    /** The first recommendation's wireframe view once the scan line's pictures are on it, over the preview. */
    private static ScanOverlayFragment wireframe(QuickTakeFragment camera) throws Exception {
        // Only a scan with recommendations can produce a wireframe.
        assertNotNull("no recommendations", scanned(camera));
        // A one-element array, because the lambda below cannot assign a local variable.
        ScanOverlayFragment[] overlay = new ScanOverlayFragment[1];
        idleUntil(() -> {
            // Looks at the children of every added overlay pager; if more than one matches, the
            // last one in the list is kept.
            for (androidx.fragment.app.Fragment page : camera.getChildFragmentManager().getFragments()) {
                if (page instanceof OverlayPagerAdapter && page.isAdded()) {
                    for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
                        // the wireframe view over the preview, open
                        if (f instanceof ScanOverlayFragment && ((ScanOverlayFragment) f).getEditorState().originalBitmap != null
                                && ((ScanOverlayFragment) f).binding.lowerImage.isShown()) {
                            overlay[0] = (ScanOverlayFragment) f;
                        }
                    }
                }
            }
            return overlay[0] != null;
        }, "no wireframe from the scan line");
        // The view gets its background bitmap after the editor state is ready, so this needs a
        // second wait.
        idleUntil(() -> overlay[0].binding.lowerImage.backgroundBitmap != null, "the wireframe is not on its view");
        return overlay[0];
    }

    @Test
    public void theFirstRecommendationsWireframeFromTheScanLineShowsOverThePreview() throws Exception {
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        ScanOverlayFragment overlay = wireframe(camera);
        assertNotNull(overlay.getEditorState().editedBitmap); // the black one beside the white one
        assertFalse(overlay.binding.lowerImage.backImageVisible); // no opaque back picture: the lines lie over the live preview
    }

    @Test
    public void closeEndsTheScanAsOnAFreshCamera() throws Exception {
        // The activity is kept because the bottom tabs belong to its binding, not to the camera
        // fragment's.
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        QuickTakeFragment camera = activity.quickTakeFragment;
        wireframe(camera);
        assertNotEquals(View.VISIBLE, activity.binding.quickTakeTab.getVisibility()); // a scan hides the bottom tabs
        camera.actionBarFragment.binding.buttonOne.performClick(); // Close
        shadowOf(Looper.getMainLooper()).idle();
        // After Close the scan state's sequence is 1, the same value that the Close-during-loading
        // test expects after its late answer.
        assertEquals(1, camera.navigationBarFragment.getScanState().sequence);
        assertEquals(View.VISIBLE, camera.navigationBarFragment.binding.firstLayout.getVisibility()); // search box, filter, shutter, scan
        assertEquals(0, camera.pagerAdapter.getItemCount()); // no overlay pages
        assertNotEquals(View.VISIBLE, camera.binding.rotateImageSecond.getVisibility()); // nor their on/off button
        assertEquals(View.VISIBLE, activity.binding.quickTakeTab.getVisibility());
        assertEquals(0, camera.cameraController.mode); // the face guidance again
    }

    @Test
    public void closeWhileTheRecommendationsLoadStaysClosedWhenTheirAnswerLands() throws Exception {
        server.getBackend().settings().set("recommend_delay_ms", "3000"); // the answer comes after Close (this test's server only)
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        MainFragment scan = camera.navigationBarFragment;
        idleUntil(() -> camera.cameraManager.camera != null, "no camera bound");
        scan.binding.rotateLeftButton.performClick();
        TemplateListFragment[] page = new TemplateListFragment[1];
        // Stops at the first frame where page 0 shows a LOADING first item: the opposite of what
        // loaded waits for.
        for (int i = 0; i < 40 && page[0] == null; i++) {
            CameraFrames.feed(camera.cameraManager, 1);
            Thread.sleep(66);
            shadowOf(Looper.getMainLooper()).idle();
            TemplateListFragment first = scan.pagerAdapter.fragmentCache == null ? null : scan.pagerAdapter.fragmentCache.get(0);
            if (first != null && first.adapter != null && first.adapter.getItemCount() > 0
                    && first.adapter.getItem(0).state == TemplateItem.ItemState.LOADING) {
                page[0] = first;
            }
        }
        // 40 frames passed without page 0 ever showing its loading placeholder.
        assertNotNull("the first list never loading", page[0]);
        camera.actionBarFragment.binding.buttonOne.performClick(); // Close, the recommendations still on their way
        idleUntil(() -> page[0].getState().scanItems != null, "the recommendations never answered"); // their answer lands on the closed scan
        // The late answer has landed, yet the scan stays closed and the camera's own controls stay
        // visible.
        assertEquals(1, scan.getScanState().sequence);
        assertEquals(View.VISIBLE, scan.binding.firstLayout.getVisibility()); // search box, filter, shutter, scan
    }

    @Test
    public void theScanButtonsFrameGoesToTheServerAndTheCurrentScenePageShowsItsRecommendations() throws Exception {
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        // An array, kept like the other tests' holders, holding the current-scene page.
        TemplateListFragment[] page = {scanned(activity.quickTakeFragment)};
        assertTrue(page[0] instanceof ScanThumbnailFragment);
        TemplateItem first = page[0].adapter.getItem(0);
        assertNotNull("no recommendations", first);
        assertNotEquals(TemplateItem.ItemState.LOADING, first.state);
        assertTrue("not a server template: " + first.id, first.id > 0);
        assertEquals(3, page[0].getState().maxRetries); // the answer had templates (code 3)
        // the first result's filter guide, the scan gender tips not yet seen
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no guide popup", guide);
        assertTrue(guide.isShowing());
        // Searches the popup's views for the filter guide text.
        assertTrue(shows(guide.getContentView(), activity.getString(R.string.guide_filter)));
    }

    @Test
    public void aTappedRecommendationShowsItsTipAndOverlayAndSeeMoreOpensTheTemplateList() throws Exception {
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        TemplateListFragment page = scanned(camera);
        assertNotNull("no recommendations", page);
        // Row 1 is tapped, so the list needs at least two recommendations.
        assertTrue("one recommendation only", page.adapter.getItemCount() > 1);
        page.listBinding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no tip", page.tipsPopup);
        assertTrue(page.tipsPopup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the tip goes after 3 s, not to come again
        assertFalse(page.tipsPopup.isShowing());
        // The tip's shown flag is saved, so it does not come again.
        assertTrue(PreferenceStore.getBoolean("aimc_sp_screen_scan_list_tips", false));
        assertEquals(1, camera.getOverlayState().offsetY); // the overlay follows the second recommendation
        // The camera pager's current page is found under the tag "f" plus its position; its inner
        // pager has moved to position 1, the row tapped.
        OverlayPagerAdapter overlay = (OverlayPagerAdapter) camera.pagerAdapter.fragmentManager
                .findFragmentByTag("f" + camera.binding.pager.getCurrentItem());
        assertEquals(1, overlay.binding.pager.getCurrentItem());
        page.listBinding.rootLayout.performClick(); // see more
        shadowOf(Looper.getMainLooper()).idle();
        // See more opens the bottom panel with the color template list in fl_content.
        assertTrue(camera.binding.borderLayout.getVisibility() == View.VISIBLE);
        assertTrue(camera.getChildFragmentManager().findFragmentById(R.id.fl_content) instanceof app.template.library.ColorTemplateFragment);
    }

    @Test
    public void theShutterOnTheScanScreenSavesTheFrameToTheGallery() throws Exception {
        // Registered as the media provider before the activity exists, so the photo's insert lands
        // here. RobolectricCamera.ready has already deleted the earlier tests' photos from the
        // folder.
        RobolectricMedia media = RobolectricMedia.add();
        QuickTakeFragment camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get().quickTakeFragment;
        assertNotNull("no recommendations", scanned(camera));
        // nextButton is the shutter on the scan screen.
        camera.navigationBarFragment.binding.nextButton.performClick();
        // Up to 200 rounds of 50 ms, about 10 s, until CameraFrames.readBack reports that the
        // render's frame was read back.
        for (int i = 0; i < 200 && !CameraFrames.readBack(camera.binding.cameraView.getCameraRender()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idleUntil(() -> camera.actionBarFragment.thumbnail != null, "no thumbnail after the photo");
        // Exactly one picture, written with some bytes, so one tap saved one non-empty JPEG.
        assertEquals(1, media.pictures().size());
        assertTrue(media.pictures().get(0).length() > 0);
    }
}
