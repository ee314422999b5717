package app.filter2;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.callback.ErrorCallback;
import data.result.Outcome;

/**
 * Acts as both observer and error callback; useAltMessage chooses which of two strings an error
 * shows.
 */
public final class ResultCallback implements Observer, ErrorCallback {
  public final FilterFragment host;
  public final boolean useAltMessage;

  @Override
  public void onError(Throwable error, String cause) {
    int classInit = FilterFragment.NO_FLAG;
    host.showToast(host.getString(!useAltMessage ? 2131886186 : 2131886185));
  }

  @Override
  public void onChanged(Object result) {
    Outcome outcome = (Outcome) result;
    int classInit = FilterFragment.NO_FLAG;
    Objects.requireNonNull(host);
    // A success goes to FilterCallback kind 5 (the favourite toggle); an error goes to a new ResultCallback, whose onError shows the
    // message.
    outcome.onSuccess(new FilterCallback(host, 5));
    outcome.onError(new ResultCallback(host, useAltMessage, 1));
  }

  public ResultCallback(FilterFragment host, boolean useAltMessage, int kind) {
    this.host = host;
    this.useAltMessage = useAltMessage;
  }
}
