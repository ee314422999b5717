/*
 * Exercises the user page's template endpoints against a local backend that is started and signed
 * into before each test and stopped after it. The helpers drive the page's own handlers. upload
 * hands an encoded image to a CallbackHandler and waits for the success toast. myTemplates loads
 * the user's selection through the page's view model. confirm runs a removal through
 * LoadIdsListener and waits for its feedback toast. One test checks that an uploaded photo comes
 * back by its id with identical bytes; the other seeds a scan history and checks that confirming
 * one id removes only that entry.
 */
package app.network.api;

import static app.network.api.ApiTestHelpers.await;
import static app.network.api.ApiTestHelpers.download;
import static app.network.api.ApiTestHelpers.jpeg;
import static app.network.api.ApiTestHelpers.myPage;
import static app.network.api.ApiTestHelpers.signIn;
import static app.network.api.ApiTestHelpers.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.camera.flow.CallbackHandler;
import app.camera.flow.LoadIdsListener;
import app.camera.flow.UserPagerFragment;
import app.list.ListItemMapper;
import app.media.Selection;
import app.model.TaskContentModel;
import com.renbelor.aicamera.R;
import com.renbelor.detect.image.bean.CVImage;
import com.renbelor.network.bean.scan.ScreenScanItemModel;
import data.result.OutcomeImpl;
import data.result.Transformations;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

/** The "my" page's template endpoints: custom templates (upload, list, by id, delete) and recommend history. */
@RunWith(RobolectricTestRunner.class)
public class CustomTemplateApiTest {

    private BackendServer server;
    private UserPagerFragment page;

    @Before
    public void signInAndOpenMyPage() throws Exception {
        // Started before signIn, which is given this server to sign the phone in against.
        server = LocalBackend.start();
        signIn(server, "13900000001");
        page = myPage();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Uploads a picked photo as the page does once it is encoded; waits for the page's toast. */
    private void upload(byte[] photo, int width, int height) throws Exception {
        CVImage image = new CVImage();
        image.setData(photo);
        image.setWidth(width);
        image.setHeight(height);
        // Reset so that the wait below can only be ended by the toast this upload produces, not by
        // one left over from an earlier step.
        ShadowToast.reset();
        new CallbackHandler(page, 0).accept(image);
        until("no upload answer", () -> ShadowToast.getLatestToast() != null);
        // Waiting for any toast and only then checking its text means a failure toast fails the
        // test instead of timing out.
        assertEquals(page.getString(R.string.coment_success), ShadowToast.getTextOfLatestToast());
    }

    private Selection myTemplates() throws Exception {
        OutcomeImpl<Selection> loaded = await(page.viewModel.loadTemplates());
        // A state other than 1 fails here, before value is read.
        assertEquals(1, loaded.state);
        return loaded.value;
    }

    private void confirm(List<Long> ids, int type) throws Exception {
        ShadowToast.reset();
        new LoadIdsListener(page, null, ids, type).onAction();
        until("no answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTemplatesAreResolvedByTheirIds() throws Exception {
        byte[] photo = jpeg(40, 30, 0x448844);
        upload(photo, 40, 30);
        List<Long> ids = myTemplates().ids;

        // as the "my templates" page loads a page of ids (ActionConsumer 3)
        page.viewModel.templateItems = null;
        OutcomeImpl<Selection> shown = await(Transformations.map(page.viewModel.repository.fetchScanItems(ids),
                new ListItemMapper(page.viewModel, true, ids.size(), ids)));

        // The cast through Object lets the first filter entry be read as a TaskContentModel
        // whatever the list's declared element type.
        TaskContentModel item = (TaskContentModel) (Object) shown.value.filters.get(0); // TemplateItemMapper 1's row
        assertEquals((long) ids.get(0), item.taskId);
        // The image behind the row's URL must equal the uploaded bytes exactly, not merely decode.
        assertArrayEquals(photo, download(item.jpegUrl3D));
    }

    @Test
    public void removedEntriesLeaveTheRecommendHistory() throws Exception {
        List<Long> scanned = new ArrayList<>(List.of(1L, 2L));
        // Seeds the recommend history with templates 1 and 2 from one scan.
        await(new ScreenScanRequest().uploadScreenScan(jpeg(30, 40, 0x888888), scanned, true));

        // confirm returns only after the success toast, so the history fetched below reflects the
        // completed removal.
        confirm(List.of(1L), 1); // the other tab's delete dialog

        List<ScreenScanItemModel> history = await(new ScreenScanRequest().fetchScreenScanItems()).value;
        // Expecting exactly [2] checks both that 1 is gone and that 2 was kept.
        assertEquals(List.of(2L), history.stream().map(ScreenScanItemModel::getTemplateId).collect(Collectors.toList()));
    }
}
