/*
 * A static front end where every method forwards to one shared LogPrinter with a priority and a
 * tag, using the fixed tag unless the caller passes one. The printer starts with default settings,
 * and init replaces it for every later call.
 */
package logging;

import android.util.Log;

/**
 * The app's one logger. Every call writes a line through the printer given to init.
 */
public final class Logger {
    private static final String TAG = "elrovan";

    /**
     * Starts with default settings so logging works before init is called.
     */
    private static LogPrinter printer = new LogPrinter(LogConfig.builder().build());

    public static void init(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void log(String msg) {
        printer.print(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        printer.print(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        printer.print(Log.DEBUG, tag, msg);
    }

    // Level 1 marks a failure.
    public static void logWithLevel(String msg, int level) {
        // Any level other than 1 logs at debug; for example, 2 is logged as debug, not warning.
        printer.print(level == 1 ? Log.ERROR : Log.DEBUG, TAG, msg);
    }

    public static void d(String msg) {
        printer.print(Log.DEBUG, TAG, msg);
    }

    public static void debug(String msg) {
        printer.print(Log.DEBUG, TAG, msg);
    }

    public static void info(String msg) {
        printer.print(Log.INFO, TAG, msg);
    }
}
