// A stand-in for Umeng's com.umeng.analytics.MobclickAgent (com.umeng.umsdk:common), not its code.
// The served class does not load on a JVM (its bytecode lacks stack map frames, so the verifier
// throws VerifyError). The app only reports custom events, so each event is written to the log
// under tag "MobclickAgent" with its id and parameters.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("MobclickAgent", eventId + " " + map);
    }
}
