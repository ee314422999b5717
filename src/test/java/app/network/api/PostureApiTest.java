package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.bean.DetailPayload;
import app.bean.ResultPayload;
import app.camera.ui.MainFragment;
import app.guide.GuideState;
import app.screen.scan.ScanThumbnailFragment;
import app.screen.scan.TemplateListFragment;
import item.ItemData;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.LocalBackend;

/** PostureApi endpoints, each reached through the screen that calls it. */
@RunWith(RobolectricTestRunner.class)
public class PostureApiTest {

    private BackendServer server;

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A scan thumbnail page as ScanThumbnailPagerAdapter makes it for a tab of the given kind. */
    private static <T extends TemplateListFragment> T page(T fragment, int position) {
        ResultPayload args = new ResultPayload();
        args.position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_scan_thumbnail_data", args);
        fragment.setArguments(bundle);
        return show(fragment);
    }

    /** A camera frame handed to a thumbnail page, with the template ids the scan found. */
    private static DetailPayload frame(List<Long> tagIds) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(48, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        DetailPayload payload = new DetailPayload();
        payload.tagIds = tagIds;
        payload.source = new GuideState();
        payload.source.imageBytes = out.toByteArray();
        payload.source.width = 480;
        payload.source.height = 640;
        return payload;
    }

    /** The template ids a thumbnail page shows once its load has come back. */
    private static List<Long> shownIds(TemplateListFragment page) throws InterruptedException {
        until(() -> page.adapter.getItemCount() > 0);
        return page.adapter.getItemCount() == 0 ? List.of()
                : page.adapter.items.stream().map(t -> t.id).collect(Collectors.toList());
    }

    // get_posture: a thumbnail page given the scanned template ids (ScanViewModel.analyzeImage).
    @Test
    public void screenScanUploadShowsTheScannedTemplates() throws Exception {
        ScanThumbnailFragment page = page(new ScanThumbnailFragment(), 0);

        page.onStateChanged(frame(Arrays.asList(3L, 1L)));

        assertEquals(Arrays.asList(3L, 1L), shownIds(page));
        assertEquals(server.getBaseUrl() + "images/i3.png", page.adapter.getItem(0).path);
    }

    @Test
    public void theTemplateChosenBeforeStaysInTheScannedListAndIsSelected() throws Exception {
        ScanThumbnailFragment page = page(new ScanThumbnailFragment(), 0);
        DetailPayload payload = frame(Arrays.asList(3L, 1L));
        payload.updatedAt = 1L; // the template the camera was opened with, second in the list

        page.onStateChanged(payload);

        assertEquals(Arrays.asList(3L, 1L), shownIds(page));
        assertEquals(1, page.getState().attempts);
    }

    // recommend_tabs: MainFragment.startScanOverlay fills the scan pager's tabs.
    @Test
    public void scanOverlayTabsComeFromTheServer() throws Exception {
        MainFragment main = show(new MainFragment());

        main.startScanOverlay();
        until(() -> main.pagerAdapter.items != null);

        List<ItemData> tabs = main.pagerAdapter.items;
        assertEquals(3 + 5, tabs.size()); // 当前场景, 收藏, 历史, then the server's
        assertEquals("风景", tabs.get(4).name);
        assertEquals(2, tabs.get(4).kind);
    }

    // get_recommend: the thumbnail page of a scan tab (kind 2, no scanned ids).
    @Test
    public void scanTabPageShowsThatCategorysTemplates() throws Exception {
        ScanThumbnailFragment page = page(new ScanThumbnailFragment(), 2);

        page.onStateChanged(frame(new ArrayList<>()));

        List<Long> ids = shownIds(page);
        assertEquals(2, ids.size());
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(10L, 11L)));
    }
}
