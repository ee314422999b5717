package app.callback2;

import app.bean.DetailPayload;
import app.camera.ui.MainFragment;
import app.guide.GuideState;
import app.model.ScanTaskInfo;

/**
 * UI-thread task: a new preview frame snapshot becomes the source of the scan state's payload,
 * which is stored back into the navigation bar's binding.
 */
public final class GuideUpdateTask implements Runnable {
    public final MainFragment fragment;
    public final ScanTaskInfo scanInfo;
    public final GuideState guideState;

    public GuideUpdateTask(MainFragment fragment, ScanTaskInfo scanInfo, GuideState guideState) {
        this.fragment = fragment;
        this.scanInfo = scanInfo;
        this.guideState = guideState;
    }

    @Override
    public void run() {
        DetailPayload old = scanInfo.status;
        DetailPayload payload = new DetailPayload();
        if (old != null) {
            payload.name = old.name;
            payload.selectedIds = old.selectedIds;
            payload.tagIds = old.tagIds;
            payload.type = old.type;
            payload.updatedAt = old.updatedAt;
        }
        payload.source = guideState;
        payload.createdAt = System.currentTimeMillis();
        scanInfo.status = payload;
        if (fragment.binding != null) {
            fragment.binding.setItem(scanInfo);
            // The scan panel's shown page takes the new frame (its tab was selected before it came).
            if (scanInfo.sequence == 2 && fragment.pagerAdapter != null) {
                fragment.pagerAdapter.refreshThumbnail(fragment.binding.tabs.getSelectedTabPosition(), payload);
            }
        }
    }
}
