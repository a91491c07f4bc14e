/*
 * Runs three ApiService calls (update check, config fetch and account deletion) through the same
 * RxHelper chain: scheduler transformer first, then parse. Each subscribes the caller's observer.
 * The maps given to checkUpdate and fetchConfig go to ApiService unchanged, not as JSON bodies.
 */
package app.repository;

import com.elrovan.app.bean.UpdateBean;

import java.util.Map;

import contract.AppContract;
import app.http.BaseResultObserver;
import app.http.RxHelper;

public class AppRepository extends BaseRepository implements AppContract {
    public AppRepository() {

    }

    @Override
    public void checkUpdate(BaseResultObserver<UpdateBean> observer, Map<String, Object> map) {
        // The map goes straight to api.checkUpdate, so ApiService decides how its entries are
        // encoded.
        api.checkUpdate(map)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    @Override
    public void fetchConfig(BaseResultObserver<Object> observer, Map<String, Object> map) {
        // The result is typed as Object, so the observer gets whatever parseResult yields, with no
        // specific bean.
        api.getConfig(map)
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

    /**
     * Takes no map, so the account deletion request carries no caller parameters.
     */
    @Override
    public void deleteAccount(BaseResultObserver<Object> observer) {
        api.deleteAccount()
                .compose(RxHelper.schedulers())//线程切换
                .compose(RxHelper.parseResult())//数据处理
                .safeSubscribe(observer);
    }

}
