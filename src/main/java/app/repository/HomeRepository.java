/*
 * Covers an update check, login, the home list, banners and a settings update. Each goes through
 * the inherited api proxy with RxHelper's scheduler and parse transformers and delivers its result
 * to the caller's observer. Only login serializes its map into a JSON body. checkUpdate,
 * fetchBanners and updateSettings pass the map to ApiService unchanged, and fetchHomeList takes no
 * input.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.BannerBean;
import com.elrovan.app.bean.HomeBean;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import app.http.BaseResultObserver;
import app.http.RxHelper;

public class HomeRepository extends BaseRepository {
    public HomeRepository() {

    }

    /**
     * Builds the same request chain as AppRepository.checkUpdate, with the map passed unchanged.
     */
    public void checkUpdate(BaseResultObserver<UpdateBean> observer, Map<String, Object> map) {
        api.checkUpdate(map)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    public void login(BaseResultObserver<LoginBean> observer, Map<String, Object> map) {
        // The whole map becomes one JSON string with the utf-8 JSON media type, so value types
        // follow Gson's serialization; an empty map sends {}.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        api.login(requestBody)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

    public void fetchHomeList(BaseResultObserver<List<HomeBean>> observer) {
        api.getHomeList()
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

    public void fetchBanners(BaseResultObserver<List<BannerBean>> observer,Map<String, Object> map) {
        api.getBanners(map)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

    /**
     * The map goes to api.updateSettings as given, and the observer receives an untyped Object
     * result.
     */
    public void updateSettings(BaseResultObserver<Object> observer, Map<String, Object> map) {
        api.updateSettings(map)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

}
