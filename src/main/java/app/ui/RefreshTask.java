/*
 * Runnable that calls adjustLayoutMargins on its fragment. Both branches make the same call, so
 * kind does not change what happens.
 */
package app.ui;

public final class RefreshTask implements Runnable {

    public final ScanOverlayFragment owner;
    public final int kind;

    public RefreshTask(ScanOverlayFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final ScanOverlayFragment target = this.owner;
        switch(kind) {
            case 0:
                target.adjustLayoutMargins();
                break;
                default:
                target.adjustLayoutMargins();
        }
    }
}
