/*
 * Runs on the manager's worker looper and acts on four message codes. 100 replaces the list and
 * starts the rotation, 101 is the periodic tick, 102 empties the list, and 103 dispatches again
 * without advancing.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import app.callback2.DispatchTask;

import app.util2.CommonUtils;

public class ProcessHandler extends Handler {

    public final CameraManager manager;

    public ProcessHandler(CameraManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                manager.items = CommonUtils.clearAndAddAll(manager.items, (List<String>) msg.obj);

                // The -1 marker makes the following rotate select position 0.
                manager.index.set(-1);

                if (CommonUtils.isNotEmptyList(manager.items)) {
                    manager.rotate();
                    manager.scheduleCheck(); // the next word in ten seconds (101)
                }
                break;
            case 101:
                // The tick reschedules itself only while items remain, so after a 102 clear the
                // next tick ends the cycle.
                if (!CommonUtils.isEmptyList(manager.items)) {
                    manager.rotate();
                    manager.scheduleCheck();
                }
                break;
            case 102:
                if(manager.items != null) {
                    manager.items.clear();
                    manager.index.set(-1);
                }
                break;
            case 103:
                if(!CommonUtils.isEmptyList(manager.items)) {
                    // Posts the dispatch again with the current index left unchanged.
                    DispatchTask task = new DispatchTask(manager);
                    manager.mainHandler.post(task);
                }
                break;
        }
    }
}
