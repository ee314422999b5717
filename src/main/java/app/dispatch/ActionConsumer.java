/*
 * Adapts thirty different callbacks to one raw Consumer. Each constructor stores a receiver object
 * in target and fixes kind. accept then switches on kind, casts both target and its argument to
 * the types that branch expects, and acts on them. Kinds 0 to 28 each have their own case, and
 * kind 29, set only by the PreviewFragment constructor, runs the default branch. Instances hold
 * only these two final fields and keep no state between calls. Nothing is checked before the
 * casts, so an argument of the wrong type makes accept throw ClassCastException.
 */
package app.dispatch;

import app.api.ApiConfig;
import com.renbelor.aicamera.R;
import app.template.filter.LabelFilterAdapter;
import app.template.filter.TextItemAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.constraintlayout.widget.ConstraintSet;

import app.camera.CameraManager;
import app.camera.flow.QuickTakeFragment;
import app.camera.flow.UserPagerFragment;
import app.camera.flow.WebViewFragment;
import app.camera.preview.CameraSettings;
import app.camera.ui.MainActionBarFragment;
import app.camera.ui.OverlayImageFragment;
import app.camera2.CameraController;
import app.databinding.AbstractCameraControlsBinding;
import app.databinding.GifBindingBase;
import app.databinding.TemplateLibBinding;
import app.databinding.VerificationBinding;
import app.model2.PageRecord;
import app.model2.TagRecord;
import app.model3.FaceRecord;
import app.model4.TextHolder;
import app.media.Group;
import app.media.Selection;
import app.screen.DimensionUtils;
import app.screen.ViewBindingAdapters;
import app.screen.scan.TemplateListFragment;
import app.template.library.FavoriteTemplateFragment;
import app.template.ui.TemplateAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.base.BaseFragment;
import app.util2.CommonUtils;
import layout.Size2;
import app.list.ListItemMapper;
import app.list.TemplateViewModel;
import app.pose.FrameHistory;
import app.pose.PoseAnalyzer;
import app.pose.TimeoutPredicate;
import app.filter.FilterItem;
import app.filter2.DetectEvent;
import app.flags.Settings2;
import app.preview.PreviewFragment;
import model.BitmapEntry;
import model.LabelEntry;
import template.ResultObserver;
import template.TemplateLibFragment;
import item.TemplateItem;
import thumbnail.Thumbnail;
import cache.Executors2;
import camera.gl.CameraGLRenderer;
import account.listeners.TemplateListCallback;
import data.result.Transformations;
import app.filtrate.FiltrateGroup;
import app.filtrate.FiltrateParams;
import dialog.DialogBuilder;
import app.dialog.FirstLinkSpan;
import app.dialog.SecondLinkSpan;
import app.card.model.CardContent;
import app.card.CardFragment;
import app.card.CardImageListener;
import app.preview.state.PreviewState;
import app.dialog.LoadingData;
import app.log.DebugLog;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;
import com.camera.preview.GLCameraView;
import com.google.android.material.tabs.TabLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * 一个通用的消息结果消费者，用于处理各种类型的数据。
 *
 */
public final class ActionConsumer implements Consumer {
    
    /** 分支类型，决定 accept 中执行的操作。 */
    public final int kind;
    /** 构造时传入、在 accept 中使用的目标对象。 */
    public final Object target;

    /**
     * Every branch ends in return, so exactly one runs per call. The argument is cast unchecked,
     * so its runtime type must match what the branch for this kind expects. A null argument throws
     * NullPointerException in every branch except kind 23, which ignores it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                Fragment fragment = (Fragment) (this.target);
                FragmentManager fragmentManager = (FragmentManager) (arg);
                int containerId = AppBaseActivity.DEFAULT_CONTAINER_ID;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Hiding, unlike removing, keeps the fragment and its view attached, so a later
                // transaction can show it again. commit schedules the change instead of applying
                // it at once.
                fragmentTransaction.hide(fragment);
                fragmentTransaction.commit();
                DebugLog.log("AppBaseActivity", "life_cycle-hideFragmentWithId", fragment.getClass().getSimpleName());
                return;
            case 1:
                AppBaseActivity appBaseActivity = (AppBaseActivity) (this.target);
                DialogFragment dialog = (DialogFragment) (arg);
                int activityContainerId = AppBaseActivity.DEFAULT_CONTAINER_ID;
                // The dialog is shown through the activity's fragment manager and tagged with its
                // simple class name, so two dialogs of the same class get the same tag.
                dialog.show(appBaseActivity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
                return;
            case 2:
                TemplateListCallback templateListCallback = (TemplateListCallback) (this.target);
                List uriList = (List) (arg);
                Objects.requireNonNull(templateListCallback);
                Iterator uriIterator = uriList.iterator();
                while (uriIterator.hasNext()) {
                    Uri uri = (Uri) uriIterator.next();
                    Bitmap bitmap = null;
                    // try-with-resources closes each stream. An IOException, including
                    // FileNotFoundException, is printed and leaves bitmap null, so that Uri is
                    // skipped.
                    try (InputStream inputStream = templateListCallback.activity.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The adapter is read again for every Uri and may be null, in which case the
                    // decoded bitmap is dropped.
                    TemplateAdapter templateAdapter = templateListCallback.activity.imageAdapter;
                    if (templateAdapter != null && bitmap != null) {
                        BitmapEntry bitmapEntry = new BitmapEntry();
                        // New entries are marked with times 1. The full-list branch below replaces
                        // a last entry only when its times is 2.
                        bitmapEntry.times = 1;
                        bitmapEntry.bitmap = bitmap;
                        if (templateAdapter.items == null) {
                            templateAdapter.items = new ArrayList();
                        }
                        // New entries go in front of the last entry, which stays at the end; an
                        // empty list uses index 0. Example: with a, b, X the index is 2 and the
                        // list becomes a, b, new, X.
                        int insertIndex = 0;
                        if (!templateAdapter.items.isEmpty()) {
                            insertIndex = templateAdapter.items.size() - 1;
                        }
                        // At nine or more entries nothing is inserted. If the last entry's times
                        // is 2, that entry is removed and the new one appended in its place, so
                        // the size stays the same and only the last position is refreshed.
                        // Otherwise the bitmap is discarded.
                        if (templateAdapter.items.size() >= 9) {
                            List<BitmapEntry> currentItems = templateAdapter.items;
                            if (currentItems.get(currentItems.size() - 1).times == 2) {
                                List<BitmapEntry> trimmedItems = templateAdapter.items;
                                trimmedItems.remove(trimmedItems.size() - 1);
                                templateAdapter.items.add(bitmapEntry);
                                List<BitmapEntry> updatedItems = templateAdapter.items;
                                templateAdapter.notifyItemChanged(updatedItems.size() - 1);
                            }
                        } else {
                            templateAdapter.items.add(insertIndex, bitmapEntry);
                            // Notifying a one-item range at the insert index lets the list animate
                            // just the new row.
                            templateAdapter.notifyItemRangeInserted(insertIndex, 1);
                        }
                    }
                }
                return;
            case 3:
                TemplateLibFragment templateLibFragment = (TemplateLibFragment) (this.target);
                Selection selection = (Selection) (arg);
                TemplateViewModel templateViewModel = templateLibFragment.viewModel;
                List<Long> ids = selection.ids;
                int offset = selection.offset;
                Objects.requireNonNull(templateViewModel);
                // Ids are paged ten at a time from offset. Example: 25 ids with offset 20 give end
                // 25, a page of ids 20 to 24 and isLastPage true; offset 10 gives end 20 and
                // isLastPage false. subList throws IndexOutOfBoundsException if offset exceeds the
                // size. It returns a view backed by ids, not a copy.
                int end = Math.min(ids.size(), offset + 10);
                List<Long> pageIds = ids.subList(offset, end);
                boolean isLastPage = end >= ids.size();
                // The fetched items are mapped by ListItemMapper, which also receives end and the
                // full id list, and observed with the fragment's view lifecycle owner.
                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view, so this kind must run only while the view exists.
                Transformations.map(templateViewModel.repository.fetchScanItems(pageIds), new ListItemMapper(templateViewModel, isLastPage, end, ids))
                        .observe(templateLibFragment.getViewLifecycleOwner(), new ResultObserver(templateLibFragment, 2));
                return;
            case 4:
                BaseFragment baseFragment = (BaseFragment) (this.target);
                DialogFragment childDialog = (DialogFragment) (arg);
                int defaultType = BaseFragment.DEFAULT_TYPE;
                // The child fragment manager makes the dialog belong to the fragment rather than
                // to its activity.
                childDialog.show(baseFragment.getChildFragmentManager(), childDialog.getClass().getSimpleName());
                return;
            case 5:
                // The listener gets the element of items at the position stored in index; an
                // out-of-range position throws from List.get.
                CameraManager cameraManager = (CameraManager) (this.target);
                ((CameraManager.OnItemListener) (arg)).onItemSelected(cameraManager.items.get(cameraManager.index.get()));
                return;
            case 6:
                PhoneVerifyCodeActivity phoneVerifyCodeActivity = (PhoneVerifyCodeActivity) (this.target);
                Intent intent = (Intent) (arg);
                int defaultCode = PhoneVerifyCodeActivity.DEFAULT_CODE;
                Objects.requireNonNull(phoneVerifyCodeActivity);
                // A missing extra gives null for any of these three values.
                String phoneNumber = intent.getStringExtra("key_phone_number");
                String verifyCode = intent.getStringExtra("key_phone_verify_code");
                String sessionId = intent.getStringExtra("key_user_session_id");
                // Keeps the first three characters and everything from index 7 on, then formats
                // both into the string resource. Example: an 11-character value 12345678901 gives
                // 123 and 8901. phoneNumber must be non-null and at least seven characters long,
                // or substring throws.
                String phonePrefix = phoneNumber.substring(0, 3);
                String phoneSuffix = phoneNumber.substring(7);
                phoneVerifyCodeActivity.binding.textTwo.setText(String.format(phoneVerifyCodeActivity.getString(2131886240), phonePrefix, phoneSuffix));
                phoneVerifyCodeActivity.binding.codeInput.setText(verifyCode);
                // Both views are enabled only when the code has exactly six characters; a null,
                // shorter or longer code disables them.
                boolean codeComplete = verifyCode != null && verifyCode.length() == 6;
                phoneVerifyCodeActivity.binding.layoutRoot.setEnabled(codeComplete);
                phoneVerifyCodeActivity.binding.textOne.setEnabled(codeComplete);
                VerificationBinding verificationBinding = phoneVerifyCodeActivity.binding;
                // The session id is put into the verify state before the state is bound, so the
                // binding sees it.
                TextHolder verifyState = phoneVerifyCodeActivity.getVerifyState();
                verifyState.name = sessionId;
                verificationBinding.setVerifyModel(verifyState);
                return;
            case 7:
                DialogBuilder dialogBuilder = (DialogBuilder) (this.target);
                FaceRecord faceRecord = (FaceRecord) (arg);
                int defaultMode = DialogBuilder.DEFAULT_MODE;
                Objects.requireNonNull(dialogBuilder);
                // The record's size field picks the layout. Size 3 shows only the title, with the
                // label. Size 4 shows subtitle, message and both buttons. Any other size shows
                // subtitle and message and leaves the buttons as they were. An empty label or name
                // keeps the earlier text.
                int recordType = faceRecord.size;
                if (recordType == 3) {
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.titleText, true);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.subtitleText, false);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.messageText, false);
                    dialogBuilder.binding.titleText.setText(faceRecord.label);
                } else if (recordType == 4) {
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.titleText, false);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.subtitleText, true);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.messageText, true);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.confirmButton, true);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.cancelButton, true);
                    if (!TextUtils.isEmpty(faceRecord.label)) {
                        dialogBuilder.binding.messageText.setText(faceRecord.label);
                    }
                    if (!TextUtils.isEmpty(faceRecord.name)) {
                        dialogBuilder.binding.subtitleText.setText(faceRecord.name);
                    }
                } else {
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.titleText, false);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.subtitleText, true);
                    ViewBindingAdapters.setVisible(dialogBuilder.binding.messageText, true);
                    if (!TextUtils.isEmpty(faceRecord.label)) {
                        dialogBuilder.binding.messageText.setText(faceRecord.label);
                    }
                    if (!TextUtils.isEmpty(faceRecord.name)) {
                        dialogBuilder.binding.subtitleText.setText(faceRecord.name);
                    }
                }
                // A second, separate choice on the same field, shifted down by one. Size 1 builds
                // the linked description text. Sizes 2 to 4 show the record's uri, plus its path
                // when non-empty. Any other size leaves the description unchanged.
                int typeOrdinal = faceRecord.size - 1;
                if (typeOrdinal == 0) {
                    String prefixText = dialogBuilder.getString(2131886220);
                    // The ideographic comma is appended to the first link text, so it falls inside
                    // the first link span.
                    String firstLinkText = dialogBuilder.getString(2131886222) + "\u3001";
                    String fullText = prefixText + firstLinkText + dialogBuilder.getString(2131886221);
                    // Span bounds come from string lengths. Example: a prefix of length 10 and a
                    // first link text of length 5 give a first span over 10 to 15 and a second
                    // from 15 to the end. The color span runs from 10 to the end and covers both
                    // links.
                    int firstStart = prefixText.length();
                    int secondStart = firstLinkText.length() + firstStart;
                    SpannableString spannableString = new SpannableString(fullText);
                    spannableString.setSpan(new FirstLinkSpan(dialogBuilder), firstStart, secondStart, 34);
                    int fullLength = fullText.length();
                    spannableString.setSpan(new SecondLinkSpan(dialogBuilder), secondStart, fullLength, 34);
                    spannableString.setSpan(new ForegroundColorSpan(dialogBuilder.getResources().getColor(2131099728)), prefixText.length(), fullText.length(), 34);
                    dialogBuilder.binding.descriptionText.setText(spannableString);
                    // LinkMovementMethod routes taps on the text to its clickable spans; without
                    // it the spans are only drawn.
                    dialogBuilder.binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (typeOrdinal == 1 || typeOrdinal == 2 || typeOrdinal == 3) {
                    dialogBuilder.binding.descriptionText.setText(faceRecord.uri);
                    if (!TextUtils.isEmpty(faceRecord.path)) {
                        dialogBuilder.binding.pathText.setText(faceRecord.path);
                    }
                }
                return;
            case 8:
                MainWebViewActivity mainWebViewActivity = (MainWebViewActivity) (this.target);
                Intent webIntent = (Intent) (arg);
                int defaultIndex = MainWebViewActivity.DEFAULT_INDEX;
                Objects.requireNonNull(mainWebViewActivity);
                String loadUrl = webIntent.getStringExtra("key_web_view_load_url");
                String title = webIntent.getStringExtra("key_web_view_title");
                // A missing size extra becomes -1 and is passed on unchanged to the new fragment.
                int textSize = webIntent.getIntExtra("key_web_view_load_text_size", -1);
                mainWebViewActivity.binding.textView.setText(title);
                WebViewFragment newInstance = WebViewFragment.newInstance(loadUrl, textSize);
                FragmentManager supportFragmentManager = mainWebViewActivity.getSupportFragmentManager();
                FragmentTransaction webTransaction = supportFragmentManager.beginTransaction();
                // replace removes any fragment the container already holds, so repeated intents
                // swap the page instead of stacking pages. commit runs later and throws if the
                // activity's state has already been saved.
                webTransaction.replace(2131362003, newInstance);
                webTransaction.commit();
                return;
            case 9:
                WebViewFragment webViewFragment = (WebViewFragment) (this.target);
                Bundle bundle = (Bundle) (arg);
                int webDefaultMode = WebViewFragment.DEFAULT_MODE;
                Objects.requireNonNull(webViewFragment);
                bundle.getInt("key_web_view_load_text_size", -1);
                // The cache mode is set before loadUrl, so it already applies to this load.
                webViewFragment.binding.webView.getSettings().setCacheMode(2);
                // The stored value is used as a relative path after the web host. A missing extra
                // is appended as the text "null".
                String url = ApiConfig.webUrl + bundle.getString("key_web_view_load_url");
                webViewFragment.binding.webView.loadUrl(url);
                return;
            case 10:
                FilterItem filterItem = (FilterItem) (this.target);
                GLCameraView glCameraView = (GLCameraView) (arg);
                String[] permissions = QuickTakeFragment.PERMISSIONS;
                CameraGLRenderer renderer = glCameraView.renderer;
                // The filter item and renderer are wrapped in a DetectEvent and queued on the
                // renderer, not run here.
                DetectEvent detectEvent = new DetectEvent(renderer, filterItem);
                // The add locks the list itself, so any code that drains or changes
                // pendingRunnables must lock the same object.
                synchronized (renderer.pendingRunnables) {
                    renderer.pendingRunnables.add(detectEvent);
                }
                // The event is queued before the render request, so it is already in the list when
                // the requested frame is drawn.
                glCameraView.requestRender();
                return;
            case 11:
                // The stored thumbnail is pushed into the action bar fragment passed in.
                Thumbnail thumbnail = (Thumbnail) (this.target);
                ((MainActionBarFragment) (arg)).updateThumbnail(thumbnail);
                return;
            case 12:
                TabLayout.Tab tab = (TabLayout.Tab) (this.target);
                LabelEntry labelEntry = (LabelEntry) (arg);
                int defaultTabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
                tab.setText(labelEntry.name);
                return;
            case 13:
                CameraSettings cameraSettings = (CameraSettings) (this.target);
                AbstractCameraControlsBinding controlsBinding = (AbstractCameraControlsBinding) (arg);
                int noPosition = MainActionBarFragment.NO_POSITION;
                // The stored settings object becomes the state variable of the controls binding
                // passed in.
                controlsBinding.setState(cameraSettings);
                return;
            case 14:
                // Kinds 14 to 17 each forward one stored value to a
                // MainActionBarFragment.Listener: PanelState to setPreview, AspectRatio to
                // setAspect, FlashMode to setRatio and TimerMode to setOption.
                CameraSettings.PanelState panelState = (CameraSettings.PanelState) (this.target);
                MainActionBarFragment.Listener panelListener = (MainActionBarFragment.Listener) (arg);
                int panelNoPosition = MainActionBarFragment.NO_POSITION;
                panelListener.setPreview(panelState);
                return;
            case 15:
                CameraSettings.AspectRatio aspectRatio = (CameraSettings.AspectRatio) (this.target);
                MainActionBarFragment.Listener aspectListener = (MainActionBarFragment.Listener) (arg);
                int aspectNoPosition = MainActionBarFragment.NO_POSITION;
                aspectListener.setAspect(aspectRatio);
                return;
            case 16:
                CameraSettings.FlashMode flashMode = (CameraSettings.FlashMode) (this.target);
                MainActionBarFragment.Listener flashListener = (MainActionBarFragment.Listener) (arg);
                int flashNoPosition = MainActionBarFragment.NO_POSITION;
                flashListener.setRatio(flashMode);
                return;
            case 17:
                CameraSettings.TimerMode timerMode = (CameraSettings.TimerMode) (this.target);
                MainActionBarFragment.Listener timerListener = (MainActionBarFragment.Listener) (arg);
                int timerNoPosition = MainActionBarFragment.NO_POSITION;
                timerListener.setOption(timerMode);
                return;
            case 18:
                OverlayImageFragment overlayImageFragment = (OverlayImageFragment) (this.target);
                OverlayFragmentBean overlayFragmentBean = (OverlayFragmentBean) (arg);
                int defaultState = OverlayImageFragment.DEFAULT_STATE;
                Objects.requireNonNull(overlayImageFragment);
                Animation animation = null;

                // A zero remainder picks the first image. Example: sortOrder 0, 180 or 360 shows
                // the first image with the normal animation, while 90 or 270 shows the second with
                // the rotated one. Java keeps the sign of the remainder, so -180 also counts as
                // zero and -90 does not.
                if (overlayFragmentBean.sortOrder % 180 == 0) {
                    ViewBindingAdapters.setVisible(overlayImageFragment.binding.firstFilterImage, true);
                    ViewBindingAdapters.setVisible(overlayImageFragment.binding.secondFilterImage, false);
                    // Only the image being shown gets the loaded animation; setAnimation is not
                    // called on the hidden one.
                    animation = AnimationUtils.loadAnimation(overlayImageFragment.getContext(), R.anim.overlay_image_normal);
                    overlayImageFragment.binding.firstFilterImage.setAnimation(animation);
                } else {
                    ViewBindingAdapters.setVisible(overlayImageFragment.binding.firstFilterImage, false);
                    ViewBindingAdapters.setVisible(overlayImageFragment.binding.secondFilterImage, true);
                    animation = AnimationUtils.loadAnimation(overlayImageFragment.getContext(), R.anim.overlay_image_rotated);
                    overlayImageFragment.binding.secondFilterImage.setAnimation(animation);
                }

                return;
            case 19:
                Settings2 settings2 = (Settings2) (this.target);
                TemplateListFragment templateListFragment = (TemplateListFragment) (arg);
                ItemAdapter itemAdapter = templateListFragment.adapter;
                if (itemAdapter != null) {
                    int selectedIndex = -1;
                    if (itemAdapter.items != null) {
                        // The loop does not stop at the first match, so the last visible item
                        // wins. Example: items visible at 1 and 4 give index 4. No visible item,
                        // or a null list, leaves -1, and nothing changes.
                        for (int index = 0; index < itemAdapter.items.size(); index++) {
                            if (itemAdapter.items.get(index).visible) {
                                selectedIndex = index;
                            }
                        }
                    }
                    if (selectedIndex >= 0) {
                        TemplateItem item = templateListFragment.adapter.getItem(selectedIndex);
                        if (item != null) {
                            // The pinned flag follows settings2.enabled. The position is refreshed
                            // even when getItem returns null.
                            item.pinned = settings2.enabled;
                        }
                        templateListFragment.adapter.notifyItemChanged(selectedIndex);
                    }
                    return;
                }
                return;
            case 20:
                Runnable runnable = (Runnable) (this.target);
                Activity activity = (AppBaseActivity) (arg);
                int idleState = CameraController.latestStrokeState;
                // runOnUiThread runs the task at once when already on the main thread and posts it
                // otherwise. The argument must be an AppBaseActivity, not just any Activity, or
                // the cast fails.
                activity.runOnUiThread(runnable);
                return;
            case 21:
                PoseAnalyzer poseAnalyzer = (PoseAnalyzer) (this.target);
                Boolean detectedValue = (Boolean) (arg);
                FrameHistory frameHistory = poseAnalyzer.history;
                // Unboxing throws NullPointerException for a null Boolean.
                boolean detected = detectedValue;
                // The frame list is created on first use.
                if (frameHistory.frames == null) {
                    frameHistory.frames = new ArrayList();
                }
                // One timestamp serves both the new sample and the trimming predicate, so both see
                // the same current time.
                long currentTimeMillis = System.currentTimeMillis();
                FrameHistory.Sample sample = frameHistory.new Sample();
                sample.detected = detected;
                sample.timestamp = currentTimeMillis;
                frameHistory.frames.add(sample);
                // After every add, the samples that TimeoutPredicate matches for this time are
                // removed, so the history is trimmed on each call rather than by a separate task.
                frameHistory.frames.removeIf(new TimeoutPredicate(currentTimeMillis));
                return;
            case 22:
                List newItems = (List) (this.target);
                TextItemAdapter textItemAdapter = (TextItemAdapter) (arg);
                int libFlag = AIMCTemplateLibActivity.DEFAULT_FLAG;
                // The list returned by clearAndAddAll replaces the adapter's items field.
                // notifyDataSetChanged then redraws every row, since no single positions are
                // tracked.
                textItemAdapter.items = CommonUtils.clearAndAddAll(textItemAdapter.items, newItems);
                textItemAdapter.notifyDataSetChanged();
                return;
            case 23:
                AIMCTemplateLibActivity templateLibActivity = (AIMCTemplateLibActivity) (this.target);
                FiltrateParams filtrateParams = (FiltrateParams) (arg);
                int libDefaultFlag = AIMCTemplateLibActivity.DEFAULT_FLAG;
                Objects.requireNonNull(templateLibActivity);
                if (filtrateParams != null) {
                    List<FiltrateGroup> groups = filtrateParams.groups;
                    List<TagRecord> flattenLabels = templateLibActivity.flattenLabels(groups);
                    Group libState = templateLibActivity.getLibState();
                    TemplateLibBinding libBinding = templateLibActivity.binding;
                    // The groups are bound to the layout before the branch, so the binding updates
                    // whether or not any labels exist.
                    libState.items = groups;
                    libBinding.setData(libState);
                    // With labels, tab colors are reset and the label list and filter dialog are
                    // shown. With none, tab colors are applied and the content is hidden.
                    if (CommonUtils.isNotEmptyList(flattenLabels)) {
                        templateLibActivity.resetTabColors();
                        templateLibActivity.showLabelList(flattenLabels);
                        templateLibActivity.showFilterDialog(groups);
                        return;
                    }
                    templateLibActivity.applyTabColors();
                    templateLibActivity.hideContent();
                    return;
                }
                return;
            case 24:
                AIMCTemplateSearchActivity templateSearchActivity = (AIMCTemplateSearchActivity) (this.target);
                Intent searchIntent = (Intent) (arg);
                int searchDefaultFlag = AIMCTemplateSearchActivity.DEFAULT_FLAG;
                Objects.requireNonNull(templateSearchActivity);
                String searchText = searchIntent.getStringExtra("key_template_search_text");
                // A missing extra yields null, which TextView shows as empty text.
                templateSearchActivity.binding.searchInput.setText(searchText);
                return;
            case 25:
                GifBindingBase gifBindingBase = (GifBindingBase) (this.target);
                Context context = (Context) (arg);
                pl.droidsonroids.gif.GifDrawable gifDrawable = null;
                try {
                    // The GIF is decoded from a raw resource, and a loop count of 0 makes it
                    // repeat without end. If decoding throws IOException, the drawable stays null
                    // and setImageDrawable clears the image.
                    gifDrawable = new pl.droidsonroids.gif.GifDrawable(context.getResources(), 2131820544);
                    gifDrawable.setLoopCount(0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                gifBindingBase.gifImage.setImageDrawable(gifDrawable);
                return;
            case 26:
                LabelFilterAdapter labelFilterAdapter = (LabelFilterAdapter) (this.target);
                List pageList = (List) (arg);
                Objects.requireNonNull(labelFilterAdapter);
                Iterator pageIterator = pageList.iterator();
                while (pageIterator.hasNext()) {
                    PageRecord pageRecord = (PageRecord) pageIterator.next();
                    List<TagRecord> tagRecords = pageRecord.items;
                    if (CommonUtils.isNotEmptyList(tagRecords)) {
                        // The loop starts at index 1 to clear every tag but the first, then
                        // selects the first. Example: tags a, b, c end with a selected and b, c
                        // not. Pages whose list isNotEmptyList rejects are left as they are.
                        for (int tagIndex = 1; tagIndex < tagRecords.size(); tagIndex++) {
                            tagRecords.get(tagIndex).selected = false;
                        }
                        tagRecords.get(0).selected = true;
                    }
                }
                // A single full refresh follows once all pages are updated, rather than one
                // refresh per page.
                labelFilterAdapter.notifyDataSetChanged();
                return;
            case 27:
                FavoriteTemplateFragment favoriteTemplateFragment = (FavoriteTemplateFragment) (this.target);
                Selection refreshSelection = (Selection) (arg);
                int favoriteDefaultValue = FavoriteTemplateFragment.defaultValue;
                Objects.requireNonNull(favoriteTemplateFragment);
                // Only an enabled selection triggers a refresh. The spinner is shown first so it
                // is visible while refresh runs.
                if (refreshSelection.enabled) {
                    favoriteTemplateFragment.binding.refreshLayout.setRefreshing(true);
                    favoriteTemplateFragment.refresh();
                    return;
                }
                return;
            case 28:
                CardFragment cardFragment = (CardFragment) (this.target);
                CardContent cardContent = (CardContent) (arg);
                int cardDefaultValue = CardFragment.defaultValue;
                Objects.requireNonNull(cardFragment);
                Size2 size = cardContent.size;
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning the root's current constraints first keeps every constraint not changed
                // below when applyTo writes the set back.
                constraintSet.clone(cardFragment.binding.root);
                constraintSet.setVisibility(2131362783, cardContent.visibility);
                // Size values are converted from dp to pixels; width sets one margin of the view
                // and height another.
                constraintSet.setMargin(2131362783, 3, DimensionUtils.dpToPx(cardFragment.getContext(), size.width));
                constraintSet.setMargin(2131362783, 4, DimensionUtils.dpToPx(cardFragment.getContext(), size.height));
                constraintSet.applyTo(cardFragment.binding.root);
                cardFragment.binding.titleText.setText(cardContent.title);
                cardFragment.binding.subtitleText.setText(cardContent.subtitle);
                // Glide.with(cardFragment) ties the image request to that fragment's lifecycle.
                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(cardFragment).asDrawable().load(cardContent.imageUrl);
                // The target's callbacks run on the main thread.
                requestBuilder.into(new CardImageListener(cardFragment));
                return;
            default:
                // Reached only by kind 29 from the PreviewFragment constructor. The hint text is
                // visible only when type is 2, and its message is set either way.
                PreviewFragment previewFragment = (PreviewFragment) (this.target);
                LoadingData previewState = (LoadingData) (arg);
                ViewBindingAdapters.setVisible(previewFragment.binding.textView, previewState.type == 2);
                TextView hintText = previewFragment.binding.textView;
                if (hintText != null) {
                    hintText.setText(previewState.message);
                }
                return;
        }
    }

    /**
     * The compiler picks an overload by the argument's static type, so each constructor fixes one
     * kind for the life of the instance.
     */
    public ActionConsumer(PreviewFragment mainFragment) {
        this.kind = 29;
        this.target = mainFragment;
    }

    public ActionConsumer(BaseFragment baseFragment) {
        this.kind = 4;
        this.target = baseFragment;
    }

    public ActionConsumer(LabelFilterAdapter labelFilterAdapter) {
        this.kind = 26;
        this.target = labelFilterAdapter;
    }

    public ActionConsumer(TemplateListCallback templateListCallback) {
        this.kind = 2;
        this.target = templateListCallback;
    }

    public ActionConsumer(PoseAnalyzer poseAnalyzer) {
        this.kind = 21;
        this.target = poseAnalyzer;
    }

    /**
     * Takes any Fragment. A subclass such as PreviewFragment or CardFragment reaches its own
     * constructor only when the argument's static type is that subclass; otherwise it gets kind 0
     * and the fragment is hidden.
     */
    public ActionConsumer(Fragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public ActionConsumer(AppBaseActivity appBaseActivity) {
        this.kind = 1;
        this.target = appBaseActivity;
    }

    public ActionConsumer(PhoneVerifyCodeActivity phoneVerifyCodeActivity) {
        this.kind = 6;
        this.target = phoneVerifyCodeActivity;
    }

    public ActionConsumer(MainWebViewActivity mainWebViewActivity) {
        this.kind = 8;
        this.target = mainWebViewActivity;
    }

    public ActionConsumer(TabLayout.Tab tab) {
        this.kind = 12;
        this.target = tab;
    }

    public ActionConsumer(CameraSettings cameraSettings) {
        this.kind = 13;
        this.target = cameraSettings;
    }

    public ActionConsumer(Settings2 settings2) {
        this.kind = 19;
        this.target = settings2;
    }

    public ActionConsumer(CameraSettings.AspectRatio aspectRatio) {
        this.kind = 15;
        this.target = aspectRatio;
    }

    public ActionConsumer(CameraSettings.FlashMode flashMode) {
        this.kind = 16;
        this.target = flashMode;
    }

    public ActionConsumer(CameraSettings.TimerMode timerMode) {
        this.kind = 17;
        this.target = timerMode;
    }

    public ActionConsumer(CameraSettings.PanelState panelState) {
        this.kind = 14;
        this.target = panelState;
    }

    public ActionConsumer(CardFragment cardFragment) {
        this.kind = 28;
        this.target = cardFragment;
    }

    public ActionConsumer(FilterItem filterItem) {
        this.kind = 10;
        this.target = filterItem;
    }

    public ActionConsumer(CameraManager cameraManager) {
        this.kind = 5;
        this.target = cameraManager;
    }

    public ActionConsumer(GifBindingBase gifBindingBase) {
        this.kind = 25;
        this.target = gifBindingBase;
    }

    public ActionConsumer(AIMCTemplateLibActivity templateLibActivity) {
        this.kind = 23;
        this.target = templateLibActivity;
    }

    public ActionConsumer(AIMCTemplateSearchActivity templateSearchActivity) {
        this.kind = 24;
        this.target = templateSearchActivity;
    }

    public ActionConsumer(FavoriteTemplateFragment favoriteTemplateFragment) {
        this.kind = 27;
        this.target = favoriteTemplateFragment;
    }

    /**
     * The runnable is held and later run on the UI thread of the activity passed to accept.
     */
    public ActionConsumer(Runnable runnable) {
        this.kind = 20;
        this.target = runnable;
    }

    /**
     * The list is held as given and later handed to clearAndAddAll for the TextItemAdapter passed
     * to accept.
     */
    public ActionConsumer(List list) {
        this.kind = 22;
        this.target = list;
    }

    public ActionConsumer(DialogBuilder dialogBuilder) {
        this.kind = 7;
        this.target = dialogBuilder;
    }

    public ActionConsumer(Thumbnail thumbnail) {
        this.kind = 11;
        this.target = thumbnail;
    }

    public ActionConsumer(WebViewFragment webViewFragment) {
        this.kind = 9;
        this.target = webViewFragment;
    }

    public ActionConsumer(OverlayImageFragment overlayImageFragment) {
        this.kind = 18;
        this.target = overlayImageFragment;
    }

    public ActionConsumer(TemplateLibFragment templateLibFragment) {
        this.kind = 3;
        this.target = templateLibFragment;
    }
}
