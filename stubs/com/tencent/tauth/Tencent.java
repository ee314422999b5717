// Stand-in for the Tencent QQ Open SDK's com.tencent.tauth.Tencent (no registry serves the SDK) and
// for the QQ app it hands a login to. Sign-in services are not rebuilt: a login takes the QQ app's
// part, whose user agrees at once, and answers the activity's request 11101 in onActivityResult, as
// the QQ app's answer reaches it, with a login made up for this app id (openid, access token);
// handleResultData reads that answer's "key_response" JSON, and answers cancel when there is none.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
     * Server-side authorisation login, the QQ app's part played here: once the click is done, the
     * activity's onActivityResult gets request 11101, RESULT_OK and the QQ app's answer, a new
     * openid for this app id and an access token under "key_response". The answer goes to the
     * activity, as the QQ app's does, not to the listener. Returns 0 (started).
     */
    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        Map<String, Object> login = new HashMap<>();
        login.put("ret", 0);
        login.put("openid", hex(UUID.nameUUIDFromBytes((appId + UUID.randomUUID()).getBytes())));
        login.put("access_token", hex(UUID.randomUUID()));
        Intent answer = new Intent().putExtra("key_response", new JSONObject(login).toString());
        new Handler(Looper.getMainLooper()).post(() -> {
            try { // onActivityResult is protected: called here as the system calls it
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, 11101, Activity.RESULT_OK, answer);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }

    private static String hex(UUID uuid) {
        return uuid.toString().replace("-", "").toUpperCase();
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
