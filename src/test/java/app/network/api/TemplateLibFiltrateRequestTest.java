/*
 * Checks that the template library's filter groups load from the local backend started before each
 * test. await polls the live data up to 200 times at 25 ms, about five seconds, idling the main
 * looper each time. If no value has arrived by then, it fails with "no answer".
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.renbelor.network.bean.TemplateLibFiltrateResult;
import data.result.MutableOutcomeLiveData;
import data.result.OutcomeImpl;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class TemplateLibFiltrateRequestTest {

    private BackendServer server;

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    static <T> OutcomeImpl<T> await(MutableOutcomeLiveData<T> live) throws InterruptedException {
        for (int i = 0; i < 200 && live.getValue() == null; i++) {
            Thread.sleep(25);
            // Idling the main looper delivers values that were posted to the live data.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", live.getValue());
        return (OutcomeImpl<T>) live.getValue();
    }

    @Test
    public void filterGroupsComeFromTheServer() throws Exception {
        OutcomeImpl<List<TemplateLibFiltrateResult>> outcome =
                await(new TemplateLibFiltrateRequest().fetchTemplateLibFiltrate());

        // State 1 is the state these tests treat as a loaded result with a value.
        assertEquals(1, outcome.state);
        assertFalse(outcome.value.isEmpty());
        assertNotNull(outcome.value.get(0).getName());
        // The first group must carry a name and at least one tab.
        assertFalse(outcome.value.get(0).getTabs().isEmpty());
    }
}
