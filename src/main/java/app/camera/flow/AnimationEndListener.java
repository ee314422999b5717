/*
 * Clears the first filter image, resets the owning fragment's thumbnail animation and then passes
 * the captured thumbnail to the action bar fragment once the thumbnail animation finishes. Start
 * and repeat events do nothing.
 */
package app.camera.flow;

import android.view.animation.Animation;

import java.util.Optional;

import thumbnail.Thumbnail;

public class AnimationEndListener implements Animation.AnimationListener {

   public final QuickTakeFragment fragment;

   /**
    * Thumbnail handed to the action bar through a ConsumerDispatcher once the animation ends.
    */
   public final Thumbnail uri;


   public AnimationEndListener(QuickTakeFragment fragment, Thumbnail uri) {
      this.fragment = fragment;
      this.uri = uri;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.fragment.binding.filterFirst.setImageBitmap(null);
      QuickTakeFragment owner = this.fragment;
      QuickTakeFragment.resetThumbnailAnimation(owner);
      // When the fragment has no action bar fragment, the thumbnail is not delivered and no error
      // is raised.
      Optional.ofNullable(owner.actionBarFragment).ifPresent(new ConsumerDispatcher(this, this.uri));
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

}
