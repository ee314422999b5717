package app.card;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for a card's image: the loaded drawable goes into the card image view. Glide
 * calls it on the main thread.
 */
public class CardImageListener extends CustomTarget<Drawable> {
    public final CardFragment fragment;

    public CardImageListener(CardFragment fragment) {
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The view may be gone by the time the image arrives.
        if (fragment.binding != null) {
            fragment.binding.cardImage.setImageDrawable(resource);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (fragment.binding != null) {
            fragment.binding.cardImage.setImageDrawable(placeholder);
        }
    }
}
