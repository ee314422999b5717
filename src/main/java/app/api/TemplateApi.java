package app.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.TemplateLibContentResult;
import com.renbelor.network.bean.TemplateLibFiltrateResult;
import com.renbelor.network.bean.TemplateLibTabResult;
import com.renbelor.network.bean.template.TemplateCompositionFavorite;
import com.renbelor.network.bean.template.TemplateDetailResult;
import com.renbelor.network.bean.template.TemplateFavorite;
import com.renbelor.network.bean.template.TemplateItemBean;
import com.renbelor.network.bean.template.search.TemplateSearchDeleteHistory;
import com.renbelor.network.bean.template.search.TemplateSearchRecent;
import com.renbelor.network.bean.template.search.TemplateSearchTextSimilar;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import io.reactivex.rxjava3.core.Observable;

/**
 * 模板相关
 */
public interface TemplateApi {
    /**
     * 获取分类
     */
    @POST("AICamera/posture/template/get_tabs")
    Observable<RequestResult<List<TemplateLibFiltrateResult>>> getTabs(@HeaderMap Map<String, String> headers);

    /**
     * 获取热门
     */
    @POST("AICamera/posture/template/get_popular")
    Observable<RequestResult<List<TemplateLibTabResult>>> getPopular(@HeaderMap Map<String, String> headers);

    /**
     * 获取列表
     */
    @Multipart
    @POST("AICamera/posture/template/get_list")
    Observable<RequestResult<TemplateLibContentResult>> getList(@PartMap Map<String, RequestBody> map,
                                                         @HeaderMap Map<String, String> headers);

    /**
     * 搜索提示
     */
    @Multipart
    @POST("AICamera/posture/template/search_tips")
    Observable<RequestResult<List<TemplateSearchTextSimilar>>> searchTips(@PartMap Map<String, RequestBody> map,
                                                                   @HeaderMap Map<String, String> headers);

    /**
     * 获取搜索tabs
     */
    @POST("AICamera/posture/template/get_search_tabs")
    Observable<RequestResult<TemplateSearchRecent>> getSearchTabs(@HeaderMap Map<String, String> headers);

    /**
     * 获取模板列表
     */
    @Multipart
    @POST("AICamera/posture/template/get_templates")
    Observable<RequestResult<List<TemplateItemBean>>> getTemplates(@PartMap Map<String, RequestBody> map,
                                                            @HeaderMap Map<String, String> headers);

    /**
     * 获取热门搜索
     */
    @POST("AICamera/posture/template/get_search_popular")
    Observable<RequestResult<List<String>>> getSearchPopular(@HeaderMap Map<String, String> headers);

    /**
     * 删除搜索历史
     */
    @POST("AICamera/posture/template/remove_search_history")
    Observable<RequestResult<TemplateSearchDeleteHistory>> removeSearchHistory(@HeaderMap Map<String, String> headers);

    /**
     * 搜索内容
     */
    @Multipart
    @POST("AICamera/posture/template/search_list")
    Observable<RequestResult<TemplateLibContentResult>> searchList(@PartMap Map<String, RequestBody> map,
                                                            @HeaderMap Map<String, String> headers);

    /**
     * 获取收藏数据
     */
    @Multipart
    @POST("AICamera/posture/template/get_favorites")
    Observable<RequestResult<TemplateLibContentResult>> getFavorites(@PartMap Map<String, RequestBody> map,
                                                              @HeaderMap Map<String, String> headers);

    /**
     * 获取动作收藏数据
     */
    @POST("AICamera/posture/action/get_favorites")
    Observable<RequestResult<List<TemplateCompositionFavorite>>> getActionFavorites(@HeaderMap Map<String, String> headers);

    /**
     * 获取详情
     */
    @Multipart
    @POST("AICamera/posture/template/get_detail")
    Observable<RequestResult<TemplateDetailResult>> getDetail(@PartMap Map<String, RequestBody> map,
                                                       @HeaderMap Map<String, String> headers);

    /**
     * 设置模板收藏
     */
    @Multipart
    @POST("AICamera/posture/template/set_favorite")
    Observable<RequestResult<TemplateFavorite>> setTemplateFavorite(@PartMap Map<String, RequestBody> map,
                                                             @HeaderMap Map<String, String> headers);

    /**
     * 设置动作收藏
     */
    @Multipart
    @POST("AICamera/posture/action/set_favorite")
    Observable<RequestResult<TemplateFavorite>> setActionFavorite(@PartMap Map<String, RequestBody> map,
                                                           @HeaderMap Map<String, String> headers);
}
