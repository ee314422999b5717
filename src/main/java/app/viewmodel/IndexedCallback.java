package app.viewmodel;

import com.renbelor.network.bean.common.UploadImageResult;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.m_2;

import f9.h_2;
import f9.p_2;

import upload.UploadedImage;

public final class IndexedCallback implements j.a_2, p_2.a_2, h_2 {

    public final int index;

    /**
     * The second argument does not change state. Both paths store idx.
     */
    public IndexedCallback(int idx, int i) {
        if (i != 1) {
            this.index = idx;
            return;
        }
        this.index = idx;
    }

    @Override
    public void e(Object target) {
        int rdrIndex = this.index;
        b0_2.d_2 listener = (b0_2.d_2) target;
        int playerState = m_2.l0;
        // The stored index is passed on as the repeat mode.
        listener.onRepeatModeChanged(rdrIndex);
    }

    @Override
    public void accept(Object target) {
        int startIndex = this.index;
        e_2.a_2 _eve = (e_2.a_2) target;
        _eve.d(startIndex);
    }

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
