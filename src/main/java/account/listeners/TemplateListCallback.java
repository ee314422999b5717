/*
 * Handles a list returned from an activity result for the feedback screen. A null list is ignored,
 * and a non-null one is passed to an ActionConsumer built with this callback.
 */
package account.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.renbelor.aicamera.account.FeedbackActivity;

import app.dispatch.ActionConsumer;

import java.util.List;
import java.util.Optional;

public class TemplateListCallback implements ActivityResultCallback {

    public final FeedbackActivity activity;
    
    @Override
    public void onActivityResult(Object result) {
        List list = (List) result;
        Optional.ofNullable(list).ifPresent(new ActionConsumer(this));
    }
    

    public TemplateListCallback(FeedbackActivity activity) {
        
        this.activity = activity;
    }
}
