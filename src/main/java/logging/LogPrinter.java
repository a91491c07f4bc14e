package logging;

import android.util.Log;

/**
 * Writes one log entry to logcat as its LogConfig asks.
 */
public class LogPrinter {
    // Frames of Thread.getStackTrace, print and the Logger method above the caller.
    private static final int STACK_OFFSET = 3;

    private final LogConfig config;

    public LogPrinter(LogConfig config) {
        this.config = config;
    }

    void print(int priority, String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        if (config.showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int start = STACK_OFFSET + config.methodOffset;
        for (int i = start; i < trace.length && i < start + config.methodCount; i++) {
            sb.append(trace[i]).append('\n');
        }
        sb.append(msg);
        Log.println(priority, tag, sb.toString());
    }
}
