/*
 * Runs RxJava work on an Android Handler. Each task is wrapped in a ScheduledRunnable and posted
 * as a Message to the handler's thread with the requested delay, and disposing the wrapper cancels
 * it. Direct scheduling posts straight to the handler. HandlerWorker tags each of its messages
 * with itself, so disposing the worker removes everything it still has pending. The async flag
 * passes from the scheduler to each worker and marks messages asynchronous, so a looper sync
 * barrier does not hold them back.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

//都是用handle来执行
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    /**
     * When true, every message this scheduler or its workers post is marked asynchronous;
     * Schedulers.createScheduler sets it false where its probe fails.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each worker has its own disposed flag but shares this handler, so disposing one worker
        // leaves other workers' pending messages in place.
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi") // Checked by createScheduler.
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        // The plugin hook may replace the runnable, and the wrapped result is what gets posted.
        run = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // No obj token is set here, so no worker's dispose removes directly scheduled tasks; only
        // the returned ScheduledRunnable cancels them.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is truncated to whole milliseconds; for example, 1500 microseconds becomes 1
        // ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile, so a dispose() from another thread is seen by the next schedule() call.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi") // Checked by createScheduler.
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // A disposed worker accepts no more work; it returns an already-disposed Disposable
            // without posting anything.
            if (disposed) {
                return Disposable.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            // 设置这个类，为实现 dispose方法。
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            // 这个地方将scheduled 传送到handler中去执行
            Message message = Message.obtain(handler, scheduled);
            // The worker itself is the token that dispose() passes to removeCallbacksAndMessages,
            // which is how dispose finds all of this worker's pending messages.
            message.obj = this;//设置obj属性

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                // Covers a dispose() that ran between the first check and sendMessageDelayed,
                // since that call may have cleared the queue before this message entered it.
                handler.removeCallbacks(scheduled);
                return Disposable.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // The flag is set before messages are removed. A concurrent schedule() therefore
            // either sees the flag on its second check or has its message removed here.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Pairs a posted task with its handler so the caller can cancel it. dispose removes the
     * callback if it is still pending but does not interrupt a run already in progress.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) { //可能会出现各种异常，所以捕获Throwable并交给错误处理
                RxJavaPlugins.onError(t);
            }
        }
    }
}
