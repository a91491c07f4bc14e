/*
 * Implements ImageContract with three requests: image generation, image upload and the effect SKU
 * list, all through the inherited api proxy. Every method composes RxHelper.schedulers() then
 * RxHelper.parseResult() and subscribes the caller's observer. The observer receives a MakeBean,
 * an untyped Object or a list of ImgEffectSkuVosBean respectively. RecordRepository contains the
 * same three methods.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import contract.ImageContract;
import app.http.BaseResultObserver;
import app.http.RxHelper;

public class ImageRepository extends BaseRepository implements ImageContract {

    public ImageRepository() {

    }

    @Override
    public void generateImage(BaseResultObserver<MakeBean> observer, Map<String, Object> map) {
        // generateImage and uploadImage send the map as a JSON-typed body built from GsonUtils.toJson(map).
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        // The generation result reaches the observer typed as MakeBean after passing through
        // RxHelper.parseResult().
        api.generateImage(requestBody)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    @Override
    public void uploadImage(BaseResultObserver<Object> observer, Map<String, Object> map) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        api.uploadImage(requestBody)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    @Override
    public void fetchEffectSkus(BaseResultObserver<List<ImgEffectSkuVosBean>> observer) {
        // Takes no input, so the request carries no caller parameters; the observer receives a
        // list of ImgEffectSkuVosBean.
        api.getEffectSkus()
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }
}
