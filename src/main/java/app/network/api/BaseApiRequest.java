/*
 * Builds signed parameter sets for the API calls. buildRequest collects timestamp, device, session
 * and caller fields, turns body values into OkHttp RequestBody parts, and records every signed
 * value in one map. That map is sorted by key, joined and hashed into the "sign" string part,
 * which is added last. Request classes such as ScreenScanRequest pass the resulting stringParts
 * and bodyParts to ApiManager services, and the callbacks use isSessionExpired to spot code 1001.
 */
package app.network.api;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.widget.HashHelper;

import com.renbelor.network.bean.RequestResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import api.ApiParameter;
import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.callback2.RotationUtils;
import storage.TokenStore;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseApiRequest {

    /**
     * signMap holds what is signed and requestParams what is sent. A repeated key in signMap keeps
     * the last put, so body values override string values, which in turn override the fixed
     * fields.
     */
    public RequestParams buildRequest(ApiParameterList bodyPart, ApiParameterList stringPart) {
        RequestParams requestParams = new RequestParams(0);
        HashMap<String, Object> signMap = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis();
        signMap.put("t0", String.valueOf(currentTimeMillis));
        // secret_key goes only into signMap, so it changes the hash without being sent as a part.
        signMap.put("secret_key", "YOUR_SECRET_KEY");
        signMap.put("version_name", ApiManager.getInstance().deviceId);
        signMap.put("git_commit_id", ApiManager.getInstance().appKey);
        // For example, "android33" on API level 33.
        signMap.put("platform", String.format("android%s", Build.VERSION.SDK_INT));
        signMap.put("build_model", Build.MODEL);
        signMap.put("build_brand", Build.BRAND);
        String sessionId = TokenStore.getSessionId();
        // With an empty or missing session id, session_id is neither signed nor sent.
        if (!TextUtils.isEmpty(sessionId)) {
            signMap.put("session_id", TokenStore.getSessionId());
            requestParams.putStringPart("session_id", TokenStore.getSessionId());
        }

        requestParams.putStringPart("t0", String.valueOf(currentTimeMillis));
        requestParams.putStringPart("version_name", ApiManager.getInstance().deviceId);
        requestParams.putStringPart("git_commit_id", ApiManager.getInstance().appKey);
        requestParams.putStringPart("platform", String.format("android%s", Build.VERSION.SDK_INT));
        requestParams.putStringPart("build_model", Build.MODEL);
        requestParams.putStringPart("build_brand", Build.BRAND);

        // Only non-null String values are used from stringPart; other values are skipped and are
        // neither sent nor signed.
        if (stringPart != null) {
            for (ApiParameter parameter : stringPart) {
                String key = parameter.name;
                Object value = parameter.value;
                if (value != null) {
                    if (value instanceof String) {
                        String signValue = String.valueOf(value);
                        signMap.put(key, value);
                        requestParams.putStringPart(key, signValue);
                    }
                }
            }
        }
        if (bodyPart != null) {
            // Byte arrays become image/jpg parts; String, Integer, Long and Boolean become UTF-8
            // text parts; anything else becomes JSON from RotationUtils.toJson. Non-String scalars
            // are signed in string form, so Boolean false is signed as "false".
            for (ApiParameter parameter : bodyPart) {
                String key = parameter.name;
                Object value = parameter.value;
                if (value != null) {
                    // The raw array is kept in signMap, and the signing loop appends its
                    // HashHelper.hash digest instead of the bytes.
                    if (value instanceof byte[]) {
                        byte[] data = (byte[]) value;
                        RequestBody body = RequestBody
                                .create(MediaType.parse(
                                        "image/jpg")
                                        , data);
                        requestParams.putBodyPart(key, body);
                    } else if (value instanceof String) {
                        RequestBody body = RequestBody
                                .create(MediaType.parse(
                                        "text/plain; charset=UTF-8"), String.valueOf(value));
                        requestParams.putBodyPart(key, body);
                    } else if (value instanceof Integer) {
                        requestParams.putBodyPart(key,
                                RequestBody.create(MediaType.parse(
                                        "text/plain; charset=UTF-8"), String.valueOf(value)));
                        value = String.valueOf(value);
                    } else if (value instanceof Long) {
                        requestParams.putBodyPart(key,
                                RequestBody.create(MediaType.parse(
                                        "text/plain; charset=UTF-8"), String.valueOf(value)));
                        value = String.valueOf(value);
                    } else if (value instanceof Boolean) {
                        requestParams.putBodyPart(key,
                                RequestBody.create(MediaType.parse(
                                        "text/plain; charset=UTF-8"), String.valueOf(value)));
                        value = String.valueOf(value);
                    } else {
                        // The JSON is produced once, so the sent part and the signed value are the
                        // same string.
                        String json = RotationUtils.toJson(value);
                        String param = json;
                        requestParams.putBodyPart(key,
                                RequestBody.create(MediaType.parse(
                                        "application/json; charset=UTF-8"), param));
                        value = param;
                    }
                    signMap.put(key, value);
                }
            }
        }

        // Sign over all values in key order, separated by "|"
        TreeMap<String, Object> signTreeMap = new TreeMap<>(signMap);
        // Keys sort in case-sensitive String order, and every value, the last included, is
        // followed by "|". For example, {t0:"5", build_brand:"x"} gives "x|5|".
        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, Object>> entries = signTreeMap.entrySet();
        for (Map.Entry<String, Object> stringObjectEntry : entries) {
            Object value = stringObjectEntry.getValue();
            if (value instanceof byte[]) {
                byte[] data = (byte[]) value;
                builder.append(HashHelper.hash(data));
            } else {
                builder.append(value);
            }
            builder.append("|");
        }
        String sign = builder.toString();
        if (sign != null) {
            // getBytes() uses the default charset, and the digest, not the joined string, is what
            // is sent as sign.
            sign = HashHelper.hash(sign.getBytes());
        }
        requestParams.putStringPart("sign", sign);
        return requestParams;
    }

    public RequestParams buildDefaultRequest(ApiParameterList stringPart) {
        // With stringPart null as well, only the fixed fields and sign are produced.
        return buildRequest(null, stringPart);
    }

    /**
     * The callbacks test for code 0 first, so this check only decides how a failure is handled.
     */
    public <T> boolean isSessionExpired(RequestResult<T> result) {
        return result.getCode() == 1001;
    }
}
