package app.scan2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.network.api.ScreenScanRequest;

/**
 * View model exposing only a screen-scan request, which is created once per instance.
 */
public class ListViewModel extends AndroidViewModel {

    public ScreenScanRequest repository = new ScreenScanRequest();

    /**
     * Initializes the view model with the application context.
     *
     * @param application the application instance.
     */
    public ListViewModel(Application application) {
        super(application);
    }
}
