package app.template.library;

import app.callback.ErrorCallback;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * target holds either the track selector Parameters or the fragment, depending on the constructor.
 * onError casts it to the fragment, so calling it on the other kind throws ClassCastException.
 */
public final class TemplateLoadCallback implements ErrorCallback {
    public final Object target;
    public final boolean retryEnabled;

    // One entry per index of the group, collected into an immutable list
    public List d(int i, TrackGroup requiredDimensions, int[] sharedData) {
        ImmutableList.Builder<Object> builder = ImmutableList.builder();
        for (int i2 = 0; i2 < requiredDimensions.length; i2++) {
            builder.add(requiredDimensions.getFormat(i2));
        }
        return builder.build();
    }

    @Override
    public void onError(Throwable th, String str) {
        TemplateLibBaseFragment fragment = (TemplateLibBaseFragment) this.target;
        boolean z = this.retryEnabled;
        int i = TemplateLibBaseFragment.defaultIndex;
        // The flag only chooses which of two messages the toast shows.
        fragment.showToast(fragment.getString(z ? 2131886186 : 2131886185));
    }

    public TemplateLoadCallback(DefaultTrackSelector.Parameters parameters, boolean z) {
        this.target = parameters;
        this.retryEnabled = z;
    }

    public TemplateLoadCallback(TemplateLibBaseFragment fragment, boolean z) {
        this.target = fragment;
        this.retryEnabled = z;
    }
}
