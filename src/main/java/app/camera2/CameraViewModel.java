/*
 * AndroidViewModel that creates one StatusRepository when it is constructed and exposes it through
 * the public uiState field.
 */
package app.camera2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.network.api.StatusRepository;

public class CameraViewModel extends AndroidViewModel {

    public StatusRepository uiState;

    public CameraViewModel(Application application) {
        super(application);
        uiState = new StatusRepository();
    }

}
