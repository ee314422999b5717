/*
 * Click handler for the account setup screen whose type picks the action: 0 finishes the activity,
 * and any other value calls submit. The caller's type must match the button it is attached to.
 */
package account.listeners;

import android.view.View;

import com.renbelor.aicamera.account.InitAccountActivity;

public final class InitAccountClickListener implements View.OnClickListener {

    public final int type;
    public final InitAccountActivity activity;
    
    @Override
    public final void onClick(View v) {

        switch (type){
            case 0: {
                InitAccountActivity activity = this.activity;
                int DEFAULT_VALUE = InitAccountActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            }
            default: {
                InitAccountActivity activity = this.activity;
                int DEFAULT_VALUE = InitAccountActivity.DEFAULT_VALUE;
                activity.submit();
                break;
            }

        }
    }
    

    public InitAccountClickListener(InitAccountActivity activity, int type) {

        this.type = type;
        this.activity = activity;
    }
}
