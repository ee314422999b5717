package app.request;

import androidx.activity.result.ActivityResultCallback;

/**
 * A permission request and the callbacks that take its primary and secondary results.
 */
public class PermissionRequest {

    public ActivityResultCallback<Boolean> primaryCallback;
    public ActivityResultCallback<Boolean> secondaryCallback;

    public void setPrimaryCallback(ActivityResultCallback<Boolean> callback) {
        this.primaryCallback = callback;
    }

    public void setSecondaryCallback(ActivityResultCallback<Boolean> callback) {
        this.secondaryCallback = callback;
    }

}
