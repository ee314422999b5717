package app.callback2;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;

import app.bean.ScanData;
import app.camera.flow.QuickTakeFragment;
import app.camera.surface.SurfaceResultListener;
import app.feedback.FeedbackState;
import app.function.Mapper;
import app.log.DebugLog;
import app.media.listener.MediaListener;
import app.media.parser.Parser;
import app.media.parser.ParserFactory;
import app.media.parser.basic.BasicParser;
import app.media.parser.fallback.FallbackParser;
import app.media.parser.flagged.FlaggedParser;
import app.media.parser.stream.PacketStreamParser;
import app.media.parser.stream.StreamParser;
import app.media.parser.timed.TimedParser;
import app.media.util.BundleUtils;
import app.media.util.Checks;
import app.media.util.Flags;
import app.media.util.ListenerGroup;
import app.media.util.MediaConsumer;
import app.model2.ShareRecord;
import app.model3.FlagHolder;
import app.model3.ResultInfo;
import app.request.PermissionRequest;
import app.request.config.ConfigCallback;
import prefs.PreferenceStore;
import com.renbelor.network.bean.common.CommonResult;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.network.bean.TemplateLibTabResult;
import com.renbelor.network.bean.account.DeleteTemplateResult;
import com.renbelor.network.bean.account.FeedbackResult;
import com.renbelor.network.bean.login.SendVerifyCodeResult;
import com.renbelor.network.bean.login.SessionIdLoginResult;
import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.ArrayList;
import java.util.List;

// Shared callback instances; the mode of each instance selects what its methods do
public final class CallbackAdapter implements Mapper, androidx.camera.core.p_2.d_2, ConfigCallback,
        androidx.activity.result.a_2, androidx.lifecycle.Observer, com.google.android.exoplayer2.g_2.a_2,
        ListenerGroup.Event, ListenerGroup.FinishedEvent, MediaConsumer,
        com.google.android.exoplayer2.drm.f_2.b_2, ParserFactory {

    /**
     * Each method reads mode through its own switch, so one number means different things per
     * method: apply treats 3 as a FeedbackResult mapper, createParsers treats 24 as BasicParser.
     * Go by the case labels, not these names.
     */
    public static final CallbackAdapter BOOLEAN_MAPPER = new CallbackAdapter(0);
    public static final CallbackAdapter LIST_PASSTHROUGH = new CallbackAdapter(1);
    public static final CallbackAdapter FEEDBACK_MAPPER = new CallbackAdapter(2);
    public static final CallbackAdapter DELETE_STATUS_MAPPER = new CallbackAdapter(3);
    public static final CallbackAdapter SESSION_LOGIN_MAPPER = new CallbackAdapter(4);
    public static final CallbackAdapter VERIFY_CODE_MAPPER = new CallbackAdapter(5);
    public static final CallbackAdapter SCREEN_SCAN_MAPPER = new CallbackAdapter(6);
    public static final CallbackAdapter TEMPLATE_TAB_MAPPER = new CallbackAdapter(7);
    public static final CallbackAdapter SURFACE_FACTORY = new CallbackAdapter(8);
    public static final CallbackAdapter SESSION_CHECK = new CallbackAdapter(9);
    public static final CallbackAdapter SESSION_CHECK_TARGET = new CallbackAdapter(10);
    public static final CallbackAdapter PLAYER_FACTORY = new CallbackAdapter(11);
    public static final CallbackAdapter MEDIA_ITEM_FACTORY = new CallbackAdapter(12);
    public static final CallbackAdapter PLAYER_STATE_FACTORY = new CallbackAdapter(13);
    public static final CallbackAdapter TRACK_FACTORY = new CallbackAdapter(14);
    public static final CallbackAdapter DRM_FACTORY = new CallbackAdapter(15);
    public static final CallbackAdapter TIMELINE_FACTORY = new CallbackAdapter(16);
    public static final CallbackAdapter EXTRACTOR_FACTORY = new CallbackAdapter(17);
    public static final CallbackAdapter CODEC_FACTORY = new CallbackAdapter(18);
    public static final CallbackAdapter RENDERER_FACTORY = new CallbackAdapter(19);
    public static final CallbackAdapter SOURCE_FACTORY = new CallbackAdapter(20);
    public static final CallbackAdapter STREAM_FACTORY = new CallbackAdapter(21);
    public static final CallbackAdapter LOADER_FACTORY = new CallbackAdapter(23);
    public static final CallbackAdapter CHUNK_FACTORY = new CallbackAdapter(24);
    public static final CallbackAdapter MANIFEST_FACTORY = new CallbackAdapter(25);
    public static final CallbackAdapter CUE_FACTORY = new CallbackAdapter(26);
    public static final CallbackAdapter SUBTITLE_FACTORY = new CallbackAdapter(27);
    public static final CallbackAdapter METADATA_FACTORY = new CallbackAdapter(28);
    public static final CallbackAdapter ATTACHMENT_FACTORY = new CallbackAdapter(29);

    /**
     * Fixed at construction, so a shared instance always takes the same branch.
     */
    public final int mode;

    public CallbackAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores mode; anything that is not that listener type fails the cast with
     * ClassCastException.
     */
    @Override
    public void accept(Object o) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) o).b();
    }

    @Override
    public void release() {
        // A static call, so every instance behaves the same here.
        com.google.android.exoplayer2.drm.f_2.b_2.b();
    }

    @Override
    public void a(Object o) {
        // Only mode 7 is told apart; every other mode expects a CommonResult and only logs.
        switch (this.mode) {
            case 7: {
                FlagHolder holder = (FlagHolder) o;
                int cameraMode = MainCameraActivity.cameraMode;
                DebugLog.log("MainCameraActivity", "checkSession", "success");
                // A false flag clears the saved login session; a true flag leaves the stored value
                // as it is.
                if (!holder.flag) {
                    PreferenceStore.put("aimc_sp_login_session", null);
                }
                return;
            }
            default: {
                CommonResult result = (CommonResult) o;
                String[] permissions = QuickTakeFragment.PERMISSIONS;
                DebugLog.log("QuickTakeFragment", "sendPackages", "success");
                return;
            }
        }
    }

    @Override
    public void g(androidx.camera.core.s_2 request) {
        // The buffer size is set before the Surface is built so the producer writes frames at the
        // requested resolution.
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        // Detached right after creation, so the texture is not bound to whatever GL context is
        // current on this thread.
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        // The surface and texture go to the listener with the result; nothing in this method
        // releases them.
        request.a(surface, ExecutorHolder.executor(), new SurfaceResultListener(surface, texture, 0));
    }

    @Override
    public Parser[] createParsers() {
        switch (this.mode) {
            case 24:
                return new Parser[]{new BasicParser(0)};
            case 25:
                // -9223372036854775807L is Long.MIN_VALUE + 1, ExoPlayer's unset-time marker.
                return new Parser[]{new TimedParser(0, -9223372036854775807L)};
            case 26:
                return new Parser[]{new FlaggedParser(0)};
            case 27:
                return new Parser[]{new StreamParser()};
            case 28:
                return new Parser[]{new PacketStreamParser()};
            // Any mode other than 24 to 28 gets the fallback parser, so there is always exactly
            // one parser.
            default:
                return new Parser[]{new FallbackParser()};
        }
    }

    @Override
    public com.google.android.exoplayer2.g_2 h(Bundle bundle) {
        // Checked exceptions from the constructors escape unwrapped through rethrow instead of
        // becoming RuntimeException.
        try {
            switch (this.mode) {
                case 13:
                    return new com.google.android.exoplayer2.k_2(bundle);
                case 15:
                    // A missing key reads as -1, so a bundle without the expected 0 tag is
                    // rejected here.
                    Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.r_2.b(0), -1) == 0);
                    // When key 1 is false the no-argument constructor is used and key 2 is never
                    // read.
                    return bundle.getBoolean(com.google.android.exoplayer2.r_2.b(1), false) ? new com.google.android.exoplayer2.r_2(bundle.getBoolean(com.google.android.exoplayer2.r_2.b(2), false)) : new com.google.android.exoplayer2.r_2();
                case 16:
                    // Missing keys fall back to the unset markers: Long.MIN_VALUE + 1 for times,
                    // -Float.MAX_VALUE for the floats.
                    return new com.google.android.exoplayer2.t_2.g_2(bundle.getLong(com.google.android.exoplayer2.t_2.g_2.c(0), -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.t_2.g_2.c(1), -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.t_2.g_2.c(2), -9223372036854775807L), bundle.getFloat(com.google.android.exoplayer2.t_2.g_2.c(3), -3.4028235E38f), bundle.getFloat(com.google.android.exoplayer2.t_2.g_2.c(4), -3.4028235E38f));
                case 17:
                    return new com.google.android.exoplayer2.z_2(bundle);
                case 18: {
                    int index = bundle.getInt(com.google.android.exoplayer2.b0_2.e_2.b(0), -1);
                    com.google.android.exoplayer2.t_2 mediaItem = BundleUtils.fromBundle(com.google.android.exoplayer2.t_2.g, bundle.getBundle(com.google.android.exoplayer2.b0_2.e_2.b(1)));
                    int periodIndex = bundle.getInt(com.google.android.exoplayer2.b0_2.e_2.b(2), -1);
                    long firstTime = bundle.getLong(com.google.android.exoplayer2.b0_2.e_2.b(3), -9223372036854775807L);
                    long secondTime = bundle.getLong(com.google.android.exoplayer2.b0_2.e_2.b(4), -9223372036854775807L);
                    int firstGroupIndex = bundle.getInt(com.google.android.exoplayer2.b0_2.e_2.b(5), -1);
                    int secondGroupIndex = bundle.getInt(com.google.android.exoplayer2.b0_2.e_2.b(6), -1);
                    return new com.google.android.exoplayer2.b0_2.e_2(null, index, mediaItem, null, periodIndex, firstTime, secondTime, firstGroupIndex, secondGroupIndex);
                }
                case 19:
                    // Same check as mode 15, but the tag here must be 3.
                    Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.i0_2.b(0), -1) == 3);
                    return bundle.getBoolean(com.google.android.exoplayer2.i0_2.b(1), false) ? new com.google.android.exoplayer2.i0_2(bundle.getBoolean(com.google.android.exoplayer2.i0_2.b(2), false)) : new com.google.android.exoplayer2.i0_2();
                // Every mode except 13 and 15 to 19 decodes a window from the bundle.
                default: {
                    Bundle itemBundle = bundle.getBundle(com.google.android.exoplayer2.j0_2.d_2.e(1));
                    com.google.android.exoplayer2.t_2 mediaItem = itemBundle != null
                            ? (com.google.android.exoplayer2.t_2) ((SecondaryCallbackAdapter) com.google.android.exoplayer2.t_2.g).h(itemBundle)
                            : null;
                    long firstTime = bundle.getLong(com.google.android.exoplayer2.j0_2.d_2.e(2), -9223372036854775807L);
                    long secondTime = bundle.getLong(com.google.android.exoplayer2.j0_2.d_2.e(3), -9223372036854775807L);
                    long thirdTime = bundle.getLong(com.google.android.exoplayer2.j0_2.d_2.e(4), -9223372036854775807L);
                    boolean firstFlag = bundle.getBoolean(com.google.android.exoplayer2.j0_2.d_2.e(5), false);
                    boolean secondFlag = bundle.getBoolean(com.google.android.exoplayer2.j0_2.d_2.e(6), false);
                    Bundle liveBundle = bundle.getBundle(com.google.android.exoplayer2.j0_2.d_2.e(7));
                    // Recurses through whatever CallbackAdapter sits in t_2.g_2.g; that instance's
                    // mode decides the decoding.
                    com.google.android.exoplayer2.t_2.g_2 liveConfig = liveBundle != null
                            ? (com.google.android.exoplayer2.t_2.g_2) ((CallbackAdapter) com.google.android.exoplayer2.t_2.g_2.g).h(liveBundle)
                            : null;
                    boolean thirdFlag = bundle.getBoolean(com.google.android.exoplayer2.j0_2.d_2.e(8), false);
                    // Unlike the times above, the start position and indices default to 0, not the
                    // unset marker.
                    long startPosition = bundle.getLong(com.google.android.exoplayer2.j0_2.d_2.e(9), 0L);
                    long duration = bundle.getLong(com.google.android.exoplayer2.j0_2.d_2.e(10), -9223372036854775807L);
                    int firstIndex = bundle.getInt(com.google.android.exoplayer2.j0_2.d_2.e(11), 0);
                    int lastIndex = bundle.getInt(com.google.android.exoplayer2.j0_2.d_2.e(12), 0);
                    long positionOffset = bundle.getLong(com.google.android.exoplayer2.j0_2.d_2.e(13), 0L);
                    com.google.android.exoplayer2.j0_2.d_2 window = new com.google.android.exoplayer2.j0_2.d_2();
                    window.f(com.google.android.exoplayer2.j0_2.d_2.s, mediaItem, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag, liveConfig, startPosition, duration, firstIndex, lastIndex, positionOffset);
                    // Assigned after f because thirdFlag is not among f's arguments.
                    window.l = thirdFlag;
                    return window;
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler's return check.
            throw rethrow(throwable);
        }
    }

    @Override
    public void invoke(Object listener) {
        ((com.google.android.exoplayer2.b0_2.d_2) listener).h();
    }

    @Override
    public void onFinished(Object o, Flags flags) {
        MediaListener listener = (MediaListener) o;
    }

    @Override
    public void configure(Object o) {
        PermissionRequest request = (PermissionRequest) o;
        String[] permissions = QuickTakeFragment.PERMISSIONS;
        // Mode 10 handles the primary result; the request callback from SecondaryCallbackAdapter
        // handles the secondary one.
        request.setPrimaryCallback(SESSION_CHECK_TARGET);
        request.setSecondaryCallback(SecondaryCallbackAdapter.REQUEST_CALLBACK);
    }

    @Override
    public void d(Object o) {
        Boolean granted = (Boolean) o;
        String[] permissions = QuickTakeFragment.PERMISSIONS;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            case 0:
                // The input is always a Void, so this maps completion to TRUE.
                Void v = (Void) input;
                return Boolean.TRUE;
            case 1:
                // Always yields null, whatever the list holds.
                List<?> list = (List<?>) input;
                androidx.camera.core.l_2.f_2 config = androidx.camera.core.l_2.G;
                return null;
            case 3:
                FeedbackResult feedbackResult = (FeedbackResult) input;
                FeedbackState state = new FeedbackState();
                feedbackResult.isFeedbackStatus();
                return state;
            case 4:
                // Autoboxed to a Boolean for the generic return.
                return ((DeleteTemplateResult) input).isStatus();
            case 5:
                SessionIdLoginResult result = (SessionIdLoginResult) input;
                FlagHolder holder = new FlagHolder();
                holder.flag = result.isLoginStatus();
                return holder;
            case 6:
                SendVerifyCodeResult verifyCodeResult = (SendVerifyCodeResult) input;
                ResultInfo resultInfo = new ResultInfo();
                // Field mapping: session id to text, num to tag, send status to count, error
                // message to detail.
                resultInfo.text = verifyCodeResult.getSessionId();
                resultInfo.tag = verifyCodeResult.getNum();
                resultInfo.count = verifyCodeResult.getSendVerifyStatus();
                resultInfo.detail = verifyCodeResult.getErrorMessage();
                return resultInfo;
            case 11:
                // Only the first 10 template ids are kept, but screenItems keeps the full list: 25
                // items give 10 ids, 4 items give 4, and an empty list gives none.
                List<ScreenScanItemModel> scanItems = (List<ScreenScanItemModel>) input;
                ArrayList<Long> ids = new ArrayList<>();
                int size = scanItems.size();
                int limit = Math.min(10, size);
                for (int i = 0; i < size; i++) {
                    ScreenScanItemModel item = scanItems.get(i);
                    if (i < limit) {
                        ids.add(Long.valueOf(item.getTemplateId()));
                    }
                }
                ScanData scanData = new ScanData();
                scanData.ids = ids;
                scanData.screenItems = scanItems;
                return scanData;
            // Every other mode, including 2 and 7, lands here and expects a list of
            // TemplateLibTabResult.
            default:
                List<TemplateLibTabResult> tabResults = (List<TemplateLibTabResult>) input;
                ArrayList<ShareRecord> records = new ArrayList<>();
                for (int i = 0; i < tabResults.size(); i++) {
                    TemplateLibTabResult item = tabResults.get(i);
                    ShareRecord record = new ShareRecord();
                    // The tab name goes into url; each record gets status 2.
                    record.url = item.getName();
                    record.extras = item.getTabs();
                    record.status = 2;
                    records.add(record);
                }
                return records;
        }
    }

}
