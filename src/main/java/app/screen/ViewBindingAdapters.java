package app.screen;

import android.view.View;

/**
 * Static binding adapters the generated bindings call directly.
 */
public class ViewBindingAdapters {

    /**
     * Shows the view when visible is true, otherwise hides it with GONE.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }
}
