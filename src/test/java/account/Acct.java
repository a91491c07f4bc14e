package account;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;

import app.repository.RecordRepository;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MakeBean;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** Helpers of the account tests: a fresh device login, records made through the app's repositories. */
abstract class Acct extends AppTest {
    static LoginBean login() {
        return login("acct-" + System.nanoTime());
    }

    /** One free make of effect 2 (two per user) from a 1x1 PNG, which the server records. */
    static void make() {
        Map<String, Object> p = new HashMap<>();
        p.put("imgEffectId", "2");
        p.put("sendType", 1);
        p.put("img", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        assertNotNull(AppTest.<MakeBean>await(o -> new RecordRepository().generateImage(o, p)));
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
}
