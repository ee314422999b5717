package app.network.api;

import static app.network.api.ApiTestHelpers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.camera.CameraManager;
import app.camera.ui.MainFragment;
import app.media.Selection;
import app.model2.GroupRecord;
import app.model2.ItemRecord2;
import app.model2.SettingsRecord;
import app.template.click.DialogConfirmListener;
import app.template.dialog.ConfirmDialogFragment;
import app.template.library.NormalTemplateLibFragment;
import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;
import data.result.Outcome;
import data.result.OutcomeImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

/**
 * The template search screen: the search home (get_search_tabs), tips while typing (search_tips),
 * a submitted search (search_list), its next page by ids (get_templates), clearing the history
 * (remove_search_history), and the hot words the camera's search box rotates (get_search_popular).
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateSearchScreenTest {

    private BackendServer server;
    private AIMCTemplateSearchActivity activity;

    @Before
    public void openTheSearchScreenAgainstTheLocalServer() throws Exception {
        server = LocalBackend.start();
        PreferenceStore.put("aimc_sp_login_session", null);
        SignIn.phone(server, "13800138000");
    }

    private void openSearch() throws InterruptedException {
        activity = Robolectric.buildActivity(AIMCTemplateSearchActivity.class).setup().get();
        idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The words the home list shows, per group name. */
    private List<String> homeWords(String group) {
        List<String> out = new ArrayList<>();
        if (activity.adapter != null && activity.adapter.items != null) {
            for (GroupRecord g : activity.adapter.items) {
                if (group.equals(g.name) && g.children != null) {
                    for (Object c : g.children) {
                        out.add(((ItemRecord2) c).key);
                    }
                }
            }
        }
        return out;
    }

    private NormalTemplateLibFragment resultPage() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalTemplateLibFragment) {
                return (NormalTemplateLibFragment) f;
            }
        }
        return null;
    }

    private List<Long> shownIds(NormalTemplateLibFragment page) {
        List<Long> ids = new ArrayList<>();
        if (page != null && page.adapter != null && page.adapter.items != null) {
            for (SettingsRecord r : page.adapter.items) {
                if (r.id > 0) {
                    ids.add(r.id);
                }
            }
        }
        return ids;
    }

    @Test
    public void searchHomeShowsTheServersHotWords() throws Exception {
        openSearch();
        activity.searchWords("");
        until("no hot words shown", () -> !homeWords("热门搜索").isEmpty());
        assertEquals(ServerData.hotWords(), homeWords("热门搜索"));
    }

    @Test
    public void typingShowsTheServersTips() throws Exception {
        openSearch();
        activity.binding.searchInput.setText("海");
        activity.searchWords("海");
        until("no tips shown", () -> activity.adapter != null && activity.adapter.items != null
                && activity.adapter.items.stream().anyMatch(g -> "海边".equals(g.name + g.suffix)));
    }

    @Test
    public void aSearchListsTheServersMatches() throws Exception {
        openSearch();
        activity.showSearchResult("海边");
        until("no search results shown", () -> !shownIds(resultPage()).isEmpty());
        List<Long> shown = shownIds(resultPage());
        shown.sort(null);
        assertEquals(ServerData.templateIdsTagged("海边"), shown);
    }

    @Test
    public void theNextPageComesByIds() throws Exception {
        openSearch();
        activity.showSearchResult("海边");
        until("no search page", () -> resultPage() != null && resultPage().viewModel != null);
        NormalTemplateLibFragment page = resultPage();
        List<Long> ids = Arrays.asList(3L, 1L, 2L);
        AtomicReference<Outcome<Selection>> got = new AtomicReference<>();
        page.viewModel.loadTemplatesByIds(ids, 1).observeForever(got::set);
        until("no page by ids", () -> got.get() != null);
        OutcomeImpl<Selection> outcome = (OutcomeImpl<Selection>) got.get();
        assertEquals(1, outcome.state);
        List<Long> shown = new ArrayList<>();
        for (SettingsRecord r : outcome.value.filters) {
            if (r.id > 0) {
                shown.add(r.id);
            }
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(1L, 2L)));
        assertFalse(shown.toString(), shown.contains(3L));
    }

    @Test
    public void aSearchGoesIntoTheHistoryAndClearingEmptiesIt() throws Exception {
        openSearch();
        activity.showSearchResult("海边");
        until("no search results shown", () -> !shownIds(resultPage()).isEmpty());
        activity.searchWords("");
        until("the search is not in the history", () -> homeWords("最近搜索").contains("海边"));

        new DialogConfirmListener(activity, showClearDialog(), 1).onAction();
        until("the history is still shown", () -> homeWords("最近搜索").isEmpty() && !homeWords("热门搜索").isEmpty());

        activity.adapter.items = null;
        activity.searchWords("");
        until("the search home did not reload", () -> !homeWords("热门搜索").isEmpty());
        assertEquals(List.of(), homeWords("最近搜索"));
    }

    @Test
    public void theCameraSearchBoxGetsTheServersHotWords() throws Exception {
        CameraManager.getInstance().items = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
        until("no hot words in the camera's search box", () -> ServerData.hotWords().equals(CameraManager.getInstance().items));
    }

    private ConfirmDialogFragment showClearDialog() throws Exception {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        activity.showDialog(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
