/*
 * Abstract AndroidViewModel base that only passes the Application on to its superclass for its
 * subclasses.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

@SuppressWarnings("WeakerAccess")
public abstract class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }

}
