package app.api;

import com.renbelor.network.bean.AiGuideResult;
import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.common.AppUpdateResult;
import com.renbelor.network.bean.common.CommonResult;
import com.renbelor.network.bean.common.UploadImageResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import io.reactivex.rxjava3.core.Observable;

/**
 * 公共相关
 */
public interface CommonApi {
    /**
     * 检测更新
     */
    @POST("AICamera/user/check_version")
    Observable<RequestResult<AppUpdateResult>> checkVersion(@HeaderMap Map<String, String> headers);

    /**
     * 发送packages
     */
    @Multipart
    @POST("AICamera/web/send_packages")
    Observable<RequestResult<CommonResult>> sendPackages(@PartMap Map<String, RequestBody> map,
                                                  @HeaderMap Map<String, String> headers);

    /**
     * 上传图片
     */
    @Multipart
    @POST("AICamera/user/img_upload")
    Observable<RequestResult<UploadImageResult>> uploadImage(@PartMap Map<String, RequestBody> map,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * 删除用户
     */
    @POST("AICamera/user/delete")
    Observable<RequestResult<Boolean>> deleteUser(@HeaderMap Map<String, String> headers);

    /**
     * 获取packages
     */
    @POST("AICamera/web/get_packages")
    Observable<RequestResult<List<String>>> getPackages(@HeaderMap Map<String, String> headers);

    /**
     * 获取人像推荐
     */
    @Multipart
    @POST("AICamera/posture/portrait/get_recommend")
    Observable<RequestResult<AiGuideResult>> getPortraitRecommend(@PartMap Map<String, RequestBody> map,
                                                           @HeaderMap Map<String, String> headers);
}
