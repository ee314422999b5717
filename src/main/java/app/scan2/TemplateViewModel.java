/*
 * Holds a TemplateLibFiltrateRequest source and a ScreenScanRequest repository. Each is created
 * once per view model instance.
 */
package app.scan2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.network.api.ScreenScanRequest;
import app.network.api.TemplateLibFiltrateRequest;

public class TemplateViewModel extends AndroidViewModel {
    public TemplateLibFiltrateRequest source = new TemplateLibFiltrateRequest();
    public ScreenScanRequest repository = new ScreenScanRequest();

    public TemplateViewModel(Application application) {
        super(application);
    }
}
