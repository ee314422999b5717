/*
 * Acts on the two buttons of the logout confirmation dialog. Action 0 hides the dialog and sends
 * the logout request with the stored session id. It then observes the mapped result through
 * AccountSettingCallback, bound to the activity's lifecycle. Any other action only hides the
 * dialog.
 */
package account.listeners;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.account.AccountSettingActivity;
import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.network.api.BaseApiRequest;
import app.network.api.ResultCallback;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import gesture.ActionCallback;

import dialog.DialogBuilder;
import mapping.ResultMappers;
import storage.TokenStore;
import loginmodel.GuideViewModel;

import java.util.Objects;

public final class AccountSettingDialogListener implements ActionCallback {
	private final int action;
	private final AccountSettingActivity activity;
	private final DialogBuilder dialog;
	
	public AccountSettingDialogListener(AccountSettingActivity activity, DialogBuilder dialog, int action) {
		this.action = action;
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onAction() {
		switch(this.action) {
			case 0: {
				AccountSettingActivity activity = this.activity;
				DialogBuilder dialog = this.dialog;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				activity.hideDialog(dialog);
				GuideViewModel viewModel = activity.viewModel;
				String sessionId = TokenStore.getSessionId();
				BaseApiRequest apiRequest = viewModel.apiRequest;
				// Throws NullPointerException before any request is built if the view model holds
				// no request helper.
				Objects.requireNonNull(apiRequest);
				MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
				ApiParameterList parameters = new ApiParameterList();
				parameters.addParameter("session_id", sessionId);
				RequestParams request = apiRequest.buildRequest(parameters, null);
				// The call runs on the io scheduler and its result arrives on the main thread.
				// There ResultCallback 0 gets the response and ResultCallback 1 the error, and
				// both are bound to liveData.
				ApiManager.getInstance().getLoginApi().logout(request.bodyParts, request.stringParts).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new ResultCallback(liveData, 0), new ResultCallback(liveData, 1));
				// The observer is attached to the mapped data, not to liveData itself, so
				// AccountSettingCallback sees what ResultMappers.LOGOUT_RESULT produces; passing
				// the activity ties the observation to that screen's lifecycle.
				Transformations.map(liveData, ResultMappers.LOGOUT_RESULT).observe(activity, new AccountSettingCallback(activity, 0));
				return;
			}
			default: {
				AppBaseActivity baseActivity = this.activity;
				DialogBuilder dialog = this.dialog;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				baseActivity.hideDialog(dialog);
			}
		}
	}
}
