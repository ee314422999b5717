/*
 * Binds a player layout of two tip texts and a PlayerView to PlayerBinding without any variables.
 * Three ids map to slots 1 to 3, and the private constructor casts them, clears a tag through
 * layoutRoot and registers on the root; invalidateAll then schedules an empty first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.R;

import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerBinding extends PlayerBinding {

    /**
     * textView_playerTips is slot 1, textView_localTips slot 2 and playerView slot 3; slot 0 is
     * the tagged root.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.textView_playerTips, 1);
        sViewIds.put(R.id.textView_localTips, 2);
        sViewIds.put(R.id.playerView, 3);
    }

    public VideoPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slot 2, the local tips text, is passed before slot 1, the
        // player tips text.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2],
                (TextView) bindings[1], (PlayerView) bindings[3]);
        layoutRoot.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Declared after the constructor, but still set to -1 before the constructor body runs,
     * because Java runs field initializers right after super().
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, as no view depends on data.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
