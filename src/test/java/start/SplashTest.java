/*
 * Drives SplashActivity's consent dialog. Accepting stores consent and the remote config, then
 * reaches MainActivity, while declining asks the app to exit. Ad SDK failures at init or at load
 * still lead to MainActivity. The two agreement links open CommActivity with the matching
 * commType. TTAdSdk's failInit and failLoads flags are static, so each test that sets one clears
 * it in finally.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.KvStore;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elrovan.app.MainActivity;
import com.elrovan.app.activity.CommActivity;
import com.elrovan.app.activity.SplashActivity;
import com.goface.app.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import support.ExitShadow;


public class SplashTest extends FreshTest {
    private SplashActivity splash() {
        return launch(SplashActivity.class, new Intent());
    }

    @Test
    public void acceptingStoresConsentAndConfigThenOpensMainAfterTheAd() {
        SplashActivity a = splash();
        // btn_right is the accept button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Flow.next(MainActivity.class);
        // Waiting for zxzx after MainActivity has started gives the config request time to be
        // stored before the keys are checked.
        waitFor(() -> !"".equals(KvStore.getValue("zxzx", "")));
        assertTrue(SPUtils.getInstance().getBoolean(AppConfig.userSureKey));
        assertTrue(a.isFinishing());
        assertEquals(server.baseUrl() + "files/user.html", KvStore.getValue("yhxy", ""));
        assertEquals(server.baseUrl() + "files/privacy.html", KvStore.getValue("yszc", ""));
        assertEquals(server.baseUrl() + "files/member.html", KvStore.getValue("hyxy", ""));
        assertEquals(server.baseUrl() + "files/app.apk", KvStore.getValue("xzlj", ""));
        assertEquals("400-000-0000", KvStore.getValue("kfdh", ""));
    }

    @Test
    @Config(shadows = ExitShadow.class)
    public void decliningExitsTheApp() {
        splash();
        // ExitShadow replaces AppUtils.exitApp so the JVM keeps running. exited is static, so it
        // is reset before the click.
        ExitShadow.exited = false;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(ExitShadow.exited);
        // Declining leaves consent unset.
        assertFalse(SPUtils.getInstance().getBoolean(AppConfig.userSureKey));
    }

    @Test
    public void acceptingWhenTheAdSdkFailsToStartStillOpensMain() {
        TTAdSdk.failInit = true;
        try {
            SplashActivity a = splash();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
            Flow.next(MainActivity.class);
            assertTrue(a.isFinishing());
        } finally {
            TTAdSdk.failInit = false;
        }
    }

    @Test
    public void earlierConsentWithFailingAdsStillOpensMain() {
        // With consent already stored, no dialog is shown and the splash goes straight to loading
        // the ad.
        SPUtils.getInstance().put(AppConfig.userSureKey, true);
        TTAdSdk.failLoads = true;
        try {
            SplashActivity a = splash();
            Flow.next(MainActivity.class);
            assertTrue(a.isFinishing());
        } finally {
            TTAdSdk.failLoads = false;
        }
    }

    @Test
    public void agreementLinksOpenTheTwoPages() {
        splash();
        TextView tv = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertTrue(tv.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) tv.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Pairs, in span order, of each link's text and the commType its click should send.
        String[][] want = {{"《用户协议书》", "yhxy"}, {"《隐私权保护政策》", "yszc"}};
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(want[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(tv);
            // Each click must start CommActivity with that link's commType.
            assertEquals(want[i][1], Flow.next(CommActivity.class).getStringExtra("commType"));
        }
    }
}
