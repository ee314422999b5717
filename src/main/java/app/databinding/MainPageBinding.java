/*
 * Binds the main page layout, which includes a ViewPager2, a FrameLayout, several
 * ConstraintLayouts and TextViews, a Barrier and plain Views. mapBindings fills a 14-slot array
 * from idToIndex and the constructor passes the views to MainActivityBinding. It then clears the
 * root's tag, registers this binding on it and marks it dirty. No variables exist, so dirtyFlags
 * is the only state the methods share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.renbelor.aicamera.R;

public class MainPageBinding extends MainActivityBinding {

    public static final SparseIntArray idToIndex;

    static {
        // Thirteen ids fill slots 1 to 13 and slot 0 is the root, which is why mapBindings gets
        // 14.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.view_pager2, 1);
        idToIndex.put(R.id.gif_frame_layout, 2);
        idToIndex.put(R.id.swap_face_bottom_text, 3);
        idToIndex.put(R.id.size32x32_point, 4);
        idToIndex.put(R.id.size14x11_point, 5);
        idToIndex.put(R.id.size32x32_image_layout, 6);
        idToIndex.put(R.id.swap_face_left_point, 7);
        idToIndex.put(R.id.swap_face_image_layout, 8);
        idToIndex.put(R.id.settings_point, 9);
        idToIndex.put(R.id.swap_face_image_point, 10);
        idToIndex.put(R.id.barrier, 11);
        idToIndex.put(R.id.swap_face_top_point, 12);
        idToIndex.put(R.id.swap_face_right_point, 13);
    }

    public long dirtyFlags = -1;

    public MainPageBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 14, null, idToIndex));
    }

    private MainPageBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // The root arrives as bindings[0] in the third ConstraintLayout position. The other slots
        // follow idToIndex: R.id.barrier maps to 11, so bindings[11] is the Barrier.
        super(directBindingShaderBinding, root, 0, (Barrier) bindings[11], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[8], (FrameLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[9], (View) bindings[3], (View) bindings[12], (View) bindings[13], (View) bindings[7], (View) bindings[10], (ViewPager2) bindings[1]);
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so DataBindingUtil.getBinding can find it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * No expressions are evaluated; the pass just resets dirtyFlags.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
