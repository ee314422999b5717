/*
 * Opens the template library activity against a local backend. It checks that the tabs equal the
 * seed's popular group titles in order, and that one tab's page lists the seed's templates with
 * that tag in seed order. Setup waits for the tabs, which are filled from the server after the
 * activity starts. The second test polls the fragment manager until that tab's fragment has a
 * non-empty adapter.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.model2.SettingsRecord;
import app.template.library.TemplateLibNormalFragment;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import java.util.ArrayList;
import java.util.List;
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

/** The template library screen: its tabs (get_popular) and each tab's page of templates (get_list). */
@RunWith(RobolectricTestRunner.class)
public class TemplateLibraryScreenTest {

    private BackendServer server;
    private AIMCTemplateLibActivity activity;

    @Before
    public void openTheLibraryAgainstTheLocalServer() throws Exception {
        server = LocalBackend.start();
        // The filter tip (a popup over the filter button) is another job's; a popup left showing
        // when a test ends can still get a layout pass after Robolectric has reset the app.
        PreferenceStore.putBoolean("aimc_sp_template_filtrate_tips", true);
        activity = Robolectric.buildActivity(AIMCTemplateLibActivity.class).setup().get();
        // Polls up to 200 times at 25 ms with no assertion, so a screen that never gets tabs shows
        // up as a failure in the tests.
        for (int i = 0; i < 200 && activity.binding.tabs.getTabCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tabsAreTheServersPopularGroups() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.binding.tabs.getTabCount(); i++) {
            titles.add(String.valueOf(activity.binding.tabs.getTabAt(i).getText()));
        }
        // Comparing whole lists checks the count and order of tabs as well as their titles.
        assertEquals(ServerData.popularTitles(), titles);
    }

    @Test
    public void aTabShowsTheServersTemplatesForItsLabels() throws Exception {
        TemplateLibNormalFragment couples = null;
        for (int i = 0; i < 200; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment is taken only once its adapter holds items, so a page still loading
                // is passed over until a later pass.
                if (f instanceof TemplateLibNormalFragment && "情侣".equals(((TemplateLibNormalFragment) f).templateName)
                        && ((TemplateLibNormalFragment) f).adapter != null && ((TemplateLibNormalFragment) f).adapter.items != null
                        && !((TemplateLibNormalFragment) f).adapter.items.isEmpty()) {
                    couples = (TemplateLibNormalFragment) f;
                }
            }
            if (couples != null) {
                break;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the 情侣 tab got no templates", couples != null);
        List<Long> ids = new ArrayList<>();
        for (SettingsRecord r : couples.adapter.items) {
            ids.add(r.id);
        }
        assertFalse(ids.isEmpty());
        // The ids must match the tagged templates in seed order, with none missing or added.
        assertEquals(ServerData.templateIdsTagged("情侣"), ids);
    }
}
