package app.screen;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * A loading view (a GIF) is shown and animated while loading, hidden and stopped otherwise.
     */
    public static void setLoading(ImageView view, boolean loading) {
        setVisible(view, loading);
        if (view.getDrawable() instanceof Animatable) {
            Animatable animatable = (Animatable) view.getDrawable();
            if (loading) {
                animatable.start();
            } else {
                animatable.stop();
            }
        }
    }

    /**
     * Sets the layout width and height in pixels (or MATCH_PARENT/WRAP_CONTENT).
     */
    public static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * A count as shown on a template card: up to 9999 as is, then in units of ten thousand (万)
     * with one decimal, for example 12345 gives "1.2w".
     */
    public static String formatTime(long count) {
        if (count < 10000L) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.US, "%.1fw", count / 10000.0);
    }

    /**
     * Shows or hides a tab marker; a hidden one keeps its space (INVISIBLE), so the tab row does
     * not shift when the selection moves.
     */
    public static void setDisplayed(View view, boolean displayed) {
        view.setVisibility(displayed ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows or hides an overlay image; a hidden one keeps its size (INVISIBLE), so it can still be
     * measured and laid out.
     */
    public static void setShown(View view, boolean shown) {
        setDisplayed(view, shown);
    }
}
