// Stand-in for the Tencent QQ Open SDK's com.tencent.tauth.IUiListener (no registry serves the SDK):
// the result callback of a QQ login, as PhoneLoginActivity implements it.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
