package app.api;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiManager {
    public static ApiManager instance;

    public String deviceId;
    public String appKey;
    public Context context;

    public OkHttpClient okHttpClient;
    public Retrofit retrofit;

    public UserApi userApi;
    public LoginApi loginApi;
    public PostureApi postureApi;
    public TemplateApi templateApi;
    public CommonApi commonApi;

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public UserApi getUserApi() {
        if (instance == null) {
            instance = getInstance();
        }
        return instance.userApi;
    }

    public LoginApi getLoginApi() {
        if (instance == null) {
            instance = getInstance();
        }
        return instance.loginApi;
    }

    public PostureApi getPostureApi() {
        if (instance == null) {
            instance = getInstance();
        }
        return instance.postureApi;
    }

    public CommonApi getCommonApi() {
        if (instance == null) {
            instance = getInstance();
        }
        return instance.commonApi;
    }

    public TemplateApi getTemplateApi() {
        if (instance == null) {
            instance = getInstance();
        }
        return instance.templateApi;
    }
}
