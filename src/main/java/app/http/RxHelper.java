package app.http;

import android.os.Looper;

import com.google.gson.Gson;
import com.elrovan.app.bean.BaseBean;

import app.log.Logger;
import app.core.SessionData;

import h5.o_2;
import h5.t_2;
import h5.u_2;
import h5.v_2;

public class RxHelper {
    public static <T> u_2<T, T> schedulers() {
        return upstream -> applySchedulers((o_2<T>) upstream);
    }

    public static <T> o_2<T> justOf(T data) {
        // Emits one value and then completes. If onNext or onComplete throws, the exception goes
        // to onError.
        return o_2.unsafeCreate(observer -> emitValue(data, observer));
    }

    public static <T> u_2<BaseBean<T>, T> parseResult() {
        return upstream -> flatMapResult((o_2<BaseBean<T>>) upstream);
    }

    public static <T> t_2 applySchedulers(o_2<T> upstream) {
        // Use subscribeOn() to specify the Scheduler where the source is subscribed.
        // Use observeOn() to set the Scheduler where the result is processed.
        // The results are therefore delivered on the main thread.
        return upstream.subscribeOn(e6.a_2.b())
                .observeOn(g5.b_2.b(Looper.getMainLooper()));
    }

    public static <T> void emitValue(T data, v_2<? super T> observer) {
        try {
            observer.onNext(data);
            observer.onComplete();
        } catch (Exception e) {
            observer.onError(e);
        }
    }

    /**
     * Code 100 unwraps data into a one-item Observable. Any other code becomes an error
     * Observable, after code--message is saved in SessionData.
     */
    public static <T> o_2<T> handleResult(BaseBean<T> result) throws Throwable {
        String gson = new Gson().toJson(result);
        Logger.log("handleResult: " + gson);

        if (result.getCode() == 100) {
            // With no payload, the message is stored as the session text instead.
            if (result.getData() == null || result.getData().equals("")){
                SessionData.getInstance().setImagePath(result.getMessage());
            }
            return justOf(result.getData());
        } else {
            Logger.log("handleResult===" + result.getCode() + "--" + result.getMessage());
            SessionData.getInstance().setImagePath(result.getCode() + "--" + result.getMessage());
            // The error text uses the form code----->message, which differs from the code--message
            // saved just above.
            return o_2.error(new RuntimeException(result.getCode() + "----->" + result.getMessage()));
        }
    }

    public static <T> t_2 flatMapResult(o_2<BaseBean<T>> upstream) {
        return upstream.flatMap(RxHelper::handleResult);
    }

}
