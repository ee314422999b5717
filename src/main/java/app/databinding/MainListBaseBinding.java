/*
 * Abstract base for a list screen with refresh layouts, a recycler view, a check box, a GIF image,
 * empty and error texts and an included preview layout. It stores each view a subclass passes as a
 * public final field and holds the bindable selection that setSelection assigns. Subclasses decide
 * which of these views react to the selection.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.Selection;

import pl.droidsonroids.gif.GifImageView;

public abstract class MainListBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;
    @NonNull
    public final View footerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final GifImageView gifView;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final TextView errorTextView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final SwipeRefreshLayout secondRefreshLayout;
    /**
     * Read by the subclass's executeBindings; write it through setSelection rather than directly,
     * so that the dirty bit, notification and rebind request happen.
     */
    @Bindable
    public Selection selection;
    /**
     * Binding of the included layout; MainListBinding toggles its root's visibility and merges its
     * pending state.
     */
    public final ItemPreviewBinding includedBinding;

    protected MainListBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  CheckBox buttonDelete, ConstraintLayout layoutMain,
                                  ConstraintLayout contentLayout, GifImageView imageView,
                                  ItemPreviewBinding footerLayout, RecyclerView listView,
                                  SwipeRefreshLayout loadLayout, SwipeRefreshLayout secondLoadLayout,
                                  TextView footerText, TextView clearText, TextView titleText,
                                  View panelView) {
        super(bindingComponent, root, localFieldCount);
        // Parameter names differ from field names: buttonDelete becomes checkBox, imageView
        // gifView, listView recyclerView, loadLayout refreshLayout, clearText emptyTextView,
        // titleText errorTextView and panelView footerView.
        this.rootLayout = layoutMain;
        this.checkBox = buttonDelete;
        this.gifView = imageView;
        this.recyclerView = listView;
        this.includedBinding = footerLayout;
        this.contentLayout = contentLayout;
        this.refreshLayout = loadLayout;
        this.emptyTextView = clearText;
        this.errorTextView = titleText;
        this.footerView = panelView;
        this.secondRefreshLayout = secondLoadLayout;
    }

    /**
     * MainListBinding's implementation stores the value, sets dirty bit 2, notifies id 17 and
     * requests a rebind; null is accepted.
     */
    public abstract void setSelection(@Nullable Selection selection);

}
