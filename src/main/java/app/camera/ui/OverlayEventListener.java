/*
 * Receives events from a template list screen inside MainFragment and applies them in two places.
 * Some events update the fragment's ScanTaskInfo and rebind ActivityEditBinding. Others reach
 * through the MainTabListener into QuickTakeFragment, its page adapter and the page fragment found
 * by tag, to change overlays. setRefreshing wraps one loading item in an OutcomeImpl and feeds it
 * through a one-shot observer into NavigationCallback kind 5, which ends in refreshOverlays.
 * onRequest picks one of four template screens and swaps it into fl_content; onSelect and
 * onTypeChanged reuse onRequest and onItemRemoved.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbelor.aicamera.R;

import app.bean.DetailPayload;
import app.camera.flow.MainTabListener;
import app.camera.flow.QuickTakeFragment;
import app.camera.flow.TemplateUseCallback;
import app.camera2.PreviewAnalyzer;
import app.camera.preview.PreviewSettings;
import app.databinding.ActivityEditBinding;
import app.databinding.CameraMainBinding;
import app.model.ScanTaskInfo;
import app.screen.ViewBindingAdapters;
import app.screen.scan.TemplateListFragment;
import app.template.library.ColorTemplateFragment;
import app.template.library.FavoriteTemplateFragment;
import app.template.library.TemplateLibFragment;
import app.template.library.TemplateNormalFragment;
import app.template.model.TemplateListArguments;
import content.TemplateMoreContent;
import app.template.model.TemplateContent;
import app.filtrate.ListParams;
import templatedata.TemplateLibTab;
import app.ui.OverlayPagerAdapter;
import app.ui.adapter.MainTabOverlayPagerAdapter;
import app.util2.CommonUtils;
import app.log.DebugLog;
import app.common.DeviceOrientation;
import data.result.OutcomeImpl;
import guide.GuideViewWindow;
import item.CompositionInfo;
import item.TemplateItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Relays template-list events to the owning fragment and to its MainTabListener. Most branches
 * skip the listener part while listener is null.
 */
public class OverlayEventListener implements TemplateListFragment.Listener {

    /**
     * MainFragment whose binding, listener, view model and scan state every method here reads or
     * writes.
     */
    public final MainFragment owner;

    public OverlayEventListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onCompositionsLoaded(List<CompositionInfo> list) {
        // The overlays are refreshed for the page MainFragment's pager currently shows, before any
        // guide logic runs.
        MainFragment.Listener listener = this.owner.listener;
        if (listener != null) {
            int currentItem = this.owner.binding.pager.getCurrentItem();
            ((MainTabListener) listener).refreshOverlays(currentItem, list);
        }
        MainFragment mainFragment = this.owner;
        // The guide runs only when the scan sequence is not 4 and shouldShowScanGenderTips returns
        // false. compositionItems is created on first need, and each pass appends two more
        // entries: the divider, then the preview.
        if (mainFragment.getScanState().sequence != 4 && !CommonUtils.shouldShowScanGenderTips()) {
            if (this.owner.compositionItems == null) {
                this.owner.compositionItems = new ArrayList();
            }
            this.owner.compositionItems.add(this.owner.createGuideItem(this.owner.binding.divider));
            this.owner.compositionItems.add(this.owner.createGuideItem(this.owner.binding.previewImage));
            // Elevation 20 on the divider and 30 on the preview raise both, with the preview
            // highest, while the guide popup points at the preview. PopupDismissListener kind 1
            // receives the dismissal.
            this.owner.binding.divider.setElevation(20.0f);
            this.owner.setOverlayVisible(true);
            this.owner.binding.previewImage.setElevation(30.0f);
            this.owner.binding.previewImage.setBackgroundResource(R.drawable.bg_template_preview_glitter);
            GuideViewWindow guideViewWindow = new GuideViewWindow(this.owner.getContext());
            guideViewWindow.setOnDismissListener(new PopupDismissListener(this.owner, 1));
            guideViewWindow.show(this.owner.binding.previewImage, this.owner.getString(R.string.guide_filter));
        }
    }

    @Override
    public void onIdsLoaded(List<Long> list) {
        // Ids are taken only while tab 0 is selected; on any other tab the call does nothing.
        if (this.owner.binding.tabs.getSelectedTabPosition() == 0) {
            DetailPayload detailPayload = this.owner.getScanState().status;
            if (detailPayload != null) {
                // With a null status the ids are not stored, yet the state is still rebound below.
                detailPayload.selectedIds = list;
            }
            ActivityEditBinding binding = this.owner.binding;
            ScanTaskInfo scanState = this.owner.getScanState();
            // The status is set on the state fetched a second time, then that state is handed to
            // the binding so the bound views refresh.
            scanState.status = detailPayload;
            binding.setItem(scanState);
        }
    }

    @Override
    public void setRefreshing(boolean loading) {
        MainFragment mainFragment = this.owner;
        Objects.requireNonNull(mainFragment.viewModel);
        // Builds a one-item result: an OutcomeImpl with state 1 whose value is a
        // COMPOSITION_LOADING entry, indexed by the current DeviceOrientation, with visible equal
        // to loading.
        androidx.lifecycle.MediatorLiveData liveData = new androidx.lifecycle.MediatorLiveData<>();
        ArrayList arrayList = new ArrayList();
        CompositionInfo compositionInfo = new CompositionInfo();
        compositionInfo.index = DeviceOrientation.current;
        compositionInfo.visible = loading;
        compositionInfo.type = CompositionInfo.ContentKind.COMPOSITION_LOADING;
        arrayList.add(compositionInfo);
        OutcomeImpl outcome = new OutcomeImpl<>();
        outcome.state = 1;
        outcome.value = arrayList;
        // The value is set before anyone observes. LiveData delivers the latest value to a new
        // observer once the fragment is at least started, so the observer below still receives it.
        liveData.setValue(outcome);
        final androidx.lifecycle.Observer callback = new NavigationCallback(mainFragment, 5);
        liveData.observe(mainFragment, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                // The observer removes itself before forwarding, so each setRefreshing call
                // delivers at most once. Kind 5 registers kind 6 as the success handler, and kind
                // 6 hands the list to refreshOverlays.
                liveData.removeObserver(this);
                callback.onChanged(value);
            }
        });
        // The frame being scanned also goes to the object scan, whose labels fill the loading page.
        DetailPayload status = mainFragment.getScanState().status;
        // Labels are refreshed only when loading starts and the status has a source; its
        // imageBytes are passed as they are.
        if (loading && status != null && status.source != null) {
            mainFragment.guideHelper.refreshSceneLabels(status.source.imageBytes);
        }
    }

    /**
     * Passes the position to the current page's pager and stores it as offsetY. offsetY is written
     * even when no adapter or page fragment exists.
     */
    @Override
    public void onItemSelected(int position, TemplateItem templateItem) {
        MainFragment.Listener listener = this.owner.listener;
        if (listener != null) {
            MainTabListener mainTabListener = (MainTabListener) listener;
            QuickTakeFragment quickTakeFragment = mainTabListener.fragment;
            MainTabOverlayPagerAdapter mainTabOverlayPagerAdapter = quickTakeFragment.pagerAdapter;
            if (mainTabOverlayPagerAdapter != null) {
                int currentItem = quickTakeFragment.binding.pager.getCurrentItem();
                DebugLog.log("MainTabOverlayPagerAdapter", "refreshOverlayData");
                // Page fragments are looked up by the tag "f" followed by the page index, e.g.
                // page 2 gives "f2". ItemVisibilityConsumer kind 1 then moves that page's pager to
                // position, but only while its binding is non-null.
                Fragment fragment = mainTabOverlayPagerAdapter.fragmentManager.findFragmentByTag(String.format("f%s", currentItem));
                if (fragment instanceof OverlayPagerAdapter) {
                    Optional.ofNullable(((OverlayPagerAdapter) fragment).binding)
                            .ifPresent(new ItemVisibilityConsumer(position, 1));
                }
            }
            // This runs whenever a listener exists, even if the adapter lookup above found
            // nothing; offsetY then holds the position and the binding is refreshed.
            QuickTakeFragment quickTakeFragment2 = mainTabListener.fragment;
            CameraMainBinding binding = quickTakeFragment2.binding;
            PreviewSettings overlayState = quickTakeFragment2.getOverlayState();
            overlayState.offsetY = position;
            binding.setSettingsModel(overlayState);
        }
    }

    @Override
    public void onRequest(ListParams templateData) {
        MainFragment.Listener listener = this.owner.listener;
        if (listener != null) {
            MainTabListener tabListener = (MainTabListener) listener;
            QuickTakeFragment quickTakeFragment = tabListener.fragment;
            String[] requiredPermissions = QuickTakeFragment.PERMISSIONS;
            Objects.requireNonNull(quickTakeFragment);
            // The int from EnumInts.ordinal picks the screen: 0 color, 1 favourites, 2 normal
            // list, 3 template library. Any other value adds no fragment, yet the overlay is still
            // hidden and the camera mode still changes below.
            int screenType = androidx.camera.core.EnumInts.ordinal(templateData.sourceType);
            if (screenType != 0) {
                if (screenType != 1) {
                    if (screenType != 2) {
                        if (screenType == 3) {
                            // Types 3 and 2 both pass the ids in a TemplateLibTab under
                            // template_lib_tab_key. They differ only in fragment class and
                            // TemplateUseCallback kind, 3 versus 2.
                            TemplateLibTab templateTabKey = new TemplateLibTab();
                            templateTabKey.ids = templateData.ids;
                            TemplateLibFragment templateLibFragment = new TemplateLibFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("template_lib_tab_key", templateTabKey);
                            templateLibFragment.setArguments(bundle);
                            // listenerA is assigned before the transaction is committed, so it is
                            // already in place when the fragment is added.
                            templateLibFragment.listenerA = new TemplateUseCallback(quickTakeFragment, 3);
                            FragmentManager childFragmentManager = quickTakeFragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // replace removes whatever fragments sit in fl_content, so a new
                            // request swaps out any template screen shown before.
                            transaction.replace(R.id.fl_content, templateLibFragment);
                            transaction.commit();
                            // The border layout is made visible before the animation starts on it;
                            // the same steps close every branch.
                            Animation loadAnimation = AnimationUtils.loadAnimation(quickTakeFragment.getContext(), R.anim.anim_template);
                            ViewBindingAdapters.setVisible(quickTakeFragment.binding.borderLayout, true);
                            quickTakeFragment.binding.borderLayout.startAnimation(loadAnimation);
                        }
                    } else {
                        TemplateLibTab templateTabKey = new TemplateLibTab();
                        templateTabKey.ids = templateData.ids;
                        TemplateNormalFragment templateNormalFragment = new TemplateNormalFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("template_lib_tab_key", templateTabKey);
                        templateNormalFragment.setArguments(bundle);
                        templateNormalFragment.listenerA = new TemplateUseCallback(quickTakeFragment, 2);
                        FragmentManager childFragmentManager = quickTakeFragment.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.replace(R.id.fl_content, templateNormalFragment);
                        transaction.commit();
                        Animation loadAnimation = AnimationUtils.loadAnimation(quickTakeFragment.getContext(), R.anim.anim_template);
                        ViewBindingAdapters.setVisible(quickTakeFragment.binding.borderLayout, true);
                        quickTakeFragment.binding.borderLayout.startAnimation(loadAnimation);
                    }
                } else {
                    // Favourites receive a new TemplateContent; neither id nor ids from
                    // templateData is passed on.
                    TemplateContent templateContent = new TemplateContent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_template_data_content", templateContent);
                    FavoriteTemplateFragment favoriteTemplateFragment = new FavoriteTemplateFragment();
                    favoriteTemplateFragment.setArguments(bundle);
                    favoriteTemplateFragment.listenerA = new TemplateUseCallback(quickTakeFragment, 4);
                    FragmentManager childFragmentManager = quickTakeFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.replace(R.id.fl_content, favoriteTemplateFragment);
                    transaction.commit();
                    Animation loadAnimation = AnimationUtils.loadAnimation(quickTakeFragment.getContext(), R.anim.anim_template);
                    ViewBindingAdapters.setVisible(quickTakeFragment.binding.borderLayout, true);
                    quickTakeFragment.binding.borderLayout.startAnimation(loadAnimation);
                }
            } else {
                Bundle bundle = new Bundle();
                // The color screen reads its records and the last shown id as a TemplateMoreContent.
                TemplateMoreContent moreContent = new TemplateMoreContent();
                moreContent.startTime = templateData.id;
                moreContent.groups = templateData.ids;
                bundle.putSerializable("key_template_more_data_content", moreContent);
                ColorTemplateFragment colorTemplateFragment = new ColorTemplateFragment();
                colorTemplateFragment.setArguments(bundle);
                colorTemplateFragment.listenerA = new TemplateUseCallback(quickTakeFragment, 1);
                FragmentManager childFragmentManager = quickTakeFragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.fl_content, colorTemplateFragment);
                transaction.commit();
                Animation loadAnimation = AnimationUtils.loadAnimation(quickTakeFragment.getContext(), R.anim.anim_template);
                ViewBindingAdapters.setVisible(quickTakeFragment.binding.borderLayout, true);
                quickTakeFragment.binding.borderLayout.startAnimation(loadAnimation);
            }
            // After any branch, the preview overlay is hidden and, when a camera controller
            // exists, it is set to mode 2.
            ViewBindingAdapters.setVisible(tabListener.fragment.binding.previewOverlay, false);
            PreviewAnalyzer previewAnalyzer = tabListener.fragment.cameraController;
            if (previewAnalyzer != null) {
                previewAnalyzer.setMode(2);
            }
        }
    }

    /**
     * The name is written into the status, when one exists, before the state is rebound.
     */
    @Override
    public void onNameChanged(String name) {
        // The status is written back to the same ScanTaskInfo and then rebound, even when it is
        // null.
        ScanTaskInfo scanState = this.owner.getScanState();
        DetailPayload detailPayload = scanState.status;
        if (detailPayload != null) {
            detailPayload.name = name;
        }
        ActivityEditBinding binding = this.owner.binding;
        scanState.status = detailPayload;
        binding.setItem(scanState);
    }

    @Override
    public void onItemRemoved(int position) {
        MainFragment.Listener listener = this.owner.listener;
        if (listener != null) {
            // The page index comes from MainFragment's own pager, not from QuickTakeFragment's
            // pager as in onItemSelected.
            int currentItem = this.owner.binding.pager.getCurrentItem();
            MainTabOverlayPagerAdapter mainTabOverlayPagerAdapter = ((MainTabListener) listener).fragment.pagerAdapter;
            if (mainTabOverlayPagerAdapter != null) {
                DebugLog.log("MainTabOverlayPagerAdapter", "removeOverlayData");
                // Uses the same "f" plus page index tag lookup as onItemSelected.
                Fragment fragment = mainTabOverlayPagerAdapter.fragmentManager.findFragmentByTag(String.format("f%s", currentItem));
                // The position must lie within the item list, or remove throws
                // IndexOutOfBoundsException. The removal and the following notifyItemRangeRemoved
                // call stay paired so the list and what the adapter is told agree.
                if ((fragment instanceof OverlayPagerAdapter) && ((OverlayPagerAdapter) fragment).adapter != null) {
                    ((OverlayPagerAdapter) fragment).adapter.items.remove(position);
                    ((OverlayPagerAdapter) fragment).adapter.notifyItemRangeRemoved(position, 1);
                }
            }
        }
    }

    /**
     * The same removal as onItemRemoved; the list fragments report a removed row through either.
     */
    @Override
    public void onTypeChanged(int position) {
        onItemRemoved(position);
    }

    /**
     * "See more" of a template-scan list: the same request as onRequest, from
     * ScanThumbnailFragment2 (source type 3 or 4, ids are template ids).
     */
    @Override
    public void onSelect(TemplateListArguments arguments) {
        // startId becomes id, which the color branch of onRequest stores as startTime; ids and
        // sourceType pass through unchanged.
        ListParams listParams = new ListParams();
        listParams.id = arguments.startId;
        listParams.ids = arguments.ids;
        listParams.sourceType = arguments.sourceType;
        onRequest(listParams);
    }
}
