package app.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.TemplateLibContentResult;
import com.renbelor.network.bean.account.DeleteTemplateResult;
import com.renbelor.network.bean.account.FeedbackResult;
import com.renbelor.network.bean.account.GetFeedInfo;
import com.renbelor.network.bean.account.GetUserInfoResult;
import com.renbelor.network.bean.account.UploadCustomTemplateResult;
import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import io.reactivex.rxjava3.core.Observable;

/**
 * 用户相关
 */
public interface UserApi {
    /**
     * 获取自定义模板信息
     */
    @Multipart
    @POST("AICamera/user/get_custom_template_info")
    Observable<RequestResult<List<ScreenScanItemModel>>> getCustomTemplateInfo(@PartMap Map<String, RequestBody> map,
                                                                            @HeaderMap Map<String, String> headers);

    /**
     * 上传自定义模板
     */
    @Multipart
    @POST("AICamera/user/upload_custom_template")
    Observable<RequestResult<UploadCustomTemplateResult>> uploadCustomTemplate(@PartMap Map<String, RequestBody> map,
                                                                        @HeaderMap Map<String, String> headers);

    /**
     * 获取自定义模板
     */
    @POST("AICamera/user/get_custom_templates")
    Observable<RequestResult<TemplateLibContentResult>> getCustomTemplates(@HeaderMap Map<String, String> headers);

    /**
     * 获取反馈信息
     */
    @POST("AICamera/user/feed_info")
    Observable<RequestResult<GetFeedInfo>> getFeedInfo(@HeaderMap Map<String, String> headers);

    /**
     * 提交反馈请求
     */
    @Multipart
    @POST("AICamera/user/feedback")
    Observable<RequestResult<FeedbackResult>> submitFeedback(@PartMap Map<String, RequestBody> map,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * 删除自定义模板
     */
    @Multipart
    @POST("AICamera/user/delete_custom_template")
    Observable<RequestResult<DeleteTemplateResult>> deleteCustomTemplate(@PartMap Map<String, RequestBody> map,
                                                                  @HeaderMap Map<String, String> headers);

    /**
     * 更新个人信息
     */
    @Multipart
    @POST("AICamera/user/set_info")
    Observable<RequestResult<GetUserInfoResult>> setUserInfo(@PartMap Map<String, RequestBody> map,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * 获取个人信息
     */
    @POST("AICamera/user/get_info")
    Observable<RequestResult<GetUserInfoResult>> getUserInfo(@HeaderMap Map<String, String> headers);

    /**
     * 删除推荐历史
     */
    @Multipart
    @POST("AICamera/posture/template/remove_recommend_history")
    Observable<RequestResult<DeleteTemplateResult>> removeRecommendHistory(@PartMap Map<String, RequestBody> map,
                                                                    @HeaderMap Map<String, String> headers);
}
