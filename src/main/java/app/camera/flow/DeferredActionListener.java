/*
 * Callback run when a user-pager action fires. Every type first passes the stored dialog builder
 * to the fragment's dispatchAction. Type 2 then also launches the image picker, while 0, 1 and any
 * other value stop after the dispatch.
 */
package app.camera.flow;

import dialog.DialogBuilder;
import gesture.ActionCallback;

public final class DeferredActionListener implements ActionCallback {

   /**
    * Chooses the branch in onAction; only the value 2 adds a step after the dispatch.
    */
   public final int type;
   public final UserPagerFragment owner;
   public final DialogBuilder request;


   public DeferredActionListener(UserPagerFragment owner, DialogBuilder request, int type) {
      this.type = type;
      this.owner = owner;
      this.request = request;
   }

   @Override
   public final void onAction() {
      switch(this.type) {
         case 0: {
            UserPagerFragment fragment = this.owner;
            DialogBuilder dialog = this.request;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            fragment.dispatchAction(dialog);
            return;
         }
         case 1: {
            UserPagerFragment fragment = this.owner;
            DialogBuilder dialog = this.request;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            fragment.dispatchAction(dialog);
            return;
         }
         case 2: {
            UserPagerFragment fragment = this.owner;
            DialogBuilder dialog = this.request;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            fragment.dispatchAction(dialog);
            // The picker opens only after the dialog action has been dispatched.
            fragment.imagePicker.launch(100, null);
            return;
         }
         default: {
            UserPagerFragment fragment = this.owner;
            DialogBuilder dialog = this.request;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            fragment.dispatchAction(dialog);
            return;
         }
      }

   }

}
