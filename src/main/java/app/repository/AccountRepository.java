/*
 * Sends account requests through the api proxy inherited from BaseRepository and passes each
 * result to the caller's BaseResultObserver. Each method that issues a request composes
 * RxHelper.schedulers() first, then RxHelper.parseResult(), and then subscribes the observer with
 * safeSubscribe.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MoreBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import contract.AccountContract;
import app.http.BaseResultObserver;
import app.http.RxHelper;
import logging.Logger;

public class AccountRepository extends BaseRepository implements AccountContract {

    public AccountRepository() {

    }

    @Override
    public void fetchMoreList(BaseResultObserver<List<MoreBean>> observer, Map<String, Object> map) {

    }

    @Override
    public void fetchUserInfo(BaseResultObserver<LoginBean> observer) {
        // Takes no parameters. The parsed result reaches the observer typed as LoginBean, and
        // safeSubscribe wraps the observer in RxJava's safe observer before subscribing.
        api.getUserInfo()
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

    /**
     * Sends the map as a JSON-typed body built from GsonUtils.toJson(map); the order result arrives as an
     * OderBean through the observer.
     */
    public void createOrder(BaseResultObserver<OderBean> observer, Map<String, Object> map) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        // Logs requestBody.toString(), not the JSON string from GsonUtils, before the request is
        // subscribed.
        Logger.log("body---" + requestBody.toString());
        api.createOrder(requestBody)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);

    }

    /**
     * No caller input; the result passes through RxHelper.parseResult() and reaches the observer
     * typed as VipBean.
     */
    public void fetchVip(BaseResultObserver<VipBean> observer) {
        api.getVip()
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }


}
