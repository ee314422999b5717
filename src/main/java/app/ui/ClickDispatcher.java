/*
 * Click handler whose kind picks the action. Kind 0 reports a dismiss; any other kind resets the
 * fragment and then reports a scan.
 */
package app.ui;

import android.view.View;

import app.camera.ui.OverlayBaseFragment;

public final class ClickDispatcher implements View.OnClickListener {

    public final ScanOverlayFragment owner;
    public final int kind;

    public ClickDispatcher(ScanOverlayFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View source) {
        switch(this.kind) {
            case 0: {
                OverlayBaseFragment.OnActionListener listener = owner.actionListener;
                // With no listener set, a dismiss click is ignored.
                if(listener != null) {
                    listener.onDismiss();
                }
                break;
            }
            default: {
                // The reset runs even when no listener is set to receive onScan.
                owner.reset();
                OverlayBaseFragment.OnActionListener listener = owner.actionListener;
                if(listener != null) {
                    listener.onScan();
                }
            }
        }
    }
}
