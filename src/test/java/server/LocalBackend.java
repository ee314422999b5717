package server;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.api.ApiManager;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;

/** What the tests share: the backend stand-in on a free port with the app pointed at it, and waiting for its answers. */
public final class LocalBackend {

    /** Starts the stand-in and rebuilds the app's HTTP client on its address (aimc_sp_base_url, and aimc_sp_web_url for the web pages). */
    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        PreferenceStore.putString("aimc_sp_base_url", server.getBaseUrl());
        PreferenceStore.putString("aimc_sp_web_url", server.getBaseUrl());
        ApiManager.getInstance().init(RuntimeEnvironment.getApplication());
        // each test's clock starts over: an earlier test's tap must not count as this one's "too soon" repeat
        app.util2.ClickUtils.lastClickTime = 0;
        return server;
    }

    /** Runs the main looper until done holds; answers arrive on other threads, so this waits up to about 5 s of real time. */
    public static void idleUntil(BooleanSupplier done, String what) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 200 && !ok; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            ok = done.getAsBoolean();
        }
        assertTrue(what, ok);
    }

    /** The bytes of an image the app uploaded (user/img_upload, set_info's avatar), by the id the stand-in gave it. */
    public static byte[] uploaded(BackendServer server, long id) {
        return server.getBackend().upload(id).data;
    }
}
