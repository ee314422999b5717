/*
 * Click handler for the user pager screen, with the action chosen by type. Type 0 finishes the
 * hosting activity through the fragment's listener, and types 1 and 2 open the account editing
 * screen. Type 3 opens account settings and reports an analytics event, and any other type
 * launches the image picker.
 */
package app.camera.flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.callback2.CallbackDispatcher;
import com.renbelor.aicamera.account.AccountSettingActivity;
import com.renbelor.aicamera.account.EditAccountActivity;
import com.renbelor.aicamera.main.MainUserPagerActivity;

import java.util.Objects;

public final class UserPageClickListener implements View.OnClickListener {

   /**
    * Chooses the branch in onClick, and every value above 3 reaches the image picker.
    */
   public final int type;
   public final UserPagerFragment fragment;


   public UserPageClickListener(UserPagerFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0: {
            UserPagerFragment.OnFragmentDataUpdatedListener listener = this.fragment.listener;
            // With no listener set, this click does nothing.
            if(listener != null) {
               // The listener must be a CallbackDispatcher whose target is a
               // MainUserPagerActivity, because both casts run without a check.
               Activity activity = (MainUserPagerActivity)((CallbackDispatcher)listener).target;
               int defaultIndex = MainUserPagerActivity.DEFAULT_INDEX;
               activity.finish();
            }
            return;
         }
         case 1: {
            UserPagerFragment owner = this.fragment;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            Objects.requireNonNull(owner);
            // The Intent is built from the fragment's context, so the fragment must be attached
            // when the click happens.
            owner.startActivity(new Intent(owner.getContext(), EditAccountActivity.class));
            return;
         }
         case 2: {
            UserPagerFragment owner = this.fragment;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            Objects.requireNonNull(owner);
            owner.startActivity(new Intent(owner.getContext(), EditAccountActivity.class));
            return;
         }
         case 3: {
            UserPagerFragment owner = this.fragment;
            int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
            Objects.requireNonNull(owner);
            owner.startActivity(new Intent(owner.getContext(), AccountSettingActivity.class));
            // The event is reported only after the settings screen has been started.
            AnalyticsTracker.getInstance().reportEvent("click_account_setting");
            return;
         }
         default:
            this.fragment.imagePicker.launch(100, null);
            return;
      }

   }

}
