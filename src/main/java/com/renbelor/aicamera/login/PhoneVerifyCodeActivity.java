/*
 * Collects the SMS verification code and submits it to log in. onCreate binds the layout, passes
 * the launching intent to ActionConsumer and attaches the code-finish and click listeners. It then
 * starts a resend countdown at once, since a code has just been requested. submitVerifyCode posts
 * the entered code together with the session id held in the bound TextHolder and observes the
 * mapped result through PhoneVerifyCallback. stopLoading and resetCodeInput restore the screen
 * after a response, and a LoginSuccessEvent closes it.
 */
package com.renbelor.aicamera.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;
import com.renbelor.common.utils.view.VerificationCodeView;

import app.screen.ViewBindingAdapters;
import app.api.ApiManager;
import app.databinding.VerificationBinding;
import app.callbacks.PhoneVerifyCallback;
import app.callbacks.VerifyCodeClickListener;
import app.callbacks.VerifyCodeInputListener;
import app.dispatch.ActionConsumer;
import app.dispatch.FieldExtractor;
import events.LoginSuccessEvent;
import functions.LoginMappers;
import functions.VerifyCodeConsumer;
import loginmodel.GuideViewModel;
import app.network.api.BaseApiRequest;
import app.network.api.ResponseHandler;
import api.ApiParameterList;
import api.RequestParams;
import data.result.Transformations;
import data.result.MutableOutcomeLiveData;
import app.model4.TextHolder;
import app.log.DebugLog;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PhoneVerifyCodeActivity extends AppBaseActivity {
    public static final int DEFAULT_CODE = 0;
    private static final String TAG = "PhoneVerifyCodeActivity";
    public VerificationBinding binding;
    public GuideViewModel viewModel;
    /**
     * Set in onSubscribe so onDestroy can stop a running countdown.
     */
    private Disposable countdownDisposable;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        clearLightStatusBar();
        EventBus.getDefault().register(this);
        binding = VerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);

        // getVerifyState falls back to a new TextHolder when the binding has no model, and that
        // holder becomes the bound model here.
        binding.setVerifyModel(getVerifyState());
        binding.imageIcon.setOnClickListener(new VerifyCodeClickListener(this, DEFAULT_CODE));
        // ActionConsumer runs only when the activity has an intent.
        Optional.ofNullable(getIntent())
                .ifPresent(new ActionConsumer(this));
        binding.codeInput.setOnCodeFinishListener(new VerifyCodeInputListener(this));
        binding.layoutRoot.setOnClickListener(new VerifyCodeClickListener(this, 1));
        binding.textThree.setOnClickListener(new VerifyCodeClickListener(this, 2));

        startResendCountdown();

    }

    @SuppressLint("CheckResult")
    public final void startResendCountdown() {
        DebugLog.log(TAG, "initResendVerifyCodeView", "start");
        binding.textThree.setEnabled(false);
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the handle so the timer can be cancelled if the screen is
                        // destroyed mid-countdown.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The disabled state is re-applied on every tick, keeping the button
                        // inactive for the whole countdown.
                        binding.textThree.setEnabled(false);
                        binding.textThree.setTextColor(getColor(R.color.common_gray));
                        binding.textThree.setText(String.format(getString(R.string.wait_50s), String.valueOf(60L - aLong)));
                        DebugLog.log(TAG, "initResendVerifyCodeView", "aLong", aLong);

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        DebugLog.log(TAG, "initResendVerifyCodeView", "onComplete");
                        enableResendButton();
                    }
                });
    }

    /**
     * Reverses the countdown styling: enabled, accent colour, and the resend caption.
     */
    public final void enableResendButton() {
        binding.textThree.setEnabled(true);
        binding.textThree.setTextColor(getColor(R.color.color_third));
        binding.textThree.setText(getString(R.string.retrieve_verify_code));
    }

    /**
     * The code goes in the first parameter list and session_id in the extra list passed as
     * buildRequest's second argument. Success goes to VerifyCodeConsumer and errors to
     * ResponseHandler under tag 29; both write the same liveData. VERIFY_CODE maps that outcome
     * for PhoneVerifyCallback.
     */
    public final void submitVerifyCode() {
        String code = binding.codeInput.getResult();
        binding.textOne.setText(getString(R.string.common_verify_code_checking));
        ViewBindingAdapters.setVisible(binding.loadingView, true);
        binding.loadingView.start();
        // The session id is read from the name field of the bound TextHolder.
        String sessionId = getVerifyState().name;
        BaseApiRequest apiRequest = viewModel.apiRequest;
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        ApiParameterList params = new ApiParameterList();
        params.addParameter("num", code);
        ApiParameterList extraParams = new ApiParameterList();
        extraParams.addParameter("session_id", sessionId);
        RequestParams parameterList = apiRequest.buildRequest(params, extraParams);
        ApiManager.getInstance().getLoginApi().loginWithPhone(parameterList.bodyParts, parameterList.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeConsumer(sessionId, liveData), new ResponseHandler(liveData, 29));
        Transformations.map(liveData, LoginMappers.VERIFY_CODE).observe(this, new PhoneVerifyCallback(this, DEFAULT_CODE));
    }

    public final TextHolder getVerifyState() {
        return (TextHolder) Optional.ofNullable(binding)
                .map(FieldExtractor.mainField)
                .orElse(new TextHolder());
    }

    public final void stopLoading() {
        binding.textOne.setText(getString(R.string.common_input_verify_code));
        binding.loadingView.stop();
        ViewBindingAdapters.setVisible(binding.loadingView, false);
    }

    /**
     * Clears every EditText child from last to first, so focus ends on the first box at index 0
     * and typing restarts there. That box's cursor visibility follows codeInput.showCursor.
     * Afterwards the boxes get the error background and textFour shows the message.
     */
    public final void resetCodeInput(String message) {
        EditText editText;
        VerificationCodeView codeInput = binding.codeInput;

        for (int i = codeInput.getChildCount() - 1; i >= 0; --i) {
            View childAt = codeInput.getChildAt(i);
            if (childAt instanceof EditText) {
                editText = ((EditText) childAt);
                editText.setText("");
                if (i == 0) {
                    if (codeInput.showCursor) {
                        editText.setCursorVisible(true);
                    } else {
                        editText.setCursorVisible(false);
                    }
                    editText.requestFocus();
                }
            }
        }

        binding.codeInput.setEditTextBg(R.drawable.verify_code_error);
        ViewBindingAdapters.setVisible(binding.textFour, true);
        TextView textView = binding.textFour;
        if (textView == null)
            return;

        textView.setText(message);
    }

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
}
