/*
 * Bundles many single-method callbacks into one class. Each shared instance carries an int mode.
 * apply, onChanged, createExtractors and fromBundle switch on that mode, and the other callback
 * methods ignore it. Data can chain through instances: apply in mode 5 turns a session login
 * result into a FlagHolder, and onChanged in mode 7 reads that flag and clears the stored login
 * session when it is false. configure links a PermissionRequest to the mode-10 instance and to a
 * second adapter.
 */
package app.callback2;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;

import app.bean.ScanData;
import app.log.DebugLog;
import app.model2.ShareRecord;
import app.model3.FlagHolder;
import app.model3.ResultInfo;
import app.request.PermissionRequest;
import app.request.config.ConfigCallback;
import app.response.FeedbackResponse;
import prefs.PreferenceStore;
import com.renbelor.network.bean.common.CommonResult;
import com.renbelor.network.bean.TemplateLibTabResult;
import com.renbelor.network.bean.account.DeleteTemplateResult;
import com.renbelor.network.bean.account.FeedbackResult;
import com.renbelor.network.bean.login.SendVerifyCodeResult;
import com.renbelor.network.bean.login.SessionIdLoginResult;
import com.renbelor.network.bean.scan.ScreenScanItemModel;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.List;

// Shared callback instances; the mode of each instance selects what its methods do
public final class CallbackAdapter implements Function, Preview.SurfaceProvider, ConfigCallback,
        ActivityResultCallback, androidx.lifecycle.Observer, Bundleable.Creator,
        ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer,
        DrmSessionManager.DrmSessionReference, ExtractorsFactory {

    /**
     * Each method reads mode through its own switch, so one number means different things per
     * method: apply treats 3 as a FeedbackResult mapper, createExtractors treats 24 as
     * MatroskaExtractor. Go by the case labels, not these names.
     */
    public static final CallbackAdapter BOOLEAN_MAPPER = new CallbackAdapter(0);
    public static final CallbackAdapter LIST_PASSTHROUGH = new CallbackAdapter(1);
    public static final CallbackAdapter FEEDBACK_MAPPER = new CallbackAdapter(2);
    public static final CallbackAdapter DELETE_STATUS_MAPPER = new CallbackAdapter(3);
    public static final CallbackAdapter REMOVE_RESULT = new CallbackAdapter(4);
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
     * Fixed at construction. Each switch has a default branch, so a value with no case label, such
     * as mode 2 in apply, falls to that branch.
     */
    public final int mode;

    public CallbackAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Mode is ignored here. The argument must be a DrmSessionEventListener.EventDispatcher or the
     * cast throws ClassCastException; the dispatcher then reports loaded DRM keys to its
     * listeners.
     */
    @Override
    public void accept(Object o) {
        ((DrmSessionEventListener.EventDispatcher) o).drmKeysLoaded();
    }

    @Override
    public void release() {
        // The library's empty reference, so every instance behaves the same here.
        DrmSessionManager.DrmSessionReference.EMPTY.release();
    }

    @Override
    public void onChanged(Object o) {
        // Only mode 7 is told apart; every other mode expects a CommonResult and only logs.
        switch (this.mode) {
            case 7: {
                FlagHolder holder = (FlagHolder) o;
                DebugLog.log("MainCameraActivity", "checkSession", "success");
                // A false flag, such as apply in mode 5 builds from a failed login status,
                // overwrites the stored login session entry with null. A true flag leaves the
                // entry untouched.
                if (!holder.flag) {
                    PreferenceStore.put("aimc_sp_login_session", null);
                }
                return;
            }
            default: {
                // The cast still enforces the type: any non-null object other than a CommonResult,
                // for example the FlagHolder meant for mode 7, throws ClassCastException before
                // the log line runs.
                CommonResult result = (CommonResult) o;
                DebugLog.log("QuickTakeFragment", "sendPackages", "success");
                return;
            }
        }
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        // The texture is sized to the requested resolution, so a 1920x1080 request gets 1920x1080
        // buffers from the camera.
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        // Texture name 0 plus this detach leave no GL texture bound, so the Surface built next
        // only serves as the camera's output target.
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        // The surface and texture are released when the result arrives, not in this method.
        request.provideSurface(surface, CameraXExecutors.directExecutor(), result -> {
            // The Surface goes first because it was created from the texture.
            surface.release();
            texture.release();
        });
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.mode) {
            case 24:
                // Flags 0 set none of the extractor's optional flags.
                return new Extractor[]{new MatroskaExtractor(0)};
            case 25:
                // The second argument equals Long.MIN_VALUE + 1, ExoPlayer's C.TIME_UNSET, so no
                // first-sample timestamp is forced.
                return new Extractor[]{new Mp3Extractor(0, -9223372036854775807L)};
            case 26:
                return new Extractor[]{new FragmentedMp4Extractor(0)};
            case 27:
                return new Extractor[]{new Ac3Extractor()};
            case 28:
                return new Extractor[]{new Ac4Extractor()};
            // Any mode other than 24 to 28 gets the WAV extractor, so there is always exactly
            // one extractor.
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Checked exceptions from the creators escape unwrapped through rethrow instead of
        // becoming RuntimeException.
        try {
            // Modes 13 and 17 both rebuild errors: 13 yields the ExoPlaybackException subclass and
            // 17 the plain PlaybackException.
            switch (this.mode) {
                case 13:
                    return ExoPlaybackException.CREATOR.fromBundle(bundle);
                case 15:
                    // Rejects a bundle whose rating type is not the heart type (0).
                    return HeartRating.CREATOR.fromBundle(bundle);
                case 16:
                    // Missing keys fall back to the unset markers.
                    return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
                case 17:
                    return PlaybackException.CREATOR.fromBundle(bundle);
                case 18:
                    return Player.PositionInfo.CREATOR.fromBundle(bundle);
                case 19:
                    // Same check as mode 15, but the type here must be the thumb type (3).
                    return ThumbRating.CREATOR.fromBundle(bundle);
                // Every mode except 13 and 15 to 19 decodes a window from the bundle; its media
                // item and live configuration go through MediaItem's and LiveConfiguration's
                // creators.
                default:
                    return Timeline.Window.CREATOR.fromBundle(bundle);
            }
        } catch (Throwable throwable) {
            // rethrow never returns. The throw in front only tells the compiler that this branch
            // ends, and the original throwable, Errors included, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * A ListenerSet.Event that ignores mode. For each listener it reaches, the cast requires a
     * Player.Listener, and the first rendered frame is then signalled.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    /**
     * Iteration-finished hook: it only casts the listener, so a non-AnalyticsListener throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object o, FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) o;
    }

    @Override
    public void configure(Object o) {
        PermissionRequest request = (PermissionRequest) o;
        // SESSION_CHECK_TARGET has mode 10, which has no case label here. Used as an Observer it
        // takes onChanged's CommonResult branch, and used as a Function it takes apply's default
        // list mapping.
        request.setPrimaryCallback(SESSION_CHECK_TARGET);
        request.setSecondaryCallback(SecondaryCallbackAdapter.REQUEST_CALLBACK);
    }

    @Override
    public void onActivityResult(Object o) {
        // A null result passes this cast, and any other non-Boolean throws ClassCastException.
        Boolean granted = (Boolean) o;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is erased to Throwable, so this cast cannot fail and the same object is thrown as-is.
        throw (T) throwable;
    }

    @Override
    public Object apply(Object input) {
        // The input type depends on mode, and a mismatched input throws ClassCastException at the
        // cast.
        switch (this.mode) {
            case 0:
                // The Void input carries nothing, so the result is Boolean.TRUE for every input,
                // null included.
                Void v = (Void) input;
                return Boolean.TRUE;
            case 1:
                List<?> list = (List<?>) input;
                ImageCapture.Defaults config = ImageCapture.DEFAULT_CONFIG;
                return null;
            case 3:
                FeedbackResult feedbackResult = (FeedbackResult) input;
                FeedbackResponse state = new FeedbackResponse();
                feedbackResult.isFeedbackStatus();
                return state;
            case 4:
                // The boolean status is boxed into a Boolean.
                return ((DeleteTemplateResult) input).isStatus();
            case 5:
                SessionIdLoginResult result = (SessionIdLoginResult) input;
                FlagHolder holder = new FlagHolder();
                // Only the login status is copied, and onChanged in mode 7 acts on this flag.
                holder.flag = result.isLoginStatus();
                return holder;
            case 6:
                SendVerifyCodeResult verifyCodeResult = (SendVerifyCodeResult) input;
                ResultInfo resultInfo = new ResultInfo();
                resultInfo.text = verifyCodeResult.getSessionId();
                resultInfo.tag = verifyCodeResult.getNum();
                resultInfo.count = verifyCodeResult.getSendVerifyStatus();
                resultInfo.detail = verifyCodeResult.getErrorMessage();
                return resultInfo;
            case 11:
                List<ScreenScanItemModel> scanItems = (List<ScreenScanItemModel>) input;
                ArrayList<Long> ids = new ArrayList<>();
                int size = scanItems.size();
                // Only the first ten items give ids, while screenItems keeps the whole list. For
                // example, 15 items give 10 ids, 4 items give 4, and an empty list gives an empty
                // id list.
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
            // Reached by mode 2, mode 7, mode 10 and any other mode without a label. Each tab
            // result becomes one ShareRecord in the same order, so 3 tabs give 3 records, all with
            // status 2, and an empty list gives an empty list.
            default:
                List<TemplateLibTabResult> tabResults = (List<TemplateLibTabResult>) input;
                ArrayList<ShareRecord> records = new ArrayList<>();
                for (int i = 0; i < tabResults.size(); i++) {
                    TemplateLibTabResult item = tabResults.get(i);
                    ShareRecord record = new ShareRecord();
                    record.url = item.getName();
                    record.extras = item.getTabs();
                    record.status = 2;
                    records.add(record);
                }
                return records;
        }
    }

}
