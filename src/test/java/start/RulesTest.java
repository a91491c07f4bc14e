/*
 * Checks the app's network and storage rules. The stored token authorises calls and never appears
 * in OkHttp's log lines, and a 401 reaches onFailure. A failure after the activity is destroyed
 * produces no undeliverable Rx error, and an HTTP error reaches onServerError with the body's
 * message. KvStore keeps typed values across init, and isMember2 reads the stored login record.
 * Outcome puts each callback into its own slot, so a test waits on the path it expects.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.KvStore;
import app.http.BaseResultObserver;
import app.http.RetrofitClient;
import app.http.RxHelper;
import app.repository.AccountRepository;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.MainActivity;
import com.elrovan.app.bean.BaseBean;
import com.elrovan.app.bean.LoginBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.http.GET;

public class RulesTest extends FreshTest {
    /**
     * An endpoint the backend does not serve, used to get a 404.
     */
    interface Missing {
        @GET("api/none")
        Observable<BaseBean<Object>> none();
    }

    /** Records [success, failure's saved text, server error code:message]. */
    static class Outcome<T> extends BaseResultObserver<T> {
        /**
         * A slot left null means that callback never ran, so awaiting it fails after waitFor's ten
         * seconds.
         */
        final Object[] got = new Object[3];

        @Override
        public void onSuccess(T result) {
            got[0] = result;
        }

        @Override
        public void onFailure(Throwable e, String errorMsg, String saved) {
            got[1] = saved;
        }

        @Override
        public void onServerError(Throwable e, String code, String errorMsg) {
            got[2] = code + ":" + errorMsg;
        }

        Object await(int i) {
            waitFor(() -> got[i] != null);
            return got[i];
        }
    }

    @Test
    public void storedTokenAuthorisesCallsAndOtherCodesReachOnFailure() {
        List<String> logged = new ArrayList<>();
        // Collects OkHttp's java.util.logging messages so the token can be looked for in them.
        Logger http = Logger.getLogger(OkHttpClient.class.getName());
        Handler log = new Handler() {
            @Override public void publish(LogRecord r) { logged.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        http.addHandler(log);
        try {
            launch(MainActivity.class, new Intent());
            // MainActivity logs in on launch. The token appearing means the login record is
            // stored.
            waitFor(() -> !AppInfoUtils.getAuthToken().isEmpty());
            Outcome<LoginBean> signedIn = new Outcome<>();
            new AccountRepository().fetchUserInfo(signedIn);
            assertEquals(AppInfoUtils.getAuthToken(), ((LoginBean) signedIn.await(0)).getToken());
        } finally {
            // Removed in finally, so later tests do not keep adding to this list.
            http.removeHandler(log);
        }
        // Without this check, an empty log would let the token loop pass without checking
        // anything.
        assertFalse(logged.isEmpty());
        for (String line : logged) {
            assertFalse(line, line.contains(AppInfoUtils.getAuthToken()));
        }

        // With the record gone no token is sent. The backend answers 401, and onFailure receives
        // it as the saved text below.
        SPUtils.getInstance().remove(AppConfig.loginInfoKey);
        Outcome<LoginBean> anonymous = new Outcome<>();
        new AccountRepository().fetchUserInfo(anonymous);
        assertEquals("401--未登录", anonymous.await(1));
    }

    @Test
    public void failureAfterTheScreenClosedIsDropped() throws Exception {
        // Kept as a controller so the lifecycle can be driven to destroy by hand.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        waitFor(() -> !AppInfoUtils.getAuthToken().isEmpty());
        // The port is kept so the server can be restarted at the address the app already uses.
        int port = URI.create(server.baseUrl()).getPort();
        List<Throwable> undelivered = new ArrayList<>();
        // RxJava sends errors that arrive after disposal to this handler, so a leaked failure
        // would land in the list.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        server.stop();
        try {
            main.pause().stop().destroy();
            // The message is sent only after destroy, so whatever it starts runs with the screen
            // closed and the server down.
            main.get().handler.sendEmptyMessage(300);
            // settle runs the looper for a second so any late failure has time to arrive.
            settle();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            server = BackendServer.start(port);
        }
        assertEquals(new ArrayList<>(), undelivered);
    }

    @Test
    public void httpErrorGoesToServerErrorWithTheBodysMessage() {
        Outcome<Object> o = new Outcome<>();
        // parseResult turns the 404 response into onServerError with the message from the response
        // body.
        RetrofitClient.getInstance().create(Missing.class).none()
                .compose(RxHelper.schedulers())
                .compose(RxHelper.parseResult())
                .safeSubscribe(o);
        assertEquals("404:no such call: none", o.await(2));
    }

    @Test
    public void kvStoreKeepsValuesAcrossInit() {
        // Each value must read back after init with its type: String, int and boolean.
        KvStore.putValue("kfdh", "400-1");
        KvStore.putValue("n", 7);
        KvStore.putValue("b", true);
        KvStore.init(RuntimeEnvironment.getApplication());
        assertEquals("400-1", KvStore.getValue("kfdh", ""));
        assertEquals(7, KvStore.getValue("n", 0));
        assertEquals(true, KvStore.getValue("b", false));
    }

    @Test
    public void isMember2FollowsTheStoredRecord() {
        // isMember2 reads the isMember field of the JSON stored under loginInfoKey. A missing
        // record counts as not a member.
        SPUtils.getInstance().put(AppConfig.loginInfoKey, "{\"token\":\"t\",\"isMember\":true}");
        assertTrue(AppInfoUtils.isMember2());
        SPUtils.getInstance().put(AppConfig.loginInfoKey, "{\"token\":\"t\",\"isMember\":false}");
        assertFalse(AppInfoUtils.isMember2());
        SPUtils.getInstance().remove(AppConfig.loginInfoKey);
        assertFalse(AppInfoUtils.isMember2());
    }
}
