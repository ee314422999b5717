/*
 * Tests the template detail screen and both favourites lists against a local backend, signing a
 * phone in before each test after clearing any saved session. openDetail starts the detail
 * activity for an id and waits until its bound item is filled. host attaches a list fragment to a
 * fresh activity, and shownIds collects the ids of the rows its adapter holds. Detail values are
 * checked against the seed through ServerData. A favourite set on one screen is then looked for in
 * a list.
 */
package app.network.api;

import static app.network.api.ApiTestHelpers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.model2.SettingsRecord;
import app.model2.UserRecord;
import app.template.library.FavoriteCompositionFragment;
import app.template.library.FavoriteTemplateFragment;
import app.template.library.TemplateLibBaseFragment;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

/**
 * The template detail screen (get_detail, its favourite box: template set_favorite) and the two
 * favourite lists: templates (template get_favorites) and compositions (action get_favorites,
 * action set_favorite).
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailFavouritesTest {

    private BackendServer server;

    @Before
    public void signInAgainstTheLocalServer() throws Exception {
        server = LocalBackend.start();
        // Clears any earlier session, so the one in use comes only from this sign-in.
        PreferenceStore.put("aimc_sp_login_session", null);
        SignIn.phone(server, "13900139000");
    }

    @After
    public void stop() {
        server.stop();
    }

    private AIMCTemplateDetailActivity openDetail(long templateId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIMCTemplateDetailActivity.class)
                .putExtra("template_detail_id", templateId);
        AIMCTemplateDetailActivity activity = Robolectric.buildActivity(AIMCTemplateDetailActivity.class, intent).setup().get();
        // The wait ends once mItem.frameRate reads 3, which the test takes as the detail answer
        // having been bound.
        until("the detail did not load", () -> activity.binding.mItem.frameRate == 3);
        return activity;
    }

    private static <F extends TemplateLibBaseFragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<Long> shownIds(TemplateLibBaseFragment fragment) {
        List<Long> ids = new ArrayList<>();
        if (fragment.adapter != null && fragment.adapter.items != null) {
            for (SettingsRecord r : fragment.adapter.items) {
                // Only rows with a positive id are collected; a null adapter or null items give an
                // empty list.
                if (r.id > 0) {
                    ids.add(r.id);
                }
            }
        }
        return ids;
    }

    @Test
    public void detailScreenShowsTheServersTemplate() throws Exception {
        AIMCTemplateDetailActivity activity = openDetail(2);

        // startTime holds the requested template id once the detail is bound.
        assertEquals(2L, activity.binding.mItem.startTime);
        assertEquals(ServerData.template(2).get("introduction").getAsString(), activity.binding.mItem.subtitle);
        assertTrue(activity.binding.mItem.tags.stream().anyMatch(t -> "咖啡馆".equals(t.key)));
        assertFalse(activity.binding.mItem.groups.isEmpty());
        for (UserRecord r : activity.binding.mItem.groups) {
            // Each related group must have a real id other than that of the template being shown.
            assertTrue(r.id > 0 && r.id != 2);
        }
    }

    @Test
    public void aTemplateLikedOnTheDetailScreenIsListedInFavourites() throws Exception {
        AIMCTemplateDetailActivity activity = openDetail(5);
        // Ticking the box sends the favourite request, and the wait on hasAudio is the test's sign
        // that it was taken.
        activity.binding.checkBox.setChecked(true);
        until("the like was not taken", () -> activity.binding.mItem.hasAudio);

        FavoriteTemplateFragment favourites = host(new FavoriteTemplateFragment());
        until("no favourite templates shown", () -> !shownIds(favourites).isEmpty());
        // Exactly [5] means the list holds the template liked here and nothing else.
        assertEquals(List.of(5L), shownIds(favourites));
    }

    @Test
    public void aLikedCompositionIsListedInFavouriteCompositions() throws Exception {
        FavoriteCompositionFragment compositions = host(new FavoriteCompositionFragment());
        until("the list did not load", () -> compositions.adapter.getItem(0) != null); // a like's answer changes a shown row only
        SettingsRecord composition = new SettingsRecord();
        composition.id = 102;
        // Starting from not-favourite makes the toggle a like, not an unlike.
        composition.favorite = false;
        compositions.toggleFavorite(0, composition);
        String liked = compositions.getString(R.string.favorite_label_succeeded);
        // The success toast confirms that the server took the like before the list is reloaded.
        until("the like was not taken", () -> liked.equals(ShadowToast.getTextOfLatestToast()));
        // The reload fetches the list again, so the new favourite can appear in it.
        compositions.refresh();
        until("no favourite compositions shown", () -> !shownIds(compositions).isEmpty());
        assertEquals(List.of(102L), shownIds(compositions));
    }
}
