package app.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.scan.ScreenScanItemModel;
import com.renbelor.network.bean.scan.ScreenScanModel;
import com.renbelor.network.bean.scan.ScreenScanResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import io.reactivex.rxjava3.core.Observable;

/**
 * 姿势相关
 */
public interface PostureApi {
    /**
     * 物体扫描
     */
    @Multipart
    @POST("AICamera/posture/template/object_scan")
    Observable<RequestResult<List<String>>> scanObject(@PartMap Map<String, RequestBody> map,
                                                @HeaderMap Map<String, String> headers);

    /**
     * 获取姿势
     */
    @Multipart
    @POST("AICamera/posture/template/get_posture")
    Observable<RequestResult<ScreenScanModel>> getPosture(@PartMap Map<String, RequestBody> map,
                                                   @HeaderMap Map<String, String> headers);

    /**
     * 获取推荐历史
     */
    @POST("AICamera/posture/template/get_recommend_history")
    Observable<RequestResult<List<ScreenScanItemModel>>> getRecommendHistory(@HeaderMap Map<String, String> headers);

    /**
     * 获取推荐分类
     */
    @POST("AICamera/posture/template/recommend_tabs")
    Observable<RequestResult<List<ScreenScanResult>>> getRecommendTabs(@HeaderMap Map<String, String> headers);

    /**
     * 获取推荐模板列表
     */
    @Multipart
    @POST("AICamera/posture/template/get_recommend")
    Observable<RequestResult<ScreenScanModel>> getRecommend(@PartMap Map<String, RequestBody> map,
                                                     @HeaderMap Map<String, String> headers);

    /**
     * 获取收藏的滤镜
     */
    @POST("AICamera/posture/filter/get_favorites")
    Observable<RequestResult<List<String>>> getFavoriteFilters(@HeaderMap Map<String, String> headers);

    /**
     * 设置滤镜收藏
     */
    @Multipart
    @POST("AICamera/posture/filter/set_favorite")
    Observable<RequestResult<String>> setFavoriteFilter(@PartMap Map<String, RequestBody> map,
                                                 @HeaderMap Map<String, String> headers);

}
