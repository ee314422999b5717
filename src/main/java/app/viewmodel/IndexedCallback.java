/*
 * Carries one integer and applies it in three roles. As a player listener event it passes the
 * index to onRepeatModeChanged, and as a consumer it passes it to drmSessionAcquired on an event
 * dispatcher. As a function it maps an upload result to a new UploadedImage tagged with the index.
 * Callers pick the role by the interface they use, and the object holds no other state.
 */
package app.viewmodel;

import com.renbelor.network.bean.common.UploadImageResult;
import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

import upload.UploadedImage;

public final class IndexedCallback implements Function, ListenerSet.Event, Consumer {

    public final int index;

    /**
     * Both branches store idx, so the second argument has no effect on the instance.
     */
    public IndexedCallback(int idx, int i) {
        if (i != 1) {
            this.index = idx;
            return;
        }
        this.index = idx;
    }

    @Override
    public void invoke(Object target) {
        int rdrIndex = this.index;
        Player.Listener listener = (Player.Listener) target;
        listener.onRepeatModeChanged(rdrIndex);
    }

    @Override
    public void accept(Object target) {
        int startIndex = this.index;
        DrmSessionEventListener.EventDispatcher _eve = (DrmSessionEventListener.EventDispatcher) target;
        _eve.drmSessionAcquired(startIndex);
    }

    /**
     * Builds a fresh UploadedImage that pairs the result's id with this index, so the position
     * stays attached to the uploaded id.
     */
    @Override
    public Object apply(Object value) {
        int rdrIndex = this.index;
        UploadImageResult dataResult = (UploadImageResult) value;
        UploadedImage data = new UploadedImage();
        data.id = dataResult.getId();
        data.index = rdrIndex;
        return data;
    }
}
