/*
 * Android ViewModel that exposes one TemplateLibFiltrateRequest instance through a public field;
 * the instance is created when the view model is constructed.
 */
package template.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.network.api.TemplateLibFiltrateRequest;

public class RequestViewModel extends AndroidViewModel {
  public TemplateLibFiltrateRequest repository = new TemplateLibFiltrateRequest();

  public RequestViewModel(Application application) {
    super(application);
  }
}
