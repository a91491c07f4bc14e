/*
 * Runs account requests for an AccountView: sendSmsCode and bindPhone each hand the caller's
 * params map to the model together with a BaseResultObserver, and that observer routes the answer
 * to the view. A success goes to a request-specific view method. A failure shows only its message
 * through showError, and a server error passes both code and message to showServerError. Both
 * methods do nothing until attachView has set model, and every callback calls getView() again, so
 * an answer that arrives after detachView, or after the view is collected, is dropped.
 */
package presenter;

import contract.AccountApi;
import app.http.BaseResultObserver;
import app.repository.TaskRepository;
import view.AccountView;

import java.util.Map;

public class AccountPresenter extends BasePresenter<AccountView, AccountApi> {


    @Override
    public TaskRepository createModel() {
        // The covariant return type narrows AccountApi to TaskRepository, and attachView stores a
        // fresh one in model on each call.
        return new TaskRepository();
    }


    public void sendSmsCode(Map<String, Object> params) {
        if (model != null) {
            model.sendSmsCode(new BaseResultObserver<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (getView() != null) {
                        getView().onSendCodeSuccess(data);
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

    public void bindPhone(Map<String, Object> params){
        if (model != null) {
            model.bindPhone(new BaseResultObserver<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (getView() != null) {
                        getView().onBindSuccess(data);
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

}
