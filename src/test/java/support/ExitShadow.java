package support;

import com.blankj.utilcode.util.AppUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AppUtils.exitApp ends the JVM (System.exit); here it only records that the app asked to exit. */
@Implements(AppUtils.class)
public class ExitShadow {
    public static boolean exited;

    @Implementation
    protected static void exitApp() {
        exited = true;
    }
}
