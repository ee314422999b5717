/*
 * Keeps one process-wide holder for the Retrofit service proxies. getInstance creates the object
 * lazily. init then reads the app's version info, applies any saved server and web URLs to
 * ApiConfig, and builds one OkHttp client and one Retrofit that all five service proxies come
 * from. The getters read the singleton's fields, so they return null until init has run.
 */
package app.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import okhttp3.OkHttpClient;

import prefs.PreferenceStore;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    /**
     * Set by getInstance; the getters read the proxies through this field rather than through the
     * receiver.
     */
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

    /**
     * The outer null test skips the class lock once the object exists; the inner one stops two
     * threads that both saw null from each creating an instance.
     */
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

    /**
     * Builds the client once the app has a context. A base URL saved on the debug screen (pref
     * aimc_sp_base_url) replaces ApiConfig.baseUrl first. deviceId is sent as version_name and
     * appKey as git_commit_id.
     */
    public void init(Context context) {
        // Keeping the application context means an Activity passed in is not held for the life of
        // this singleton.
        this.context = context.getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceId = info.versionName;
            // No commit id is built into the app; the version code stands for the build.
            appKey = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package becomes an unchecked exception, so init never completes
            // normally with deviceId unset.
            throw new IllegalStateException(e);
        }
        // Saved URLs must be applied before Retrofit is built, because the base URL is fixed at
        // build time; a later change to ApiConfig.baseUrl does not reach this Retrofit until init
        // runs again.
        String baseUrl = PreferenceStore.getString("aimc_sp_base_url");
        if (!TextUtils.isEmpty(baseUrl)) {
            ApiConfig.baseUrl = baseUrl;
        }
        String webUrl = PreferenceStore.getString("aimc_sp_web_url");
        if (!TextUtils.isEmpty(webUrl)) {
            ApiConfig.webUrl = webUrl;
        }
        okHttpClient = new OkHttpClient.Builder().build();
        // Retrofit rejects a base URL that does not end in '/', so a value saved under
        // aimc_sp_base_url needs the trailing slash that the default has.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        userApi = retrofit.create(UserApi.class);
        loginApi = retrofit.create(LoginApi.class);
        postureApi = retrofit.create(PostureApi.class);
        templateApi = retrofit.create(TemplateApi.class);
        commonApi = retrofit.create(CommonApi.class);
    }

    /**
     * Returns the singleton's proxy, not this object's field, which is null if init has not been
     * called yet; the other four getters work the same way.
     */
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
