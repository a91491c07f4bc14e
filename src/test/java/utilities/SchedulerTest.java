/*
 * Checks the Handler-backed RxJava scheduler on Robolectric's paused main looper, advancing time
 * with idleFor. createScheduler rejects a null looper and defaults to async messages. Direct tasks
 * pass through the RxJava schedule hook and run only once their delay is up, and dispose cancels
 * pending work. A throwing task goes to the RxJava error handler. resetPlugins clears the hooks
 * after each test.
 */
package utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.scheduler.HandlerScheduler;
import app.scheduler.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {
    private final List<String> ran = new ArrayList<>();

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void directScheduleRunsOnMainLooperAfterDelayAndDisposeCancels() throws Exception {
        try {
            Schedulers.createScheduler(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("looper == null", e.getMessage());
        }
        Scheduler scheduler = Schedulers.createScheduler(Looper.getMainLooper());
        // The one-argument createScheduler defaults async to true, and mainScheduler wraps the
        // main looper.
        assertTrue(((HandlerScheduler) scheduler).async);
        assertSame(Looper.getMainLooper(), ((HandlerScheduler) Schedulers.mainScheduler()).handler.getLooper());

        // The hook logs "hook" before each task it wraps, which shows scheduleDirect passes tasks
        // through RxJavaPlugins.
        RxJavaPlugins.setScheduleHandler(r -> () -> { ran.add("hook"); r.run(); });
        scheduler.scheduleDirect(() -> ran.add("later"), 100, TimeUnit.MILLISECONDS);
        Disposable cancelled = scheduler.scheduleDirect(() -> ran.add("cancelled"), 50, TimeUnit.MILLISECONDS);
        cancelled.dispose();
        assertTrue(cancelled.isDisposed());
        // At 99 ms nothing has run. The 100th ms releases "later", and the disposed 50 ms task
        // never runs.
        advance(99);
        assertTrue(ran.isEmpty());
        advance(1);
        assertEquals(List.of("hook", "later"), ran);

        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // The exception is not thrown into the looper. It is routed to the error handler.
        scheduler.scheduleDirect(() -> { throw new IllegalStateException("x"); });
        advance(0);
        assertEquals(1, errors.size());
        assertEquals("x", errors.get(0).getMessage());
    }

    @Test
    public void disposingWorkerDropsItsPendingTasksOnly() {
        Scheduler scheduler = Schedulers.createScheduler(Looper.getMainLooper(), false);
        Scheduler.Worker worker = scheduler.createWorker();
        Scheduler.Worker other = scheduler.createWorker();
        worker.schedule(() -> ran.add("a"), 10, TimeUnit.MILLISECONDS);
        worker.schedule(() -> ran.add("b"));
        other.schedule(() -> ran.add("other"), 10, TimeUnit.MILLISECONDS);
        // Disposing drops both of worker's tasks, including the undelayed b, because the looper
        // has not run yet. other's task still runs.
        worker.dispose();
        assertTrue(worker.isDisposed());
        // Scheduling on a disposed worker returns an already-disposed handle and never runs.
        assertTrue(worker.schedule(() -> ran.add("late")).isDisposed());
        advance(20);
        assertEquals(List.of("other"), ran);
    }
}
