/*
 * Implements AccountContract, and both of its methods issue requests. fetchMoreList passes its map
 * unchanged to api.getMoreList, and fetchUserInfo calls api.getUserInfo, each through RxHelper's
 * scheduler and parse transformers into the caller's observer.
 */
package app.repository;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MoreBean;

import java.util.List;
import java.util.Map;

import contract.AccountContract;
import app.http.BaseResultObserver;
import app.http.RxHelper;

public class MoreAccountRepository extends BaseRepository implements AccountContract {
    public MoreAccountRepository() {

    }

    @Override
    public void fetchMoreList(BaseResultObserver<List<MoreBean>> observer, Map<String, Object> map) {
        // Builds the same chain as MoreRepository.fetchMoreList.
        api.getMoreList(map)
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);

    }

    @Override
    public void fetchUserInfo(BaseResultObserver<LoginBean> observer) {
        api.getUserInfo()
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(observer);
    }
}
