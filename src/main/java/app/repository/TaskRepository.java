package app.repository;

import com.blankj.utilcode.util.GsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

import contract.AccountApi;
import app.http.BaseResultObserver;
import app.http.RxHelper;

public class TaskRepository extends BaseRepository implements AccountApi {

    public TaskRepository() {

    }

    @Override
    public void bindPhone(BaseResultObserver<Object> observer, Map<String, Object> map) {
        // The body is GsonUtils.toJson(map) sent with the JSON content type string, not the map as separate
        // fields.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        api.bindPhone(requestBody)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    @Override
    public void sendSmsCode(BaseResultObserver<Object> observer, Map<String, Object> map) {
    // Unlike bindPhone, the map goes to ApiService as-is rather than as a body.
    api.sendSmsCode(map)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }


}
