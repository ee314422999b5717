/*
 * Runs the login screen for phone number, WeChat and QQ sign-in. onCreate builds the binding and
 * sets click listeners that differ only by an integer code (0 to 4). It attaches a phone text
 * watcher and builds the agreement text with tappable spans. Requesting an SMS code goes through
 * GuideViewModel and LoginResultObserver. WeChat results arrive as EventBus Item events and QQ
 * results through onActivityResult; each posts an auth request whose mapped LiveData is observed
 * by LoginActionListener. A LoginSuccessEvent on the bus closes the screen, so the activity stays
 * registered from onCreate until onDestroy.
 */
package com.renbelor.aicamera.login;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.screen.ViewBindingAdapters;
import app.api.ApiManager;
import app.databinding.EditFormBinding;
import app.callbacks.LoginActionListener;
import app.callbacks.LoginClickListener;
import app.callbacks.LoginDialogAction;
import app.callbacks.LoginResultObserver;
import callbacks.PhoneTextWatcher;
import app.callbacks.PrivacySpan;
import app.callbacks.ProtocolSpan;
import app.callbacks.WechatRegisterReceiver;
import app.model3.FaceRecord;
import dialog.DialogBuilder;
import events.LoginSuccessEvent;
import functions.LoginMappers;
import functions.QqLoginMapper;
import app.list.SelectorFunction;
import app.list.SubscribeHelper;
import loginmodel.GuideViewModel;
import app.item.Item;
import app.network.api.BaseApiRequest;
import app.network.api.ResponseHandler;
import api.ApiParameterList;
import api.RequestParams;
import data.result.Transformations;
import data.result.MutableOutcomeLiveData;
import app.model4.FlagHolder;
import app.log.DebugLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PhoneLoginActivity extends AppBaseActivity {
    public static final int DEFAULT_CODE = 0;
    private static final String TAG = "PhoneLoginActivity";
    public EditFormBinding binding;
    public Disposable countdownDisposable;
    public GuideViewModel viewModel;
    /**
     * Created and registered in onCreate; its isWXAppInstalled result decides whether the WeChat
     * button is shown.
     */
    public IWXAPI wxApi;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 调用qq分享或者授权登录需要在onActivityResult中加上下面两段代码
        // 11101: QQ login request
        if (requestCode == 11101 && resultCode == RESULT_OK) {
            // Only a JSONObject result reaches qqLoginSuccess; a completion with any other payload
            // is logged and otherwise ignored.
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    DebugLog.log(TAG, "loginServerSide-Result-onComplete", o);
                    if (o instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) o;
                        PhoneLoginActivity.this.qqLoginSuccess(jsonObject);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    DebugLog.log(TAG, "loginServerSide-Result-onError", uiError);
                    PhoneLoginActivity.this.showToast(getString(R.string.login_request_qq_fail));
                }

                @Override
                public void onCancel() {
                    DebugLog.log(TAG, "loginServerSide-Result-onCancel");
                    PhoneLoginActivity.this.showToast(getString(R.string.login_request_qq_cancel));
                }
            };
            // handleResultData reads the returned intent and reports through exactly one of the
            // listener callbacks.
            Tencent.handleResultData(data, listener);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        clearLightStatusBar();
        // Registered before any view setup so wechatLoginResult and loginSuccess can receive
        // events; onDestroy undoes this.
        EventBus.getDefault().register(this);
        binding = EditFormBinding.inflate(getLayoutInflater());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // The API object must be registered with WeChat before it can start an authorization
        // request.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Exported because the refresh broadcast comes from the WeChat app, not from this process.
        registerReceiver(new WechatRegisterReceiver(this), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), RECEIVER_EXPORTED);

        // getLoginState falls back to a new FlagHolder when the binding has no model yet. Setting
        // enabled and binding the holder here lets the flag check in updateLoginButtons succeed.
        FlagHolder loginState = getLoginState();
        loginState.enabled = true;
        binding.setModel(loginState);
        binding.imageIcon.setOnClickListener(new LoginClickListener(this, DEFAULT_CODE));
        binding.textSecond.setText(R.string.retrieve_phone_verify_code);
        binding.formEditText.addTextChangedListener(new PhoneTextWatcher(this));
        binding.layoutSecond.setOnClickListener(new LoginClickListener(this ,1));
        binding.imageRight.setOnClickListener(new LoginClickListener(this, 2));
        binding.imageLeft.setOnClickListener(new LoginClickListener(this, 3));
        binding.layoutThird.setOnClickListener(new LoginClickListener(this, 4));
        // The WeChat button is hidden when the app is not installed, so its listener (code 2) is
        // only reachable with WeChat present.
        ViewBindingAdapters.setVisible(binding.imageRight, wxApi.isWXAppInstalled());
        // Sets the initial state. With an empty field the length is 0, so layoutFirst starts
        // enabled and layoutSecond and textThird start disabled.
        updateLoginButtons();

        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);

        // The "、" separator is appended to the protocol text, so it falls inside the protocol span
        // rather than the privacy span.
        String agreementPrefix = getString(R.string.login_user_agreement);
        String protocolText = getString(R.string.common_user_protocol) + "、";
        String fullText = agreementPrefix + protocolText + getString(R.string.login_privacy_policy);
        int prefixLength = agreementPrefix.length();
        // Offsets into fullText. For example, a 7-character prefix and a 5-character protocolText
        // give a protocol span of 7..12, a privacy span of 12..end and a colour span of 7..end.
        // The prefix stays plain and unclickable.
        int protocolEnd = prefixLength + protocolText.length();
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new ProtocolSpan(this), prefixLength, protocolEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PrivacySpan(this), protocolEnd, fullText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_third)), agreementPrefix.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.textFirst.setText(spannableString);
        // Without LinkMovementMethod the clickable spans never receive taps.
        binding.textFirst.setMovementMethod(LinkMovementMethod.getInstance());
        // The content view is set last, after every child view and span has been configured.
        setContentView(binding.getRoot());
    }

    /**
     * Enables the code-request controls only when the unformatted number is exactly 11 characters
     * and the bound flag is true. A null text counts as length 0. layoutFirst always gets the
     * opposite state: 10 characters leave it enabled and the others disabled, and 11 characters
     * swap all three.
     */
    public final void updateLoginButtons() {
        String realText = binding.formEditText.getRealText();
        int length = realText == null ? 0 : realText.length();
        boolean enabled = false;
        if (length == 11 && getLoginState().enabled) {
            enabled = true;
        }
        binding.layoutFirst.setEnabled(!enabled);
        binding.layoutSecond.setEnabled(enabled);
        binding.textThird.setEnabled(enabled);
    }

    /**
     * Reuses a FaceRecord as dialog configuration: name and label carry the two button captions,
     * uri the message and size is set to 2. The confirm and cancel listeners share the
     * LoginDialogAction class and differ only by codes 2 and 3.
     */
    public final void showRetryDialog() {

        FaceRecord cardProperty = new FaceRecord();
        cardProperty.name = "取消";
        cardProperty.label = "重新获取";
        cardProperty.uri = getString(R.string.wrong_verify_code_tips);
        cardProperty.size = 2;
        DialogBuilder dialog = DialogBuilder.create(cardProperty);
        dialog.confirmListener = new LoginDialogAction(this, dialog, 2);
        dialog.cancelListener = new LoginDialogAction(this, dialog, 3);
        showDialog(dialog);
    }

    /**
     * Switches the button to a loading state before the request. stopLoading is the counterpart
     * that restores it. The phone number is passed both to the request and to LoginResultObserver.
     */
    public final void sendVerificationCode() {
        binding.textThird.setText(getString(R.string.common_loading));
        ViewBindingAdapters.setVisible(binding.loadingView, true);
        binding.loadingView.start();
        String realText = binding.formEditText.getRealText();
        // Observed with this activity as lifecycle owner, so results stop arriving once the screen
        // is destroyed.
        viewModel.requestCode(realText).observe(this, new LoginResultObserver(this, realText, DEFAULT_CODE));
    }

    /**
     * Runs on the main thread. Only code 0 starts a server request, and it takes the auth code
     * from event.title. Codes -5, -4 and -2 map to their own toast strings; every other code shows
     * the generic WeChat failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLoginResult(Item event) {
        if (event == null) return;
        int messageId = 0;
        int code = event.code;
        int noMessage = -1;
        switch (code) {
            case -5: {
                messageId = R.string.login_request_wechat_fail_unsupported;
                break;
            }
            case -4: {
                messageId = R.string.login_request_wechat_fail_auth_failed;
                break;
            }
            case -2: {
                messageId = R.string.login_request_wechat_cancel;
                break;
            }
            case 0: {
                // -1 marks the success branch so no toast is shown after the switch.
                messageId = noMessage;
                String authCode = event.title;
                DebugLog.log(TAG, "wechatLoginSuccess", "authCode", authCode);
                BaseApiRequest apiRequest = viewModel.apiRequest;
                // Each event creates a fresh LiveData and observer, so two success events send two
                // independent login requests.
                MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
                ApiParameterList params = new ApiParameterList();
                params.addParameter("auth_code", authCode);
                // buildRequest splits the parameters into multipart body parts and string parts,
                // which the WeChat login call takes separately.
                RequestParams parameterList = apiRequest.buildRequest(params, null);
                // The network call runs on the io scheduler and delivers on the main thread.
                // SubscribeHelper and ResponseHandler feed liveData under the tags 22 and 21.
                SubscribeHelper.subscribe(liveData, 22,
                        ApiManager.getInstance().getLoginApi().loginWithWechat(parameterList.bodyParts, parameterList.stringParts)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                        new ResponseHandler(liveData, 21));
                // The WECHAT_LOGIN mapper converts the raw outcome before LoginActionListener with
                // code 0 acts on it. QQ uses code 1 on the same listener class.
                Transformations.map(liveData, LoginMappers.WECHAT_LOGIN).observe(this, new LoginActionListener(this, DEFAULT_CODE));
                break;
            }
            default: {
                messageId = R.string.login_request_wechat_fail;
                break;
            }
        }
        if (messageId == -1) { return; }
        showToast(getString(messageId));
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posts the event. It closes this
     * screen whenever any login path reports success.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Reads the model through SelectorFunction.BINDING_MODEL. When the binding or its model is
     * null, it returns a new, unbound FlagHolder each time, so changes to that fallback are not
     * kept.
     */
    public final FlagHolder getLoginState() {

        return (FlagHolder) Optional.ofNullable(binding)
                .map(SelectorFunction.BINDING_MODEL)
                .orElse(new FlagHolder());
    }

    /**
     * Restores the button caption and hides the spinner shown by sendVerificationCode.
     */
    public final void stopLoading() {
        binding.textThird.setText(getString(R.string.common_start));
        binding.loadingView.stop();
        ViewBindingAdapters.setVisible(binding.loadingView, false);
    }

    /**
     * optString returns an empty string for a missing key, so a response without access_token or
     * openid still sends the request with empty values.
     */
    private void qqLoginSuccess(JSONObject jsonObject) {
        DebugLog.log(TAG, "qqLoginSuccess", "qqLoginResult", jsonObject);

        String authCode = jsonObject.optString("access_token");
        String openId = jsonObject.optString("openid");

        // The loading dialog is shown before the request and is left to whatever handles the
        // result.
        showLoadingDialog();
        BaseApiRequest apiRequest = viewModel.apiRequest;
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        ApiParameterList params = new ApiParameterList();
        // The QQ access token is sent under the key auth_code, alongside openid.
        params.addParameter("auth_code", authCode);
        params.addParameter("openid", openId);
        RequestParams parameterList = apiRequest.buildRequest(params, null);
        SubscribeHelper.subscribe(liveData, 24,
                ApiManager.getInstance().getLoginApi().loginWithQq(parameterList.bodyParts, parameterList.stringParts)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ResponseHandler(liveData, 23));
        Transformations.map(liveData, QqLoginMapper.INSTANCE).observe(this, new LoginActionListener(this, 1));
    }

    /**
     * Chooses the night page only when getNightMode reports MODE_NIGHT_YES. Auto, custom and
     * no-night modes all load the day page.
     */
    public final void openPrivacyPolicy() {
        int mode = ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getNightMode();
        String uri = mode == UiModeManager.MODE_NIGHT_YES
                ? "exampleapp/v1.4/UserPrivacy/night/"
                : "exampleapp/v1.4/UserPrivacy/day/";
        startActivity(MainWebViewActivity.newIntent(this, getString(R.string.login_privacy_policy),
                uri, 50
        ));
    }

    /**
     * Same night/day choice as openPrivacyPolicy, pointing at the user agreement page under the
     * protocol title.
     */
    public final void openUserAgreement() {
        int mode = ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getNightMode();
        String uri = mode == UiModeManager.MODE_NIGHT_YES
                ? "exampleapp/v1.4/UserAgreement/night/"
                : "exampleapp/v1.4/UserAgreement/day/";
        startActivity(MainWebViewActivity.newIntent(this, getString(R.string.common_user_protocol),
                uri, 50
        ));
    }

}
