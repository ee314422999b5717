// Stand-in for the Tencent QQ Open SDK's com.tencent.tauth.Tencent (no registry serves the SDK).
// Sign-in services are not rebuilt: there is no QQ app and no network here, so a login starts
// nothing and answers as a cancelled login; handleResultData reads a login result that a caller
// (a test) put in the intent under "key_response" as JSON, and answers cancel when there is none.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static Tencent instance;

    public final String appId;
    public final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    /**
     * One instance per process; a different app id replaces it.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId, context);
        }
        return instance;
    }

    /**
     * Server-side authorisation login. Without a QQ app nothing is started; the listener, when
     * given, hears a cancel. Returns -1 (not started).
     */
    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return -1;
    }

    /**
     * Hands the login result of an onActivityResult intent to the listener.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "json error", response));
        }
        return true;
    }
}
