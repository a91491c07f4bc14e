/*
 * Builds HandlerScheduler instances for a given Looper and supplies the main-thread scheduler.
 * Loading this class registers mainScheduler() with RxAndroidPlugins as the initial main-thread
 * scheduler. MainHolder creates that scheduler only when its field is first read.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;

public final class Schedulers {
    //利用内部类去初始化
    static {
        // Runs once, when Schedulers is initialized. The supplier given to RxAndroidPlugins reads
        // MainHolder, which loads it and builds the scheduler.
        RxAndroidPlugins.initMainThreadScheduler(()->{
            return mainScheduler();
        });
    }

    /**
     * 创建一个使用{@link Handler}机制并请求异步消息的调度器。
     */
    public static Scheduler createScheduler(Looper looper) {
        return createScheduler(looper, true);
    }

    /**
     * 创建一个调度器，使用{@link Handler}机制向{@link Looper}所在线程排队请求。
     * <p>API 16 以下不使用异步消息；API 16 到 21 先确认{@link Message#setAsynchronous}可用，不可用时回退为普通消息。
     */
    @SuppressLint("NewApi")
    public static Scheduler createScheduler(Looper looper, boolean async) {
        Objects.requireNonNull(looper, "looper == null");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) async = false; //兼容4.1
        else if (async && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A pooled probe message tests setAsynchronous. For example, on SDK 19 with async
            // true, a NoSuchMethodError switches to plain messages, while on SDK 22 or later no
            // probe runs and async stays as passed.
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            // Returns the probe to the message pool whether or not the call succeeded; the probe
            // is never sent.
            message.recycle();
        }

        return new HandlerScheduler(new Handler(looper), async);
    }

    /**
     * 以安卓主线程为代表的调度器。
     */
    public static Scheduler mainScheduler() throws Exception {
        return MainHolder.mainScheduler;
    }

    /**
     * 拿到主调度器。
     */
    public static final class MainHolder {
        /**
         * Constructed directly with async true, so the SDK checks in createScheduler do not apply
         * to this scheduler.
         */
        public static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);

    }
}
