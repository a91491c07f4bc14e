package app.repository;

import com.blankj.utilcode.util.f_2;

import d7.a0_2;
import d7.g0_2;

import java.util.Map;

import contract.AccountApi;
import app.http.BaseResultObserver;
import app.http.RxHelper;

public class TaskRepository extends BaseRepository implements AccountApi {

    public TaskRepository() {

    }

    @Override
    public void submitTask(BaseResultObserver<Object> observer, Map<String, Object> map) {
        // The body is f_2.f(map) sent with the JSON content type string, not the map as separate
        // fields.
        g0_2 requestBody = g0_2.create(
                a0_2.d("application/json; charset=utf-8"), f_2.f(map));
        api.submitTask(requestBody)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    @Override
    public void fetchTask(BaseResultObserver<Object> observer, Map<String, Object> map) {
    // Unlike submitTask, the map goes to ApiService as-is rather than as a body.
    api.getTask(map)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }


}
