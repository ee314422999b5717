/*
 * Abstract data-binding holder for a list layout. It keeps its container, RecyclerView and a title
 * TextView as final fields and carries one ScanRequest variable. The concrete subclass implements
 * setScanRequest to store the request in item and schedule a rebind that changes which views are
 * visible.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScanRequest;

public abstract class RecyclerBinding extends ViewDataBinding {

    public RecyclerBinding(Object obj, View root, int localFieldCount, ConstraintLayout constraintLayout, ImageFilterView imageView, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(obj, root, localFieldCount);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.titleText = textView2;
    }

    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    /**
     * The current request, read by the subclass's executeBindings; it may be null, and then the
     * retry count is treated as 0.
     */
    public ScanRequest item;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;


    public abstract void setScanRequest(ScanRequest labels);

}
