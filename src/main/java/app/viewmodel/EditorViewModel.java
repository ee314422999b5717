/*
 * Editor view model that creates its own StatusRepository with each instance and exposes it as a
 * public field.
 */
package app.viewmodel;

import android.app.Application;

import app.network.api.StatusRepository;

public class EditorViewModel extends BaseViewModel {

    public StatusRepository settings = new StatusRepository();

    public EditorViewModel(Application app) {
        super(app);
    }

}
