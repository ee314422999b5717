/*
 * Runs the template search activity under Robolectric against a local backend that is started
 * before each test and stopped after it, and checks what the screen shows against ServerData. Each
 * test opens the screen with openSearch and then polls with until, while idle lets server answers
 * from other threads run on the main looper. The helpers read the home list's groups, the result
 * fragment's ids and the server-side history straight from the adapters and the API. Two tests
 * touch the shared CameraManager hot-word list and empty it so its rotation does not run into
 * later tests.
 */
package app.network.api;

import static app.network.api.ApiTestHelpers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import api.RequestParams;
import app.analytics.RecordingMobclickAgent;
import app.api.ApiManager;
import app.camera.CameraManager;
import app.camera.ui.MainFragment;
import app.databinding.RecyclerLayoutBinding;
import app.media.Selection;
import app.model2.GroupRecord;
import app.model2.ItemRecord2;
import app.model2.SettingsRecord;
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
        // The stored session is set to null before SignIn.phone, so the sign-in does not begin
        // from an earlier test's session.
        PreferenceStore.put("aimc_sp_login_session", null);
        SignIn.phone(server, "13800138000");
    }

    private void openSearch() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the idle after it lets the
        // first server answers reach the list.
        activity = Robolectric.buildActivity(AIMCTemplateSearchActivity.class).setup().get();
        idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Twenty rounds of a 25 ms sleep, about 500 ms in all. Each sleep gives worker threads time to
     * post, and each idle runs what they posted on the main looper.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The words the home list shows, per group name. */
    private List<String> homeWords(String group) {
        // Collects the key of every child in each group with this name. It returns an empty list
        // while the adapter or its items are still null, so until can poll before the first load.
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

    /**
     * The first NormalTemplateLibFragment in the activity's fragment manager, or null before a
     * search has added one.
     */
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
                // Rows whose id is not positive are left out, so only template rows count.
                if (r.id > 0) {
                    ids.add(r.id);
                }
            }
        }
        return ids;
    }

    /** The search history the server keeps for the signed-in user (get_search_tabs). */
    private static List<String> serverHistory() {
        // Calls the API directly and blocks on its first answer, so it reads the server's state
        // rather than the screen's.
        RequestParams p = new TemplateLibFiltrateRequest().buildDefaultRequest(null);
        return ApiManager.getInstance().getTemplateApi().getSearchTabs(p.stringParts).blockingFirst().getData().getSearchHistory();
    }

    private void typeAndSubmit(String words) throws InterruptedException {
        activity.binding.searchInput.setText(words);
        idle(); // the tips for the typed words come before the tap, as for a finger
        // Tapping emptyText is what submits the search here.
        activity.binding.emptyText.performClick();
    }

    @Test
    public void searchHomeShowsTheServersHotWords() throws Exception {
        openSearch();
        until("no hot words shown", () -> !homeWords("热门搜索").isEmpty());
        // Compares the whole list in order, not only its size.
        assertEquals(ServerData.hotWords(), homeWords("热门搜索"));
    }

    @Test
    public void typingShowsTheServersTipsSplitAtTheTypedPart() throws Exception {
        openSearch();
        activity.binding.searchInput.setText("海");
        // A tip row has viewType 1, with the typed part as its name and the rest of the server's
        // word as its suffix: "海" plus "边".
        until("no tips shown", () -> activity.adapter != null && activity.adapter.items != null
                && activity.adapter.items.stream().anyMatch(g -> g.viewType == 1 && "海".equals(g.name) && "边".equals(g.suffix)));
    }

    @Test
    public void submittingListsTheServersMatchesAndBackKeepsTheText() throws Exception {
        openSearch();
        typeAndSubmit("海边");
        until("no search results shown", () -> !shownIds(resultPage()).isEmpty());
        List<Long> shown = shownIds(resultPage());
        // Sorting by natural order makes the check depend only on which ids are shown, not on the
        // order the screen shows them in.
        shown.sort(null);
        assertEquals(ServerData.templateIdsTagged("海边"), shown);

        // Back from the results hides the result container and keeps the typed words; the activity
        // does not finish.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.binding.container.getVisibility());
        assertEquals("海边", activity.binding.searchInput.getText().toString());
    }

    @Test
    public void aWordTheServerDoesNotHoldShowsTheEmptyResult() throws Exception {
        openSearch();
        typeAndSubmit("雪山");
        until("no result page", () -> resultPage() != null && resultPage().adapter != null
                && resultPage().adapter.items != null && !resultPage().adapter.items.isEmpty());
        // The first row of an empty result has viewType 5.
        assertEquals(5, resultPage().adapter.items.get(0).viewType); // 没有找到相关结果, then the recommendations
    }

    @Test
    public void aBlankSearchTakesTheRotatingHintWord() throws Exception {
        CameraManager.instance = null; // a fresh word worker: an earlier test's rotation may still be queued
        openSearch();
        String first = ServerData.hotWords().get(0);
        until("no hint word", () -> first.contentEquals(String.valueOf(activity.binding.searchInput.getHint())));
        try {
            typeAndSubmit("  ");
            until("no search results shown", () -> !shownIds(resultPage()).isEmpty());
            assertEquals(first, activity.binding.searchInput.getText().toString());
        } finally {
            CameraManager.getInstance().setItems(new ArrayList<>()); // ends the rotation for the next tests
        }
    }

    @Test
    public void theNextPageComesByIds() throws Exception {
        openSearch();
        // Opens the results directly, without typing, so the test can reach the page's viewModel.
        activity.showSearchResult("海边");
        until("no search page", () -> resultPage() != null && resultPage().viewModel != null);
        NormalTemplateLibFragment page = resultPage();
        List<Long> ids = Arrays.asList(3L, 1L, 2L);
        AtomicReference<Outcome<Selection>> got = new AtomicReference<>();
        // observeForever needs no lifecycle owner; got keeps the latest outcome it received.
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
        // Ids 3, 1 and 2 are asked for, but only 1 and 2 may come back; the failure message prints
        // the ids that were shown.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(1L, 2L)));
        assertFalse(shown.toString(), shown.contains(3L));
    }

    @Test
    public void clearingTheHistoryAsksThenEmptiesItOnTheServer() throws Exception {
        // Clears recorded analytics events so the check at the end sees only this test's.
        RecordingMobclickAgent.reset();
        openSearch();
        typeAndSubmit("海边");
        until("no search results shown", () -> !shownIds(resultPage()).isEmpty());
        // Emptying the input brings back the home list, where the recent group should now hold the
        // search.
        activity.binding.searchInput.setText("");
        until("the search is not in the history", () -> homeWords("最近搜索").contains("海边"));
        assertEquals(List.of("海边"), serverHistory());

        // the recent group's clear button (its row's title image), then the dialog's confirm
        RecyclerView list = activity.binding.resultList;
        // Measures and lays out the list by hand at 1080x1920, so position 0 (the recent group's
        // row) has a view holder to find.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerLayoutBinding recent = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        recent.filterImage.performClick();
        idle();
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialogFragment).findFirst().orElse(null);
        assertNotNull("no confirm dialog", dialog);
        dialog.binding.secondText.performClick();
        // Waits for both conditions: the recent group is gone and the hot words are still shown.
        until("the history is still shown", () -> homeWords("最近搜索").isEmpty() && !homeWords("热门搜索").isEmpty());
        assertEquals(List.of(), serverHistory());
        assertTrue(RecordingMobclickAgent.events.contains("clear_search_recent"));
    }

    @Test
    public void theCameraSearchBoxShowsTheHotWordAndOpensTheSearchWithIt() throws Exception {
        // Clears any list left by an earlier test, so the wait at 239 passes only on words this
        // fragment loads.
        CameraManager.getInstance().items = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFragment camera = new MainFragment();
        // commitNow attaches the fragment at once, so its view and binding exist before polling
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, camera).commitNow();
        until("no hot words in the camera's search box", () -> ServerData.hotWords().equals(CameraManager.getInstance().items));
        String word = ServerData.hotWords().get(0);
        until("the box does not show the hot word", () -> word.contentEquals(camera.binding.valueText.getText()));

        camera.binding.bottomBar.performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(AIMCTemplateSearchActivity.class.getName(), search.getComponent().getClassName());
        activity = Robolectric.buildActivity(AIMCTemplateSearchActivity.class, search).setup().get();
        assertEquals(word, activity.binding.searchInput.getText().toString());
        until("no tips for the hot word", () -> activity.adapter != null && activity.adapter.items != null
                && activity.adapter.items.stream().anyMatch(g -> g.viewType == 1 && word.equals(g.desc)));
        // Ends the word rotation for the next tests, as at 181, but outside a finally block.
        CameraManager.getInstance().setItems(new ArrayList<>());
    }
}
