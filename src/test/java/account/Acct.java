package account;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;

import app.core.AppConfig;
import app.http.BaseResultObserver;
import app.repository.HomeRepository;
import app.repository.RecordRepository;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MakeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** Helpers of the account tests: a fresh device login, records made through the app's repositories. */
abstract class Acct extends AppTest {
    static String error;

    /** Runs one repository call and waits for its result (null on failure, text in error). */
    @SuppressWarnings("unchecked")
    static <T> T await(Consumer<BaseResultObserver<T>> call) {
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
    static LoginBean login(String device) {
        SPUtils.getInstance().remove(AppConfig.loginInfoKey);
        Map<String, Object> p = new HashMap<>();
        p.put("channel", "default");
        p.put("userDeviceInfo", device);
        LoginBean bean = await(o -> new HomeRepository().login(o, p));
        SPUtils.getInstance().put(AppConfig.loginInfoKey, GsonUtils.toJson(bean));
        return bean;
    }

    static LoginBean login() {
        return login("acct-" + System.nanoTime());
    }

    /** One free make of effect 2 (two per user), which the server records. */
    static void make() {
        Map<String, Object> p = new HashMap<>();
        p.put("imgEffectId", "2");
        p.put("sendType", 1);
        p.put("img", "AAECAwQF");
        assertNotNull(Acct.<MakeBean>await(o -> new RecordRepository().generateImage(o, p)));
    }

    /** How many records the server holds for the logged-in user. */
    static int records() {
        Map<String, Object> p = new HashMap<>();
        p.put("pageNum", 0);
        p.put("pageSize", 100);
        HistoryBean h = await(o -> new RecordRepository().fetchHistory(o, p));
        int n = 0;
        for (HistoryBean.RecordsBean r : h.getRecords()) {
            n += r.getUserEffectLogVo().size();
        }
        return n;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** A click on a view behind ClickGuard, after its interval. */
    static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(600);
        click(a, id);
    }

    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
