/*
 * Drives a VipView through three AccountRepository requests: creating an order with the caller's
 * params, and loading VIP data and user info with none. Each method returns at once until
 * attachView has set model, then wraps its view callback in a BaseResultObserver. In all three
 * methods, failures reach showError with only their message, and server errors reach
 * showServerError with code and message. Callbacks re-read getView(), which drops answers that
 * arrive after detachView.
 */
package presenter;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;
import app.http.BaseResultObserver;
import app.repository.AccountRepository;
import view.VipView;

import java.util.Map;

public class VipPresenter extends BasePresenter<VipView, AccountRepository> {

    public void loadOrder(Map<String, Object> params) {
        if (model != null) {
            // Does nothing before attachView; the order comes back as an OderBean through onOrderCreated.
            model.createOrder(new BaseResultObserver<OderBean>() {
                @Override
                public void onSuccess(OderBean bean) {
                    if (getView() != null) {
                        getView().onOrderCreated(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Order failures keep only the message; the code and the throwable stop
                        // here.
                        getView().showError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code,message);
                    }
                }
            }, params);
        }
    }

    @Override
    public AccountRepository createModel() {
        // The return type is AccountRepository, matching the type parameter, and attachView stores
        // a new one on each call.
        return new AccountRepository();
    }

    /**
     * Takes no parameters; VIP data arrives as a VipBean through showVipData.
     */
    public void loadVip() {
        if (model != null) {
            model.fetchVip(new BaseResultObserver<VipBean>() {
                @Override
                public void onSuccess(VipBean bean) {
                    if (getView() != null) {
                        getView().showVipData(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Failures of the VIP load share showError with order and user-info
                        // failures.
                        getView().showError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code,message);
                    }
                }
            });
        }
    }

    /**
     * This method is loadLoginInfo but the model call is fetchUserInfo; the view gets the LoginBean
     * through onPaySuccess.
     */
    public void loadLoginInfo() {
        if (model != null) {
            model.fetchUserInfo(new BaseResultObserver<LoginBean>() {
                @Override
                public void onSuccess(LoginBean loginBean) {
                    if (getView() != null) {
                        getView().onPaySuccess(loginBean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // A failed user-info load shows its message, the same path as the other
                        // two requests.
                        getView().showError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Server errors keep their code for showServerError, in contrast to
                        // onFailure.
                        getView().showServerError(code,message);
                    }
                }
            });
        }
    }

}
