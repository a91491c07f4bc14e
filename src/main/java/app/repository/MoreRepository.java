/*
 * Holds a single request: fetchMoreList passes the caller's map unchanged to api.getMoreList.
 * After RxHelper's scheduler and parse transformers, it delivers the resulting list of MoreBean to
 * the observer.
 */
package app.repository;

import com.elrovan.app.bean.MoreBean;

import java.util.List;
import java.util.Map;

import app.http.BaseResultObserver;
import app.http.RxHelper;

public class MoreRepository extends BaseRepository {
    public MoreRepository() {

    }

    public void fetchMoreList(BaseResultObserver<List<MoreBean>> observer, Map<String, Object> map) {
        api.getMoreList(map)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);

    }

}
