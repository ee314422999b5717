/*
 * Reacts to radio-group changes for two owners, chosen by constructor. For InitAccountActivity it
 * refreshes the submit state and hides the keyboard. For TemplateLibPagerFragment it moves the
 * pager to the page mapped to the checked button.
 */
package account.listeners;

import android.widget.RadioGroup;

import com.renbelor.aicamera.account.InitAccountActivity;

import app.template.library.TemplateLibPagerFragment;
import app.util.KeyboardUtils;

public final class InitAccountCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final int type;
    public final Object target;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (type){
            case 0: {
                InitAccountActivity activity = (InitAccountActivity) this.target;

                int DEFAULT_VALUE = InitAccountActivity.DEFAULT_VALUE;
                // The submit state is refreshed first, then the keyboard is hidden from
                // inputField, so picking an option also closes any open input.
                activity.updateSubmitState();
                KeyboardUtils.hideSoftInput(activity.binding.inputField);
                
                break;
            }
            default: {
                TemplateLibPagerFragment fragment = (TemplateLibPagerFragment) this.target;
                TemplateLibPagerFragment tab = fragment;
                // The checked button id is looked up in tabIndexMap to get the pager page index.
                tab.binding.pager.setCurrentItem(tab.tabIndexMap.get(checkedId));
                break;
            }
        }

    }

    public InitAccountCheckedListener(InitAccountActivity activity) {
        this.type = 0;
        this.target = activity;

    }
    
    public InitAccountCheckedListener(TemplateLibPagerFragment fragment) {

        this.type = 1;
        this.target = fragment;
    }
}
