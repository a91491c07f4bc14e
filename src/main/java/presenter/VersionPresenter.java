/*
 * Handles app-level requests for a VersionView on an AppRepository: loading config, checking for
 * an update and deleting the account. loadConfig and loadUpdate take the caller's params,
 * deleteAccount takes none, and each returns at once until attachView has set model. For config
 * and update, failures go to showError and server errors go to showServerError. Account deletion
 * instead sends its success to onLogoutSuccess and both kinds of error to onLogoutFailed, with
 * code and message. Callbacks re-read getView(), so answers that arrive after detachView are
 * dropped.
 */
package presenter;

import com.elrovan.app.bean.UpdateBean;
import contract.AppContract;
import app.http.BaseResultObserver;
import app.repository.AppRepository;
import view.VersionView;

import java.util.Map;

public class VersionPresenter extends BasePresenter<VersionView, AppContract> {
    @Override
    public AppRepository createModel() {
        // The covariant return narrows AppContract to AppRepository, and each attachView call
        // builds a new one.
        return new AppRepository();
    }
    public void loadConfig(Map<String, Object> params) {
        if (model != null) {
            // The config answer is untyped and reaches onConfigLoaded as Object.
            model.fetchConfig(new BaseResultObserver<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (getView() != null) {
                        getView().onConfigLoaded(data);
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

    public void loadUpdate(Map<String, Object> params) {
        if (model != null) {
            // Same request as HomePresenter.loadUpdate, but the UpdateBean goes to onUpdate rather
            // than showUpdateDialog.
            model.checkUpdate(new BaseResultObserver<UpdateBean>() {
                @Override
                public void onSuccess(UpdateBean bean) {
                  if (getView() != null) {
                      getView().onUpdate(bean);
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
    public void deleteAccount() {
        if (model != null) {
            // Account deletion sends no params; the call carries only the observer.
            model.deleteAccount(new BaseResultObserver<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    if (getView() != null) {
                        getView().onLogoutSuccess(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Unlike the other requests here, a failure keeps its code: both the code
                        // and the message go to onLogoutFailed.
                        getView().onLogoutFailed(code, message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    // Server errors for the account deletion go to onLogoutFailed, not
                    // showServerError, so the view receives them apart from other requests' server
                    // errors.
                    if (getView() != null) {
                        getView().onLogoutFailed(code,message);
                    }
                }

            });
        }
    }
}
