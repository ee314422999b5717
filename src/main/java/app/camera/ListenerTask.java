/*
 * Adds a listener to the owner's listener list or removes it, so the change happens on whichever
 * thread runs this task. The list is created on the first registration.
 */
package app.camera;

import java.util.ArrayList;

// action 0 registers the listener, any other value unregisters it
public final class ListenerTask implements Runnable {

    public final CameraManager owner;
    public final CameraManager.OnItemListener listener;
    public final int action;

    public ListenerTask(CameraManager owner, CameraManager.OnItemListener listener, int action) {
        this.owner = owner;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public final void run() {
        CameraManager target = owner;
        CameraManager.OnItemListener param = listener;
        switch(action) {
            case 0:
                if(target.listeners == null) {
                    target.listeners = new ArrayList<>();
                }

                // No duplicate check, so registering the same listener twice stores two entries.
                target.listeners.add(param);
                break;
            default:
                // Unregistering before any registration does nothing.
                if(target.listeners != null) {
                    // indexOf matches by equals and only the first match is removed, so one entry
                    // of a duplicate stays.
                    int pos = target.listeners.indexOf(param);
                    if(pos >= 0) {
                        target.listeners.remove(pos);
                    }
                }
        }
    }
}
