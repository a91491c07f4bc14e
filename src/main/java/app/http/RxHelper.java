/*
 * Rx helpers for network streams. schedulers() subscribes upstream on the IO scheduler and
 * delivers results on a scheduler built from the main Looper. parseResult() unwraps BaseBean
 * envelopes through handleResult: code 100 emits the data, and any other code stores
 * "code--message" in SessionData and emits an error. justOf emits one value and completes, turning
 * an exception thrown from onNext or onComplete into onError.
 */
package app.http;

import android.os.Looper;

import com.google.gson.Gson;
import com.elrovan.app.bean.BaseBean;

import logging.Logger;
import app.core.SessionData;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;

public class RxHelper {
    public static <T> ObservableTransformer<T, T> schedulers() {
        return upstream -> applySchedulers(upstream);
    }

    public static <T> Observable<T> justOf(T data) {
        // unsafeCreate wraps the lambda without the safety checks that Observable.create adds.
        return Observable.unsafeCreate(observer -> emitValue(data, observer));
    }

    public static <T> ObservableTransformer<BaseBean<T>, T> parseResult() {
        return upstream -> flatMapResult(upstream);
    }

    public static <T> ObservableSource applySchedulers(Observable<T> upstream) {
        // Use subscribeOn() to specify the Scheduler where the source is subscribed.
        // Use observeOn() to set the Scheduler where the result is processed.
        // The results are therefore delivered on the main thread.
        return upstream.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(app.scheduler.Schedulers.createScheduler(Looper.getMainLooper()));
    }

    public static <T> void emitValue(T data, Observer<? super T> observer) {
        // An exception thrown by onComplete is also routed to onError.
        try {
            observer.onNext(data);
            observer.onComplete();
        } catch (Exception e) {
            observer.onError(e);
        }
    }

    public static <T> Observable<T> handleResult(BaseBean<T> result) throws Throwable {
        Logger.log("handleResult: " + new Gson().toJson(result));

        // 100 is the success code, the same value checked in
        // GsonResponseBodyConverter.extractData.
        if (result.getCode() == 100) {
            // With empty data, the server message is still stored as the last error text, but the
            // data is emitted all the same.
            if (result.getData() == null || result.getData().equals("")){
                SessionData.getInstance().setLastErrorText(result.getMessage());
            }
            return justOf(result.getData());
        } else {
            Logger.log("handleResult===" + result.getCode() + "--" + result.getMessage());
            SessionData.getInstance().setLastErrorText(result.getCode() + "--" + result.getMessage());
            // E.g. code 401 with message "Unauthorized" gives the error "401----->Unauthorized"
            // and the stored text "401--Unauthorized".
            return Observable.error(new RuntimeException(result.getCode() + "----->" + result.getMessage()));
        }
    }

    public static <T> ObservableSource flatMapResult(Observable<BaseBean<T>> upstream) {
        // Each envelope becomes either a one-value stream or an error stream, which flatMap merges
        // into one output.
        return upstream.flatMap(RxHelper::handleResult);
    }

}
