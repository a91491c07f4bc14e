/*
 * Gives an Rx Observer callback contract for network calls: each emitted value goes to onSuccess,
 * and each error is sorted into one of two callbacks. An HTTP error is reduced to its status code
 * and the "message" field of its JSON error body, then passed to onServerError. Any other error
 * goes to onFailure with its localized message and the last error text held in SessionData.
 * onError runs onComplete before dispatching the error, so subclasses must expect onComplete on
 * failure too.
 */
package app.http;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logger;
import app.core.SessionData;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseResultObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // onComplete is called here before the error handler, so any cleanup in an overriding
        // onComplete has already run when onServerError or onFailure is reached.
        onComplete();
        handleError(e);
    }

    public final void handleError(Throwable e) {

        Logger.log("onFail--" + e);
        e.printStackTrace();

        if (e instanceof HttpException) {
            int code = 0;
            String message = null;

            // If reading the error body fails, message stays null and becomes ""; if only the JSON
            // parse fails, message keeps the raw body text.
            try {
                code = ((HttpException) e).code();
                message = ((HttpException) e).response().errorBody().string();

                JSONObject jObject = new JSONObject(message);
                message = jObject.getString("message");

            } catch (Exception parseError) {
                // keep whatever was read before the failure
            }
            if (message == null) {
                message = "";
            }
            // The status code goes out as text, e.g. 404 becomes "404"; it stays "0" only if
            // reading the code itself threw.
            onServerError(e, "" + code, message);
        } else {
            // Covers the RuntimeExceptions raised by GsonResponseBodyConverter.extractData and
            // RxHelper.handleResult, both of which set the last error text before throwing.
            onFailure(e, e.getLocalizedMessage(), SessionData.getInstance().getLastErrorText());
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable e, String errorMsg, String lastErrorText);

    public abstract void onServerError(Throwable e, String code, String errorMsg);

    @Override
    public void onComplete() {

    }

}
