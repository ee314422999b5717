/*
 * Signs a phone in on a local backend before each test, after loading OpenCV as the camera screen
 * does. Server data (favourites, a custom template, a profile) is seeded through the app's own API
 * clients before the user pager screen opens. Tests wait until a list fragment has loaded, then
 * compare the template ids it shows with the backend's records. They cover the header and both
 * tabs, a favourites reload after a detail page takes its heart back, a picked picture resized and
 * uploaded, deletion from the list and from the detail page, and the help URL in the web viewer.
 */
package com.renbelor.aicamera.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBackend.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.camera.flow.UserPagerFragment;
import app.network.api.SignIn;
import app.network.api.TemplateRepository;
import app.template.library.TemplateLibBaseFragment;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.account.AccountSettingActivity;
import com.renbelor.aicamera.account.EditAccountActivity;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.renbelor.aicamera.template.AIMCTemplateCustomDetailActivity;
import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import dialog.DialogBuilder;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;
import server.BackendServer;
import server.Screens;
import server.LocalBackend;
import storage.TokenStore;
import user.UserInfo;

/** The mine page (user, lists, its ways out), a custom template uploaded and deleted there, and the help page in the web viewer. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    /**
     * Key for the backend's per-user records, such as custom templates and favourites.
     */
    private static final String PHONE = "13700000001";
    private BackendServer server;
    private final Screens screens = new Screens();

    @Before
    public void signIn() throws Exception {
        server = LocalBackend.start();
        OpenCVLoader.initDebug(); // as the camera screen does at the app's start
        SignIn.phone(server, PHONE);
    }

    @After
    public void stop() {
        screens.destroyAll();
        server.stop();
    }

    /**
     * Set up, made visible and tracked, so teardown destroys every screen opened this way.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        return screens.track(Robolectric.buildActivity(screen, intent).setup().visible());
    }

    /** The list page of a pager (its first page is "f0"), once its rows arrived. */
    private static TemplateLibBaseFragment list(FragmentManager pager, String page) throws InterruptedException {
        // First waits for the fragment under that tag, then polls until selection.limit is no
        // longer 2; the failure message calls that state still loading.
        idleUntil(() -> pager.findFragmentByTag(page) instanceof TemplateLibBaseFragment, "no list " + page);
        TemplateLibBaseFragment list = (TemplateLibBaseFragment) pager.findFragmentByTag(page);
        idleUntil(() -> list.binding.selection.limit != 2, "list still loading");
        return list;
    }

    /** The favourite templates: the first tab is a pager (on the activity) whose one page lists them. */
    private static TemplateLibBaseFragment favourites(UserPagerFragment page) throws InterruptedException {
        // Favourites sit in the activity's fragment manager under "f0", and my templates in the
        // page's child manager under "f1", so each helper searches a different manager.
        return list(page.requireActivity().getSupportFragmentManager(), "f0");
    }

    private static TemplateLibBaseFragment myTemplates(UserPagerFragment page) throws InterruptedException {
        return list(page.getChildFragmentManager(), "f1");
    }

    /** The ids of the templates a list shows (its end row has none). */
    private static List<Long> ids(TemplateLibBaseFragment list) {
        // Keeps only positive ids: rows 5, 7 and an end row with 0 give [5, 7].
        return list.adapter.items.stream().map(r -> r.id).filter(id -> id > 0).collect(Collectors.toList());
    }

    /**
     * Writes a one-colour JPEG to the same cache file each call, overwriting the last one. Quality
     * 90 is lossy, so pixel checks allow a tolerance of 8.
     */
    private static File jpegFile(int width, int height, int rgb) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(rgb);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A custom template on the server for the signed-in user, sent as the app's UserApi sends one. */
    private long customTemplateOnTheServer() throws Exception {
        ApiParameterList parts = new ApiParameterList();
        // The part name carries the closing quote and a filename, so the multipart header names
        // the part "image" with filename image.jpg.
        parts.addParameter("image\"; filename=\"image.jpg\"", Files.readAllBytes(jpegFile(30, 40, 0xFF884488).toPath()));
        RequestParams request = new TemplateRepository().buildRequest(parts, null);
        ApiManager.getInstance().getUserApi().uploadCustomTemplate(request.bodyParts, request.stringParts).blockingFirst();
        // The first key is the one just uploaded, because each test calls this once for a user
        // with no other custom template.
        return server.getBackend().customTemplates(PHONE).keySet().iterator().next();
    }

    /** The signed-in user's name and description on the server, set as the app's UserApi sets them. */
    private static void profileOnTheServer(String name, String about) {
        ApiParameterList parts = new ApiParameterList();
        parts.addParameter("nickname", name);
        parts.addParameter("introduction", about);
        RequestParams request = new TemplateRepository().buildRequest(parts, null);
        ApiManager.getInstance().getUserApi().setUserInfo(request.bodyParts, request.stringParts).blockingFirst();
    }

    /** Library templates 1 and 2 among the user's favourites, set as the app's TemplateApi sets them. */
    private static void favouritesOnTheServer() {
        // Library templates 1 and 2 are each marked as favourites by a separate request.
        for (long id : new long[]{1, 2}) {
            ApiParameterList parts = new ApiParameterList();
            parts.addParameter("template_id", id);
            parts.addParameter("favorite", true);
            RequestParams request = new TemplateRepository().buildRequest(parts, null);
            ApiManager.getInstance().getTemplateApi().setTemplateFavorite(request.bodyParts, request.stringParts).blockingFirst();
        }
    }

    @Test
    public void minePageShowsTheUserAndBothListsAndLeadsToBackEditAndSettings() throws Exception {
        favouritesOnTheServer();
        long mine = customTemplateOnTheServer();
        profileOnTheServer("阿青", "爱拍照");

        ActivityController<MainUserPagerActivity> controller = open(MainUserPagerActivity.class, null);
        MainUserPagerActivity activity = controller.get();
        UserPagerFragment page = activity.userFragment;
        // The header is read only after the profile fetched from the server has been stored.
        idleUntil(() -> TokenStore.get(UserInfo.class) != null, "the server's profile not stored");
        assertEquals("阿青", TokenStore.get(UserInfo.class).nickname);
        assertEquals("阿青", page.binding.captionText.getText().toString());
        assertEquals("爱拍照", page.binding.subtitleText.getText().toString());

        assertEquals(2, page.binding.tabs.getTabCount());
        assertEquals("收藏", page.binding.tabs.getTabAt(0).getText().toString());
        assertEquals("我的模板", page.binding.tabs.getTabAt(1).getText().toString());
        // The list must show the backend's favourites in the same order.
        assertEquals(server.getBackend().favouriteTemplates(PHONE), ids(favourites(page)));
        assertEquals(List.of(mine), ids(myTemplates(page)));

        page.binding.headerLayout.performClick();
        assertEquals(EditAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.binding.imageRight.performClick();
        assertEquals(AccountSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.binding.imageLeft.performClick();
        assertTrue("back did not finish", activity.isFinishing());

        // Paused before the session is removed, so resuming checks the user again and the screen
        // should close.
        ActivityController<MainUserPagerActivity> again = open(MainUserPagerActivity.class, null).pause();
        PreferenceStore.put("aimc_sp_login_session", null); // signed out meanwhile
        again.resume();
        assertTrue("open without a user", again.get().isFinishing());
    }

    @Test
    public void aFavouriteTakenBackOnItsDetailLeavesTheFavouritesOnReturn() throws Exception {
        favouritesOnTheServer();
        ActivityController<MainUserPagerActivity> mine = open(MainUserPagerActivity.class, null);
        TemplateLibBaseFragment favourites = favourites(mine.get().userFragment);
        // The first favourite's id must come through as template_detail_id; -1 is only the default
        // for a missing extra.
        long id = ids(favourites).get(0);
        favourites.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(); // its detail
        Intent opened = shadowOf(mine.get()).getNextStartedActivityForResult().intent;
        assertEquals(id, opened.getLongExtra("template_detail_id", -1));

        // The pager is paused while the detail is in front and resumed after it closes, as a
        // return to it would.
        mine.pause();
        AIMCTemplateDetailActivity detail = open(AIMCTemplateDetailActivity.class, opened).get();
        idleUntil(() -> detail.binding.mItem.frameRate == 3 && detail.binding.checkBox.isChecked(), "the detail did not load");
        detail.binding.checkBox.performClick(); // the heart taken back: set_favorite, FavoriteChangedEvent
        idleUntil(() -> !detail.binding.mItem.hasAudio, "the heart was not taken back");
        assertFalse(server.getBackend().favouriteTemplates(PHONE).contains(id));
        detail.finish();
        mine.resume();
        // The same fragment object from before the detail is checked, so the reload must happen in
        // place on resume.
        idleUntil(() -> !ids(favourites).contains(id), "the favourites were not reloaded: " + ids(favourites));
    }

    @Test
    public void aPickedPictureIsResizedUploadedAndListedInMyTemplates() throws Exception {
        MainUserPagerActivity activity = open(MainUserPagerActivity.class, null).get();
        UserPagerFragment page = activity.userFragment;
        TemplateLibBaseFragment mine = myTemplates(page);
        // A freshly signed-in phone has no custom templates.
        assertEquals(List.of(), ids(mine));

        page.binding.titleText.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Returns a 2000×1500 picture as the pick result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpegFile(2000, 1500, 0xFFCC8844))));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment loading = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("PreviewFragment");
        assertTrue("no loading dialog", loading != null && loading.getDialog().isShowing());

        idleUntil(() -> page.getString(R.string.coment_success).equals(ShadowToast.getTextOfLatestToast()), "no upload toast");
        Map<Long, byte[]> onServer = server.getBackend().customTemplates(PHONE);
        assertEquals(1, onServer.size());
        long id = onServer.keySet().iterator().next();
        Bitmap sent = BitmapFactory.decodeByteArray(onServer.get(id), 0, onServer.get(id).length);
        // Scaled by 1600/2000 = 0.8, so 1500 becomes 1200 and the 4:3 shape is kept.
        assertEquals("not resized to 1600", 1600, sent.getWidth());
        assertEquals(1200, sent.getHeight());
        // Red channel of the centre pixel: the picture's colour 0xFFCC8844 has red 0xCC, within 8
        // after JPEG.
        assertEquals(0xCC, (sent.getPixel(800, 600) >> 16) & 0xFF, 8);
        assertFalse("loading dialog still shown", loading.isAdded());
        // After the upload, the page switches to the my-templates tab at position 1.
        assertEquals(1, page.binding.tabs.getSelectedTabPosition());
        idleUntil(() -> ids(mine).equals(List.of(id)), "my templates not reloaded: " + ids(mine));
    }

    @Test
    public void aSelectedCustomTemplateIsDeletedAfterConfirmingAndTheListReloads() throws Exception {
        long id = customTemplateOnTheServer();
        MainUserPagerActivity activity = open(MainUserPagerActivity.class, null).get();
        UserPagerFragment page = activity.userFragment;
        TemplateLibBaseFragment mine = myTemplates(page);
        assertEquals(List.of(id), ids(mine));

        // A long click enters selection mode with this row selected, which shows the bar holding
        // the delete action.
        mine.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick(); // selection mode, this one selected
        assertTrue("no selection bar", mine.binding.contentLayout.isShown());
        mine.binding.errorTextView.performClick(); // delete the selected
        shadowOf(Looper.getMainLooper()).idle();
        DialogBuilder confirm = (DialogBuilder) page.getChildFragmentManager().findFragmentByTag("DialogBuilder");
        assertNotNull("no confirm dialog", confirm);
        assertEquals(page.getString(R.string.template_dialog_delete), confirm.binding.confirmButton.getText().toString());
        // Until confirmed, the template is still on the server.
        assertEquals(List.of(id), new ArrayList<>(server.getBackend().customTemplates(PHONE).keySet()));
        confirm.binding.confirmButton.performClick(); // user/delete_custom_template

        idleUntil(() -> page.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()), "no delete toast");
        assertTrue(server.getBackend().customTemplates(PHONE).isEmpty());
        idleUntil(() -> ids(mine).isEmpty(), "my templates not reloaded: " + ids(mine));
    }

    @Test
    public void aCustomTemplateDetailShowsItsPictureAndADeletionThereLeavesMyTemplates() throws Exception {
        long id = customTemplateOnTheServer();
        MainUserPagerActivity activity = open(MainUserPagerActivity.class, null).get();
        TemplateLibBaseFragment mine = myTemplates(activity.userFragment);
        mine.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(); // its detail
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        AIMCTemplateCustomDetailActivity detail = open(AIMCTemplateCustomDetailActivity.class, opened.intent).get();
        // Waits until the picture has been decoded into a bitmap.
        idleUntil(() -> detail.binding.filterTwo.getDrawable() instanceof BitmapDrawable, "the template's picture not shown");
        Bitmap shown = ((BitmapDrawable) detail.binding.filterTwo.getDrawable()).getBitmap();
        // The uploaded colour 0xFF884488 has red 0x88, checked within 8.
        assertEquals(0x88, (shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) >> 16) & 0xFF, 8);

        detail.binding.filterOne.performClick(); // delete
        shadowOf(Looper.getMainLooper()).idle();
        DialogBuilder confirm = (DialogBuilder) detail.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
        assertNotNull("no confirm dialog", confirm);
        confirm.binding.confirmButton.performClick(); // user/delete_custom_template
        idleUntil(detail::isFinishing, "the detail did not close");
        assertTrue(server.getBackend().customTemplates(PHONE).isEmpty());

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Hands the detail's OK result back to the pager as the system would deliver it, which
        // should make my templates reload.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idleUntil(() -> !ids(mine).contains(id), "my templates not reloaded: " + ids(mine));
    }

    @Test
    public void theHelpRowOpensTheHelpPageInTheWebViewer() throws Exception {
        AccountSettingActivity settings = open(AccountSettingActivity.class, null).get();
        settings.binding.fourthLayout.performClick();

        MainWebViewActivity viewer = open(MainWebViewActivity.class, shadowOf(settings).getNextStartedActivity()).get();
        assertEquals(settings.getString(R.string.title_help), viewer.binding.textView.getText().toString());
        WebView web = viewer.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The help page lies on the local server's base URL, so the test can also fetch it.
        assertEquals(server.getBaseUrl() + "aipaiapp/v1.4/Help/day/", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection(); // Robolectric's WebView fetches nothing
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        // The viewer's back image finishes it.
        viewer.binding.imageView.performClick();
        assertTrue("back did not finish", viewer.isFinishing());
    }
}
