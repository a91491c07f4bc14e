package app.core;

/**
 * Rejects a click that comes within MIN_INTERVAL ms of the last accepted one, on any view.
 */
public class ClickGuard {
    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    public static synchronized boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
