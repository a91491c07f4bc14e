/*
 * Declares app-level calls for an update check, a config fetch and account deletion; only the
 * deletion call takes no parameter map.
 */
package contract;

import com.elrovan.app.bean.UpdateBean;

import java.util.Map;

import app.http.BaseResultObserver;

public interface AppContract extends ApiRepository {
    void checkUpdate(BaseResultObserver<UpdateBean> observer, Map<String, Object> map);

    void fetchConfig(BaseResultObserver<Object> observer, Map<String, Object> map);

    void deleteAccount(BaseResultObserver<Object> observer);
}
