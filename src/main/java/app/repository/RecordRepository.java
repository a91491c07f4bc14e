/*
 * Implements ImageContract with the same generate, upload and effect SKU requests as
 * ImageRepository, and adds record deletion plus history, detail and introduction lookups. Every
 * method sends through the inherited api proxy, composes RxHelper.schedulers() then
 * RxHelper.parseResult(), and subscribes the caller's observer. generateImage, uploadImage,
 * deleteRecords and fetchHistory serialize their map into one JSON body with GsonUtils.
 * fetchDetail passes its map to ApiService unchanged, and fetchEffectSkus and fetchIntroductions
 * take no input.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import contract.ImageContract;
import app.http.BaseResultObserver;
import app.http.RxHelper;
import logging.Logger;

public class RecordRepository extends BaseRepository implements ImageContract {

    public RecordRepository() {

    }

    @Override
    public void generateImage(BaseResultObserver<MakeBean> observer, Map<String, Object> map) {
        // The map becomes a single JSON string with the utf-8 JSON media type; for example, an
        // empty map sends {}.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        api.generateImage(requestBody)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    @Override
    public void uploadImage(BaseResultObserver<Object> observer, Map<String, Object> map) {
        // The upload result is typed Object, so the observer receives what parseResult yields with
        // no specific bean.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        api.uploadImage(requestBody)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }


    @Override
    public void fetchEffectSkus(BaseResultObserver<List<ImgEffectSkuVosBean>> observer) {
        api.getEffectSkus()
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }
    //删除记录
    public void deleteRecords(BaseResultObserver<Object> observer, Map<String, Object> map) {
        // deleteRecords sends the map as a JSON-typed body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        // The observer receives an untyped Object result for the deletion.
        api.deleteRecords(requestBody)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

    public void fetchHistory(BaseResultObserver<HistoryBean> observer, Map<String, Object> map) {
        // History criteria travel in the request body rather than as separate fields, and the
        // result is one HistoryBean rather than a list.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        // GsonUtils.toJson(map) is evaluated a second time just for this log line, so the map is processed
        // twice per call.
        Logger.log("xxx:" + GsonUtils.toJson(map));
        // The log line runs before the request is subscribed, so it records the criteria even when
        // the request later fails.
        api.getHistory(requestBody)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

    public void fetchDetail(BaseResultObserver<DeatilBean> observer, Map<String, Object> map) {
        // Unlike fetchHistory, this map goes to api.getDetail unchanged rather than as a JSON
        // body.
        api.getDetail(map)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }

    public void fetchIntroductions(BaseResultObserver<List<IntroDucTionBean>> observer) {
        // Takes no input; the observer receives a list of IntroDucTionBean.
        api.getIntroductions()
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }
}
