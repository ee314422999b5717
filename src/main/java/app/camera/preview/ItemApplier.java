/*
 * A Consumer whose behaviour depends on the kind fixed by the constructor used. Kind 0 writes a
 * mirror option node into the consumed list at index. Kind 1 passes the consumed payload to the
 * listener owner's pager adapter so it can refresh the thumbnail at index.
 * PreviewSettings.setOption uses kind 0 through Optional.ifPresent.
 */
package app.camera.preview;

import app.bean.DetailPayload;
import app.camera.ui.TabSelectedListener;
import app.ui.adapter.ScanThumbnailPagerAdapter;
import java.util.List;
import java.util.function.Consumer;

public final class ItemApplier implements Consumer {
    public final int kind;
    public final int index;
    public final Object target;

    public ItemApplier(final int index, final PreviewSettings.ChainNode<PreviewSettings.PreviewMirror> option) {
        this.kind = 0;
        this.index = index;
        this.target = option;
    }

    public ItemApplier(final TabSelectedListener listener, final int index) {
        this.kind = 1;
        this.target = listener;
        this.index = index;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                // List.set replaces an existing element, so index must lie between 0 and size
                // minus 1. Otherwise an IndexOutOfBoundsException is thrown; the list does not
                // grow.
                final PreviewSettings.ChainNode<PreviewSettings.PreviewMirror> option = (PreviewSettings.ChainNode<PreviewSettings.PreviewMirror>) this.target;
                ((List) o).set(this.index, option);
                return;
            }
            default: {
                final TabSelectedListener listener = (TabSelectedListener) this.target;
                final DetailPayload payload = (DetailPayload) o;
                final ScanThumbnailPagerAdapter adapter = listener.owner.pagerAdapter;
                // When the owner has no adapter yet, the payload is dropped without any refresh.
                if (adapter != null) {
                    adapter.refreshThumbnail(this.index, payload);
                }
                return;
            }
        }
    }
}
