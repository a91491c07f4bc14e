/*
 * Serves a PersonalView with two requests on a MoreAccountRepository: the "more" list, sent with
 * the caller's params, and the user's info, sent with none. Each method wraps its view callback in
 * a BaseResultObserver and does nothing until attachView has set model. Failures show only their
 * message, and server errors show their code and message. Callbacks re-read getView(), so answers
 * that arrive after detachView are dropped.
 */
package presenter;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MoreBean;
import contract.AccountContract;
import app.http.BaseResultObserver;
import app.repository.MoreAccountRepository;
import view.PersonalView;

import java.util.List;
import java.util.Map;

public class UserPresenter extends BasePresenter<PersonalView, AccountContract> {

    @Override
    public MoreAccountRepository createModel() {
        // The covariant return narrows AccountContract to MoreAccountRepository, and attachView
        // stores it in model.
        return new MoreAccountRepository();
    }


    /**
     * Same call as MorePresenter.loadMore but made through AccountContract; results go to
     * onMoreSuccess.
     */
    public void loadMoreList(Map<String, Object> params) {
        if (model != null) {
            model.fetchMoreList(new BaseResultObserver<List<MoreBean>>() {
                @Override
                public void onSuccess(List<MoreBean> data) {
                    if (getView() != null) {
                        getView().onMoreSuccess(data);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // The failure code and the throwable stop here; only the message is shown.
                        getView().showError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code, message);
                    }
                }

            }, params);
        }
    }

    /**
     * @描述 获取用户信息
     */
    public void loadUserInfo() {
        if (model != null) {
            // No params are sent; the user's LoginBean goes to showUserInfo.
            model.fetchUserInfo(new BaseResultObserver<LoginBean>() {
                @Override
                public void onSuccess(LoginBean bean) {
                    if (getView() != null) {
                        getView().showUserInfo(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Server errors keep their code, unlike failures.
                        getView().showServerError(code, message);
                    }
                }

            });
        }
    }
}
