package app.preview;

import app.camera.flow.UserPagerFragment;
import app.scan.task.TaskHandle;

import presenter.Presenter;

/**
 * Prompt presenter of an overlay page (OverlayBaseFragment): prompts reach the page's binding
 * through the Marker (CallbackDispatcher type 20 sets them as the binding's model on the UI
 * thread). As the page's TaskHandle, cancel drops a pending hide and hides the prompt.
 */
public class OverlayViewModel extends Presenter implements TaskHandle {

    public OverlayViewModel(UserPagerFragment.Marker callback) {
        super(callback);
    }

    @Override
    public void cancel() {
        reset();
    }
}
