/*
 * Robolectric tests of the about screen against the test server, using the Acct helpers. They
 * cover the cache size label and clearing, the agreement rows, the version check, the update
 * dialog, forced or not, and account deletion. Deletion is checked through its confirm and cancel
 * buttons, the app exit, the stored values it clears and the token the server issues next.
 */
package account;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.KvStore;
import app.dialog.LogoutDialog;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.AboutActivity;
import com.elrovan.app.activity.CommActivity;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;
import com.goface.app.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import support.ExitShadow;

public class AboutTest extends Acct {
    @Test
    public void agreementsCacheAndVersionCheck() throws Exception {
        // 30000 bytes in the cache directory is what makes the label read 0.03M before clearing
        // and 0.00M after.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[30000]);
        }
        AboutActivity a = launch(AboutActivity.class, null);
        assertEquals("0.03M", a.tv_clean.getText().toString());
        // Each row pairs the commType the page must receive with the row's view id. tap waits out
        // the click guard so the second row is not swallowed.
        for (String[] row : new String[][] {{"yhxy", "" + R.id.ll_yhxy}, {"yszc", "" + R.id.ll_yszc}}) {
            tap(a, Integer.parseInt(row[1]));
            Intent page = nextStarted();
            assertEquals(CommActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(row[0], page.getStringExtra("commType"));
        }

        click(a, R.id.ll_clean);
        assertFalse(junk.exists());
        assertEquals("0.00M", a.tv_clean.getText().toString());
        assertEquals("清除成功！", toast());

        click(a, R.id.ll_check_version);
        // The check answers asynchronously from the server, so the test waits for the toast
        // instead of asserting at once.
        waitFor(() -> "当前已经是最新版本！".equals(toast()));
    }

    /**
     * Integer.MAX_VALUE as the version makes the offer newer than any installed build, so the
     * dialog always shows. isForce 1 makes it forced.
     */
    static UpdateBean update(int isForce) {
        UpdateBean u = new UpdateBean();
        u.setVersion(Integer.MAX_VALUE);
        u.setVersionCode("9.9");
        u.setIsForce(isForce);
        u.setAppendInformation("新版本");
        return u;
    }

    @Test
    public void forcedUpdateStaysAndEachScreenShowsItsOwnDialog() {
        // A controller rather than launch is used so the first screen can be taken through pause,
        // stop and destroy before the second opens.
        ActivityController<AboutActivity> first = Robolectric.buildActivity(AboutActivity.class).setup();
        first.get().onUpdate(update(1));
        Dialog forced = dialog();
        // A forced dialog ignores back and stays showing. The optional one at the end closes on
        // back.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.dismiss();
        first.pause().stop().destroy();

        AboutActivity second = launch(AboutActivity.class, null);
        second.onUpdate(update(0));
        // The second screen must create its own dialog rather than reuse the destroyed screen's
        // one.
        assertNotSame(forced, dialog());
        assertTrue(dialog().isShowing());
        dialog().onBackPressed();
        assertFalse(dialog().isShowing());
    }

    /**
     * The left button is the confirm. The dialog closes either way.
     */
    static LogoutDialog confirmDelete(AboutActivity a) {
        click(a, R.id.ll_del_account);
        LogoutDialog d = (LogoutDialog) dialog();
        d.mLeftLL.performClick();
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    @Config(shadows = ExitShadow.class)
    public void deleteAccountRemovesTheUser() {
        // With the login info removed the server refuses the request, so the result is the failure
        // toast and no exit.
        ExitShadow.exited = false;
        SPUtils.getInstance().remove(AppConfig.loginInfoKey);
        AboutActivity a = launch(AboutActivity.class, null);
        confirmDelete(a);
        waitFor(() -> "注销失败！".equals(toast()));

        String device = "acct-del-" + System.nanoTime();
        LoginBean me = login(device);
        KvStore.putValue("kfdh", "400");
        click(a, R.id.ll_del_account);
        LogoutDialog d = (LogoutDialog) dialog();
        // The right button cancels: the dialog closes, and after settling nothing has exited.
        d.mRightLL.performClick();
        assertFalse(d.isShowing());
        settle();
        assertFalse(ExitShadow.exited);

        // A real deletion exits the app and clears the local token and the stored kfdh value. A
        // fresh login on the same device then gets a different token, so the old user is gone.
        confirmDelete(a);
        waitFor(() -> ExitShadow.exited);
        assertEquals("注销成功！", toast());
        assertNull(AppInfoUtils.getLoginBean().getToken());
        assertEquals("", KvStore.getValue("kfdh", ""));
        assertNotEquals(me.getToken(), login(device).getToken());
    }
}
