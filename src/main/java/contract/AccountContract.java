/*
 * Declares two model calls, a list of MoreBean groups for a parameter map and the current user's
 * LoginBean, both delivered through an observer.
 */
package contract;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MoreBean;

import java.util.List;
import java.util.Map;

import app.http.BaseResultObserver;

public interface AccountContract extends ApiRepository {
    void fetchMoreList(BaseResultObserver<List<MoreBean>> observer, Map<String, Object> map);

    void fetchUserInfo(BaseResultObserver<LoginBean> observer);
}
