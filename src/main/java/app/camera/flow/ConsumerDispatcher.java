/*
 * Bundles twelve small actions into one java.util.function.Consumer. Each constructor fixes kind
 * and stores two captured objects, and accept casts first, second and its argument to the types
 * that kind expects, so a wrong argument type throws ClassCastException. The actions cover a
 * preview aspect-ratio change, handing a saved thumbnail to the action bar, scan overlay and guide
 * refresh, favorite changes, template tab and item list updates, placeholder images, GL frame
 * delivery and CameraX surface supply. Kind 0 builds a kind 2 dispatcher to update the navigation
 * bar after the camera restarts.
 */
package app.camera.flow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.camera.core.SurfaceRequest;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.callback2.GuideUpdateTask;
import app.camera.preview.CameraSettings;
import app.camera.preview.PreviewSettings;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.MainFragment;
import app.camera3.CameraController;
import app.databinding.AbstractSettingsBinding;
import app.databinding.CameraMainBinding;
import app.databinding.ActivityEditBinding;
import app.databinding.RotateButtonsBinding;
import app.dispatch.ActionConsumer;
import app.dispatch.ViewActionConsumer;
import app.model.ScanTaskInfo;
import app.model2.SettingsRecord;
import app.photo.PhotoSaver;
import app.screen.ViewBindingAdapters;
import app.screen.scan.ResultExtractor;
import app.screen.scan.ResultMapper;
import app.screen.scan.TemplateListFragment;
import app.template.filter.TemplateItemAdapter;
import app.template.filter.TemplateTabAdapter;
import app.template.library.TemplateLibBaseFragment;
import app.ui.adapter.MainTabOverlayPagerAdapter;
import app.ui.base.ViewCleanupConsumer;
import app.util2.CommonUtils;
import camera.gl.CameraGLRenderer;
import app.event.FavoriteChangedEvent;
import guide.GuidePopup;
import app.log.DebugLog;
import app.guide.GuideState;
import surface.SurfaceReleaser;
import thumbnail.Thumbnail;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public final class ConsumerDispatcher implements Consumer {

    /**
     * Set only by the constructors, to values 0 through 11; kind 11 has no case of its own and
     * runs the default branch.
     */
    public final int kind;
    /**
     * What first and second hold depends on kind; the constructor that set kind shows their types.
     */
    public final Object first;
    public final Object second;

    public final void accept(Object obj) {
        switch (kind) {
            case 0 -> {
                // Kind 0: obj is the new aspect index, and second is the ratio passed on to the
                // navigation bar.
                QuickTakeFragment fragment = (QuickTakeFragment) first;
                CameraSettings.AspectRatio ratio = (CameraSettings.AspectRatio) second;
                Integer index = (Integer) obj;
                String[] sceneModes = QuickTakeFragment.PERMISSIONS;
                Objects.requireNonNull(fragment);
                DebugLog.log("QuickTakeFragment", "onPreviewAspectChange", "cameraAspect", index);
                // The layout is resized before the camera restarts, and the face tracker is
                // stopped when a controller exists.
                fragment.updateLayoutForRatio(index);
                Optional.ofNullable(fragment.cameraController)
                        .ifPresent(ViewCleanupConsumer.STOP_FACE_TRACKER);
                int aspect = index;
                CameraController controller = fragment.cameraManager;
                // With no camera manager the restart is skipped. Otherwise the camera is paused
                // and its player stopped, the aspect is set while paused, and the camera resumes.
                if (controller != null) {
                    controller.pause();
                    Optional.ofNullable(fragment.cameraManager.view).map(ResultExtractor.toView)
                            .ifPresent(ViewActionConsumer.PLAYER_STOP);
                    CameraController current = fragment.cameraManager;
                    current.setAspectRatio(aspect);
                    current.resume();
                }
                MainFragment navigationBar = fragment.navigationBarFragment;
                if (navigationBar != null) {
                    // A null binding skips the kind 2 update, which receives the navigation bar
                    // and the ratio.
                    Optional.ofNullable(navigationBar.binding)
                            .ifPresent(new ConsumerDispatcher(navigationBar, ratio));
                }
                MainFragment nav = fragment.navigationBarFragment;
                // The overlay index is updated when there is no navigation bar or its scan
                // sequence is 1; short-circuiting keeps getScanState from being called on null.
                // With sequence 2, for example, the settings model is left alone.
                if (nav == null || nav.getScanState().sequence == 1) {
                    CameraMainBinding cameraBinding = fragment.binding;
                    PreviewSettings overlayState = fragment.getOverlayState();
                    overlayState.selectedIndex = index;
                    cameraBinding.setSettingsModel(overlayState);
                }
            }
            case 1 -> {
                // Kind 1: obj is the action bar fragment that shows the new thumbnail, and second
                // is that thumbnail.
                AnimationEndListener listener = (AnimationEndListener) first;
                Thumbnail thumbnail = (Thumbnail) second;
                MainActionBarFragment actionBar = (MainActionBarFragment) obj;
                Objects.requireNonNull(listener);
                actionBar.updateThumbnail(thumbnail);
                PhotoSaver photoSaver = listener.fragment.photoSaver;
                if (photoSaver != null) {
                    // Marks the saver ready again, undoing PreviewFrameCallback, which clears the
                    // flag while a frame is processed; this happens before any pending thumbnail
                    // is handed to the save listener.
                    photoSaver.ready = true;
                    PhotoSaver.SaveListener saveListener = photoSaver.listener;
                    if (saveListener != null) {
                        Thumbnail pending = photoSaver.pending;
                        // onSaved runs only when the listener and a pending thumbnail are both
                        // set; the listener must be a ResultDispatcher or the cast throws.
                        if (pending != null) {
                            ((ResultDispatcher) saveListener).onSaved(pending);
                        }
                    }
                }
                // The shutter takes taps again.
                Optional.ofNullable(listener.fragment.navigationBarFragment).ifPresent(app.ui.base.ViewActionConsumer.RELEASE_MAIN_BINDING);
            }
            case 2 -> {
                // Kind 2 reacts to the scan sequence: 2 tells the main tab listener it is shown, 4
                // refreshes the overlay pager with the ratio, and any other sequence does nothing.
                MainFragment mainFragment = (MainFragment) first;
                CameraSettings.AspectRatio ratio = (CameraSettings.AspectRatio) second;
                ActivityEditBinding binding = (ActivityEditBinding) obj;
                int defaultMode = MainFragment.DEFAULT_STATE;
                ScanTaskInfo scanState = mainFragment.getScanState();
                if (scanState.sequence == 2) {
                    MainFragment.Listener innerListener = mainFragment.listener;
                    if (innerListener != null) {
                        ((MainTabListener) innerListener).onShown();
                    }
                }
                if (scanState.sequence == 4) {
                    MainFragment.Listener innerListener = mainFragment.listener;
                    if (innerListener != null) {
                        // The listener must be a MainTabListener; a null pager adapter skips the
                        // refresh.
                        MainTabOverlayPagerAdapter adapter =
                                ((MainTabListener) innerListener).fragment.pagerAdapter;
                        if (adapter != null) {
                            // The bean carries only the aspect ratio; its other fields keep their
                            // defaults.
                            OverlayFragmentBean bean = new OverlayFragmentBean();
                            bean.aspectRatio = ratio;
                            adapter.refreshOverlay(bean);
                        }
                    }
                }
            }
            case 3 -> {
                MainFragment mainFragment = (MainFragment) first;
                GuideState guideState = (GuideState) second;
                ScanTaskInfo scanInfo = (ScanTaskInfo) obj;
                int defaultMode = MainFragment.DEFAULT_STATE;
                // Kind 3: the guide task is built on the calling thread but runs on the UI thread,
                // and it is dropped when the fragment has no activity.
                GuideUpdateTask task = new GuideUpdateTask(mainFragment, scanInfo, guideState);
                Activity activity = mainFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(task);
                }
            }
            case 4 -> {
                // Kind 4: obj is the template id, and the event's favorite value is applied with
                // false as the third argument.
                TemplateListFragment listFragment = (TemplateListFragment) first;
                FavoriteChangedEvent favoriteEvent = (FavoriteChangedEvent) second;
                Integer favoriteId = (Integer) obj;
                int defaultFavoriteId = TemplateListFragment.DEFAULT_VALUE;
                listFragment.applyFavorite(favoriteId, favoriteEvent.favorite, false);
            }
            case 5 -> {
                // Kind 5 binds the settings to the rotate buttons. The left button then follows
                // timerEnabled: enabled with the flash mode icon, or disabled with the gray timer
                // icon.
                GuidePopup guidePopup = (GuidePopup) first;
                CameraSettings settings = (CameraSettings) second;
                RotateButtonsBinding rotateBinding = (RotateButtonsBinding) obj;
                int align = GuidePopup.DEFAULT_ALIGN;
                Objects.requireNonNull(guidePopup);
                rotateBinding.setData(settings);
                if (settings.timerEnabled) {
                    guidePopup.binding.rotateLeftButton.setEnabled(true);
                    guidePopup.binding.rotateLeftButton.setImageResource(settings.flashMode.value.iconRes);
                } else {
                    guidePopup.binding.rotateLeftButton.setImageResource(R.drawable.ic_preview_timer_gray);
                    guidePopup.binding.rotateLeftButton.setEnabled(false);
                }
            }
            case 6 -> {
                // Kind 6: obj is the divider drawable, which is set on the decoration before the
                // decoration is added to the list view.
                AIMCTemplateDetailActivity detailActivity =
                        (AIMCTemplateDetailActivity) first;
                DividerItemDecoration template = (DividerItemDecoration) second;
                Drawable drawable = (Drawable) obj;
                int defaultValue = AIMCTemplateDetailActivity.DEFAULT_FLAG;
                Objects.requireNonNull(detailActivity);
                Objects.requireNonNull(template);
                // A null drawable throws before the divider is added.
                template.setDrawable(drawable);
                detailActivity.binding.listView.addItemDecoration(template);
            }
            case 7 -> {
                // Kind 7 replaces the tab adapter's list with tabList and redraws it all. The
                // activity's intent, if any, is then mapped and handed to an ActionConsumer bound
                // to the activity.
                AIMCTemplateLibActivity libActivity =
                        (AIMCTemplateLibActivity) first;
                List tabList = (List) second;
                TemplateTabAdapter tabAdapter = (TemplateTabAdapter) obj;
                int defaultValue = AIMCTemplateLibActivity.DEFAULT_FLAG;
                Objects.requireNonNull(libActivity);
                Objects.requireNonNull(tabAdapter);
                // tabList must be non-null, since its size is logged before it is used.
                DebugLog.log(
                        "TemplateLibPagerAdapter", "template_loading", "refreshData", tabList.size());
                tabAdapter.tabs = CommonUtils.clearAndAddAll(tabAdapter.tabs, tabList);
                tabAdapter.notifyDataSetChanged();
                // A null intent or a null mapped value skips the ActionConsumer.
                Optional.ofNullable(libActivity.getIntent()).map(ResultMapper.fromIntent)
                        .ifPresent(new ActionConsumer(libActivity));
            }
            case 8 -> {
                // Kind 8: obj is the context. A non-empty url loads that image through Glide.
                // Otherwise, if both sizes are positive, a solid placeholder bitmap of that size
                // is shown; if not, the view is left as it is.
                SettingsRecord record = (SettingsRecord) first;
                AbstractSettingsBinding settingsBinding = (AbstractSettingsBinding) second;
                Context context = (Context) obj;
                if (!TextUtils.isEmpty(record.url)) {
                    ViewGroup.LayoutParams params = settingsBinding.imageFirst.getLayoutParams();
                    params.height = record.height;
                    settingsBinding.imageFirst.setLayoutParams(params);
                    settingsBinding.imageFirst.setBackgroundColor(record.color);
                    // Clears the old image so a reused view does not show it while the new one
                    // loads.
                    settingsBinding.imageFirst.setImageBitmap(null);
                    RequestManager requestManager = Glide.with(context);
                    Objects.requireNonNull(requestManager);
                    ((RequestBuilder) requestManager.as(Drawable.class)
                            .load(record.url).placeholder(R.drawable.material_drawer_item_background))
                            .into(settingsBinding.imageFirst);
                } else if (record.width > 0 && record.height > 0) {
                    // One int per pixel; for example, 300 by 400 fills 120,000 entries with the
                    // placeholder color.
                    int[] pixels = new int[record.width * record.height];
                    Arrays.fill(pixels, context.getColor(R.color.color_template_placeholder));
                    Bitmap bitmap = Bitmap.createBitmap(
                            pixels, record.width, record.height, Bitmap.Config.ARGB_8888);
                    settingsBinding.imageFirst.setImageBitmap(bitmap);
                    ViewGroup.LayoutParams params = settingsBinding.imageFirst.getLayoutParams();
                    params.height = record.height;
                    settingsBinding.imageFirst.setLayoutParams(params);
                }
            }
            case 9 -> {
                // Kind 9: a null selection or a limit other than 2 replaces the items and redraws
                // them all; limit 2 reports only the tail as inserted.
                TemplateLibBaseFragment libFragment = (TemplateLibBaseFragment) first;
                List itemList = (List) second;
                TemplateItemAdapter itemAdapter = (TemplateItemAdapter) obj;
                if (libFragment.binding.selection == null || libFragment.binding.selection.limit != 2) {
                    itemAdapter.items =
                            CommonUtils.clearAndAddAll(itemAdapter.items, itemList);
                    itemAdapter.notifyDataSetChanged();
                } else {
                    List<SettingsRecord> existing = itemAdapter.items;
                    int oldSize = existing == null ? 0 : existing.size();
                    itemAdapter.items =
                            CommonUtils.clearAndAddAll(itemAdapter.items, itemList);
                    int newSize = itemAdapter.items.size();
                    // The range starts at the old size; for example, 20 old items and 30 after the
                    // merge report 10 insertions at position 20.
                    itemAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                }
                // The loading animation is stopped in both branches.
                ViewBindingAdapters.setLoading(libFragment.binding.gifView, false);
            }
            case 10 -> {
                // Kind 10: obj is the render callback, which gets the frame and the renderer's
                // current view size.
                CameraGLRenderer glRenderer = (CameraGLRenderer) first;
                ByteBuffer frame = (ByteBuffer) second;
                ((CameraGLRenderer.RenderCallback) obj)
                        .onFrame(frame, glRenderer.viewWidth, glRenderer.viewHeight);
            }
            default -> {
                // Default, which is kind 11, wraps the texture in a Surface and offers it to
                // CameraX. CameraX runs the SurfaceReleaser, which holds both the surface and the
                // texture, on the renderer's executor once it is done with the surface.
                CameraGLRenderer glRenderer = (CameraGLRenderer) first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) second;
                SurfaceTexture surfaceTexture = (SurfaceTexture) obj;
                Objects.requireNonNull(glRenderer);
                Surface surfaceProvider = new Surface(surfaceTexture);
                surfaceRequest.provideSurface(
                        surfaceProvider,
                        glRenderer.executor,
                        new SurfaceReleaser(surfaceProvider, surfaceTexture, 1));
            }
        }
    }

    /**
     * Each constructor pairs two objects with one kind, so the argument types passed pick the
     * kind.
     */
    public ConsumerDispatcher(CameraGLRenderer glRenderer, ByteBuffer frame) {
        this.kind = 10;
        this.first = glRenderer;
        this.second = frame;
    }

    public ConsumerDispatcher(CameraGLRenderer glRenderer, SurfaceRequest surfaceRequest) {
        this.kind = 11;
        this.first = glRenderer;
        this.second = surfaceRequest;
    }

    public ConsumerDispatcher(MainFragment fragment, GuideState guideState) {
        this.kind = 3;
        this.first = fragment;
        this.second = guideState;
    }

    public ConsumerDispatcher(MainFragment fragment, CameraSettings.AspectRatio ratio) {
        this.kind = 2;
        this.first = fragment;
        this.second = ratio;
    }

    public ConsumerDispatcher(AnimationEndListener listener, Thumbnail thumbnail) {
        this.kind = 1;
        this.first = listener;
        this.second = thumbnail;
    }

    public ConsumerDispatcher(QuickTakeFragment fragment, CameraSettings.AspectRatio ratio) {
        this.kind = 0;
        this.first = fragment;
        this.second = ratio;
    }

    public ConsumerDispatcher(GuidePopup guidePopup, CameraSettings settings) {
        this.kind = 5;
        this.first = guidePopup;
        this.second = settings;
    }

    public ConsumerDispatcher(TemplateLibBaseFragment libFragment, List itemList) {
        this.kind = 9;
        this.first = libFragment;
        this.second = itemList;
    }

    public ConsumerDispatcher(TemplateListFragment listFragment, FavoriteChangedEvent favoriteEvent) {
        this.kind = 4;
        this.first = listFragment;
        this.second = favoriteEvent;
    }

    public ConsumerDispatcher(AIMCTemplateLibActivity libActivity, List tabList) {
        this.kind = 7;
        this.first = libActivity;
        this.second = tabList;
    }

    public ConsumerDispatcher(AIMCTemplateDetailActivity detailActivity, DividerItemDecoration template) {
        this.kind = 6;
        this.first = detailActivity;
        this.second = template;
    }

    public ConsumerDispatcher(SettingsRecord record, AbstractSettingsBinding settingsBinding) {
        this.kind = 8;
        this.first = record;
        this.second = settingsBinding;
    }
}
