package app.network.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.camera.flow.UserPagerFragment;
import app.model3.ResultInfo;
import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import data.result.Outcome;
import data.result.OutcomeImpl;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import loginmodel.GuideViewModel;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;
import storage.TokenStore;

/** What the API tests share: waiting for answers, signing in through the code screen, the "my" page, test pictures. */
final class ApiTestHelpers {
    private ApiTestHelpers() {}

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The outcome a screen observing live would get first. */
    @SuppressWarnings("unchecked")
    static <T> OutcomeImpl<T> await(LiveData<? extends Outcome<T>> live) throws InterruptedException {
        live.observeForever(o -> { });
        until("no answer", () -> live.getValue() != null);
        return (OutcomeImpl<T>) live.getValue();
    }

    /**
     * Signs in as the phone login screens do: the login screen asks for a code, the code screen
     * submits it and stores the session. Returns the screen it opens next.
     */
    static Intent signIn(BackendServer server, String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        OutcomeImpl<ResultInfo> sent = await(new GuideViewModel(app).requestCode(phone));
        Intent intent = new Intent(app, PhoneVerifyCodeActivity.class)
                .putExtra("key_phone_number", phone)
                .putExtra("key_phone_verify_code", server.getBackend().lastSmsCode(phone))
                .putExtra("key_user_session_id", sent.value.text);
        PhoneVerifyCodeActivity verify = Robolectric.buildActivity(PhoneVerifyCodeActivity.class, intent).setup().get();
        verify.binding.layoutRoot.performClick();
        until("still on the code screen", verify::isFinishing);
        assertNotNull("no session stored", TokenStore.getSessionId());
        return shadowOf(verify).getNextStartedActivity();
    }

    /**
     * The "my" page's fragment, created and resumed (its window is not laid out, so the pager's
     * template pages, which need the GIF library's native code, are not built).
     */
    static UserPagerFragment myPage() {
        return Robolectric.buildActivity(MainUserPagerActivity.class).create().start().resume().get().userFragment;
    }

    static byte[] jpeg(int width, int height, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}

