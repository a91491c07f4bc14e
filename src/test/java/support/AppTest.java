package support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.core.AppConfig;
import app.http.BaseResultObserver;
import app.repository.HomeRepository;
import app.repository.RecordRepository;
import backend.BackendServer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.LoginBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: one backend stand-in on a free loopback port, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    /** The failure text of the last await that failed. */
    protected static String error;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.baseUrl", server.baseUrl());
            AppConfig.baseUrl = server.baseUrl();
        }
    }

    /** FileProvider keeps its roots in a static cache, while Robolectric gives each test new dirs. */
    @Before
    public void clearFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper (and lets background calls to the backend finish) until done holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a second, for answers that should change nothing. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs one repository call and waits for its result (null on failure, text in error). */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<BaseResultObserver<T>> call) {
        Object[] out = new Object[2];
        call.accept(new BaseResultObserver<T>() {
            @Override public void onSuccess(T r) { out[0] = r; out[1] = true; }
            @Override public void onFailure(Throwable e, String m, String text) { error = text; out[1] = true; }
            @Override public void onServerError(Throwable e, String c, String m) { error = c + "--" + m; out[1] = true; }
        });
        waitFor(() -> out[1] != null);
        return (T) out[0];
    }

    /** Device login as MainActivity does it, with the record stored where the app reads it. */
    public static LoginBean login(String device) {
        SPUtils.getInstance().remove(AppConfig.loginInfoKey);
        Map<String, Object> p = new HashMap<>();
        p.put("channel", "default");
        p.put("userDeviceInfo", device);
        LoginBean bean = await(o -> new HomeRepository().login(o, p));
        SPUtils.getInstance().put(AppConfig.loginInfoKey, GsonUtils.toJson(bean));
        return bean;
    }

    /** How many makes the server holds for the logged-in user. */
    public static int records() {
        return records(r -> true);
    }

    /** How many of them pass the check. */
    public static int records(Predicate<HistoryBean.RecordsBean.UserEffectLogVoBean> check) {
        Map<String, Object> p = new HashMap<>();
        p.put("pageNum", 0);
        p.put("pageSize", 100);
        HistoryBean h = await(o -> new RecordRepository().fetchHistory(o, p));
        int n = 0;
        for (HistoryBean.RecordsBean r : h.getRecords()) {
            n += (int) r.getUserEffectLogVo().stream().filter(check).count();
        }
        return n;
    }

    /** The rows of the host's MediaStore, oldest first, each file read back as an image. */
    public static List<ContentValues> gallery() throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
                try (InputStream in = resolver.openInputStream(
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getAsLong("_id")))) {
                    assertNotNull(row.getAsString("_display_name"), ImageIO.read(in));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
