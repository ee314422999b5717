/*
 * Builds the card's views in code and keeps them in binding from onCreateView until onDestroyView.
 * Other code fills the views through binding, and CardImageListener checks it for null, so a late
 * image for a destroyed view is dropped. ConstraintSet places the views by id, so each view gets
 * an id before any constraint is made.
 */
package app.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.renbelor.aicamera.R;

/**
 * A card page: an image view (id card_content) with a title and a subtitle under it. The content
 * is applied by ActionConsumer kind 28 (margins, visibility, texts) and the image by
 * CardImageListener. There is no layout file for it, so the views are built in code.
 */
public class CardFragment extends Fragment {
    public static final int defaultValue = 0;
    /**
     * Set only between onCreateView and onDestroyView, and null otherwise, so any caller must
     * check it first.
     */
    public Binding binding;

    /** The card's views. */
    public static class Binding {
        public ConstraintLayout root;
        public ImageView cardImage;
        public TextView titleText;
        public TextView subtitleText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Binding views = new Binding();
        views.root = new ConstraintLayout(inflater.getContext());
        views.cardImage = new ImageView(inflater.getContext());
        // The image keeps a fixed resource id so it can be looked up as card_content. The texts
        // get generated ids because ConstraintSet connects views by id and cannot place a view
        // that has none.
        views.cardImage.setId(R.id.card_content);
        views.cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.titleText = new TextView(inflater.getContext());
        views.titleText.setId(View.generateViewId());
        views.subtitleText = new TextView(inflater.getContext());
        views.subtitleText.setId(View.generateViewId());
        // MATCH_CONSTRAINT makes the image take its size from its constraints: the full parent
        // width, and the height from the parent top down to the title's top.
        views.root.addView(views.cardImage, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT));
        views.root.addView(views.titleText, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        views.root.addView(views.subtitleText, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // Image fills the card between its top and bottom margins; title and subtitle sit below
        // it, centred.
        ConstraintSet set = new ConstraintSet();
        // clone has to run after the addView calls so that the set holds entries for all three
        // children. applyTo then writes the connected constraints back onto them.
        set.clone(views.root);
        int image = views.cardImage.getId();
        int title = views.titleText.getId();
        int subtitle = views.subtitleText.getId();
        set.connect(image, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(image, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(image, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // With this chain, the subtitle rests on the parent bottom, the title rests on the
        // subtitle, and the image fills whatever height is left above them.
        set.connect(image, ConstraintSet.BOTTOM, title, ConstraintSet.TOP);
        set.connect(title, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(title, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(title, ConstraintSet.BOTTOM, subtitle, ConstraintSet.TOP);
        set.connect(subtitle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(subtitle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(subtitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(views.root);
        this.binding = views;
        return views.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is torn down, so a Glide result that arrives later finds null and
        // leaves the old views alone.
        this.binding = null;
    }
}
