/*
 * Declares the backend endpoints as a Retrofit interface. Each method returns an RxJava Observable
 * that sends its request when subscribed, and the response is parsed into BaseBean with the listed
 * data type. Paths have no leading slash, so they resolve under the path of the base URL.
 */
package api;

import com.elrovan.app.bean.BannerBean;
import com.elrovan.app.bean.BaseBean;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.HomeBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.MoreBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.UpdateBean;
import com.elrovan.app.bean.VipBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The backend calls, relative to AppConfig.baseUrl. Every answer is the {code, message, data}
 * envelope.
 */
public interface ApiService {
    /**
     * A raw RequestBody is sent as given, so the caller chooses the content type and encoding of
     * the payload.
     */
    @POST("api/user/login")
    Observable<BaseBean<LoginBean>> login(@Body RequestBody body);

    @GET("api/user/info")
    Observable<BaseBean<LoginBean>> getUserInfo();

    /**
     * A Map body is serialised by the converter the Retrofit instance is built with; it is not
     * sent as form fields.
     */
    @POST("api/user/settings")
    Observable<BaseBean<Object>> updateSettings(@Body Map<String, Object> map);

    @POST("api/sms/send")
    Observable<BaseBean<Object>> sendSmsCode(@Body Map<String, Object> map);

    @POST("api/user/bindPhone")
    Observable<BaseBean<Object>> bindPhone(@Body RequestBody body);

    @POST("api/user/cancel")
    Observable<BaseBean<Object>> deleteAccount();

    /**
     * Each QueryMap entry becomes a query parameter, and Retrofit rejects a null key or value in
     * the map.
     */
    @GET("api/app/config")
    Observable<BaseBean<Object>> getConfig(@QueryMap Map<String, Object> map);

    @GET("api/app/version")
    Observable<BaseBean<UpdateBean>> checkUpdate(@QueryMap Map<String, Object> map);

    @GET("api/app/introductions")
    Observable<BaseBean<List<IntroDucTionBean>>> getIntroductions();

    @GET("api/home/list")
    Observable<BaseBean<List<HomeBean>>> getHomeList();

    @GET("api/home/banners")
    Observable<BaseBean<List<BannerBean>>> getBanners(@QueryMap Map<String, Object> map);

    @GET("api/effect/more")
    Observable<BaseBean<List<MoreBean>>> getMoreList(@QueryMap Map<String, Object> map);

    @GET("api/effect/detail")
    Observable<BaseBean<DeatilBean>> getDetail(@QueryMap Map<String, Object> map);

    @GET("api/effect/skus")
    Observable<BaseBean<List<ImgEffectSkuVosBean>>> getEffectSkus();

    @POST("api/effect/make")
    Observable<BaseBean<MakeBean>> generateImage(@Body RequestBody body);

    @POST("api/effect/log/image")
    Observable<BaseBean<Object>> uploadImage(@Body RequestBody body);

    /**
     * The history list is fetched with POST, so its parameters travel in the body rather than the
     * query.
     */
    @POST("api/record/list")
    Observable<BaseBean<HistoryBean>> getHistory(@Body RequestBody body);

    @POST("api/record/delete")
    Observable<BaseBean<Object>> deleteRecords(@Body RequestBody body);

    @GET("api/vip/info")
    Observable<BaseBean<VipBean>> getVip();

    @POST("api/order/create")
    Observable<BaseBean<OderBean>> createOrder(@Body RequestBody body);
}
