/*
 * Forwards a click on a GuidePopup button to the popup's callback, chosen by processId: 0 calls
 * onPrevious, 1 calls onNext and any other value calls onClose. The callback is read from the
 * popup on each click, and a null callback makes the click a no-op.
 */
package guide;

import android.view.View;

import java.util.Optional;

public final class GuideClickListener implements View.OnClickListener {
    public final int processId;
    public final GuidePopup host;

    public GuideClickListener(GuidePopup host, int processId) {
        this.processId = processId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (processId) {
            case 0:
                Optional.ofNullable(host.callback).ifPresent(GuidePopup.Callback::onPrevious);
                break;
            case 1:
                Optional.ofNullable(host.callback).ifPresent(GuidePopup.Callback::onNext);
                break;
            default:
                Optional.ofNullable(host.callback).ifPresent(GuidePopup.Callback::onClose);
                break;
        }
    }
}
