/*
 * Reads the display's real size in pixels and stores a screen height in a private "screen"
 * preferences file. getRealMetrics fills the metrics for the whole display, system bars included,
 * so the sizes can exceed the app window. init must run before saveHeight, because saveHeight
 * writes through the static prefs that init creates from the application context.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Real screen size in pixels, and the screen height kept in preferences.
 */
public class ScreenUtils {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("screen", Context.MODE_PRIVATE);
    }

    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static void saveHeight(Context context, int height) {
        prefs.edit().putInt("screen_height", height).apply();
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
