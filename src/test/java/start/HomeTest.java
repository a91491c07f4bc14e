package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.dialog.Step1Dialog;
import app.dialog.UpdateDialog;
import app.http.RetrofitClient;
import backend.BackendServer;
import com.elrovan.app.MainActivity;
import com.elrovan.app.activity.PersonalActivity;
import com.elrovan.app.activity.VipActivity;
import com.goface.app.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class HomeTest extends FreshTest {
    private MainActivity home() {
        MainActivity a = launch(MainActivity.class, new Intent());
        waitFor(() -> a.adapter != null);
        return a;
    }

    /**
     * Only a whole-text match counts. Unlike a visibility-aware walk, it also visits hidden views.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void newDeviceLogsInSeesSectionsBannersAndGuideUntilSkipped() throws Exception {
        // A random ANDROID_ID makes this login come from a device the backend has not seen in
        // earlier tests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        MainActivity a = home();
        assertTrue(AppInfoUtils.getAuthToken().startsWith("tk"));
        assertTrue(shows(a.recyclerView, "热门推荐"));
        assertEquals(2, a.main_banner.getRealCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Step1Dialog);
        // ll_tg dismisses the guide. The second home() below then checks that no guide dialog is
        // created on a later launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_tg).performClick();
        assertFalse(a.guideDialog.isShowing());
        Thread.sleep(300);
        assertNull(home().guideDialog);
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsAndInstalls() throws Exception {
        // Raises version from 0 to 9 and isForce from 0 to 1 in a copy of the catalog. The app
        // then sees a newer update, and with isForce set the left button is gone.
        String catalog = new String(Files.readAllBytes(Paths.get("stubs/backend/catalog.json")), StandardCharsets.UTF_8);
        Path copy = Files.createTempFile("catalog", ".json");
        Files.write(copy, catalog.replace("\"version\": 0", "\"version\": 9")
                .replace("\"isForce\": 0", "\"isForce\": 1").getBytes(StandardCharsets.UTF_8));
        // The property is read when the server starts, so it is cleared and the copy deleted as
        // soon as start returns.
        System.setProperty("backend.data", copy.toString());
        BackendServer newer = BackendServer.start(0);
        System.clearProperty("backend.data");
        Files.delete(copy);
        // Points the app at the new server and drops the cached Retrofit client and dialog, so
        // they are rebuilt against its base URL.
        AppConfig.baseUrl = newer.baseUrl();
        RetrofitClient.instance = null;
        UpdateDialog.mDialog = null;
        try {
            MainActivity a = launch(MainActivity.class, new Intent());
            waitFor(() -> UpdateDialog.mDialog != null && UpdateDialog.mDialog.isShowing());
            UpdateDialog d = UpdateDialog.mDialog;
            assertEquals("v1.0.0", d.tvVersion.getText().toString());
            assertEquals(View.GONE, d.findViewById(R.id.ll_left).getVisibility());
            d.findViewById(R.id.ll_right).performClick();
            // Waits for the ACTION_VIEW install intent and skips any other starts.
            Intent install = Flow.next(i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.goface.app.provider", install.getData().getAuthority());
            assertEquals("100%", d.tvProgress.getText().toString());
            assertEquals("placeholder app.apk\n",
                    new String(Files.readAllBytes(a.getFileStreamPath("elroVan.apk").toPath()), StandardCharsets.UTF_8));
        } finally {
            // Restores the shared server and clears the cached state, so later tests do not call
            // the stopped second server.
            AppConfig.baseUrl = server.baseUrl();
            RetrofitClient.instance = null;
            UpdateDialog.mDialog = null;
            newer.stop();
        }
    }

    @Test
    public void backTwiceExits() {
        MainActivity a = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast and leaves the activity running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The second press reaches System.exit. Flow.exits turns that call into a true result, and
        // the activity is already finishing by then.
        assertTrue(Flow.exits(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void clickGuardDropsAQuickSecondTap() throws Exception {
        MainActivity a = home();
        // Sleeping 600 ms lets the guard interval left by launch pass, so the first tap counts.
        Thread.sleep(600);
        a.home_vip.performClick();
        // This tap comes right after home_vip, inside the guard interval. It is dropped, so only
        // VipActivity starts.
        a.personal_img.performClick();
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        Thread.sleep(600);
        a.personal_img.performClick();
        assertEquals(PersonalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
