/*
 * Drives the home screen's requests: login, the home list, the update check, the banners and event
 * tracking. Each passes a BaseResultObserver, and for most of them the caller's params, to the
 * HomeRepository made by createModel. Successes reach the HomeView through one typed method per
 * request, while failures show their message and server errors show their code and message. Every
 * method does nothing until attachView has set model. Each callback re-reads getView(), so late
 * answers after detachView are dropped, and trackEvent's answers are never shown at all.
 */
package presenter;

import com.elrovan.app.bean.BannerBean;
import com.elrovan.app.bean.HomeBean;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;
import app.http.BaseResultObserver;
import app.repository.HomeRepository;
import view.HomeView;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView, HomeRepository> {
    @Override
    public HomeRepository createModel() {
        // Called from attachView, so each attach replaces the repository with a new one.
        return new HomeRepository();
    }

    // 登录
    public void loadLogin(Map<String, Object> params) {
        // Does nothing before attachView. The model method is login while this one is loadLogin;
        // the view gets a LoginBean through onLoginSuccess.
        if (model != null) {
            model.login(new BaseResultObserver<LoginBean>() {
                @Override
                public void onSuccess(LoginBean data) {
                    if (getView() != null) {
                        getView().onLoginSuccess(data);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Only the message reaches the view; the failure code and the throwable
                        // are dropped here.
                        getView().showError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Unlike onFailure, this passes the code along with the message.
                        getView().showServerError(code,message);
                    }
                }
            }, params);
        }
    }

    /**
     * @描述 加载首页数据
     */
    public void loadHome() {
        // loadHome sends no params; fetchHomeList takes only the observer.
        if (model != null) {
            model.fetchHomeList(new BaseResultObserver<List<HomeBean>>() {
                @Override
                public void onSuccess(List<HomeBean> bean) {
                    if (getView() != null) {
                        getView().showHomeData(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Home-list failures go to showHomeError instead of the showError used by
                        // the other requests here, while its server errors still use
                        // showServerError.
                        getView().showHomeError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null){
                        getView().showServerError(code,message);
                    }
                }
            });
        }
    }

    public void loadUpdate(Map<String, Object> params) {
        if (model != null) {
            // Same request shape as VersionPresenter.loadUpdate; the view receives an UpdateBean
            // through showUpdateDialog.
            model.checkUpdate(new BaseResultObserver<UpdateBean>() {
                @Override
                public void onSuccess(UpdateBean bean) {
                    if (getView() != null) {
                        // The dialog is given whatever UpdateBean arrives; the presenter makes no
                        // check of its contents before calling the view.
                        getView().showUpdateDialog(bean);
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
                        getView().showServerError(code,message);
                    }
                }

            }, params);
        }
    }


    // 加载轮播图数据
    public void loadBanners(Map<String, Object> params) {
        if (model != null) {
            // Banners arrive as a List of BannerBean through onBannerData.
            model.fetchBanners(new BaseResultObserver<List<BannerBean>>() {
                @Override
                public void onSuccess(List<BannerBean> bean) {
                    if (getView() != null) {
                        getView().onBannerData(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Banner failures share the generic showError path, so this call alone
                        // does not tell the view whether a banner load, a login or an update check
                        // failed.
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
    // 埋点上报
    public void trackEvent(Map<String, Object> params) {
        if (model != null) {
            // The tracking event is sent through updateSettings with the caller's params, and that
            // is the only model call this method makes.
            model.updateSettings(new BaseResultObserver<Object>() {
                // All three callbacks are empty, so success and both kinds of error are discarded
                // and the view is never told the outcome.
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {

                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {

                }
            }, params);
        }
    }
}
