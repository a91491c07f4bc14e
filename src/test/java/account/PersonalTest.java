/*
 * Tests the personal screen after a fresh login: the user's name, the non-member badges and the
 * unbound account text, the three-item effect list, and the screen each row opens. A second test
 * checks that the share row sends the stored download link through a chooser.
 */
package account;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.core.KvStore;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.AboutActivity;
import com.elrovan.app.activity.BindPhoneActivity;
import com.elrovan.app.activity.CustomerServiceActivity;
import com.elrovan.app.activity.HistoryActivity;
import com.elrovan.app.activity.IntroDucTionActivity;
import com.elrovan.app.activity.PersonalActivity;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.activity.VipActivity;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.weight.ShareDialog;
import com.goface.app.R;

import java.util.ArrayList;

import org.junit.Test;

public class PersonalTest extends Acct {
    @Test
    public void showsNonMemberAndRowsOpenTheirScreens() throws Exception {
        LoginBean me = login();
        PersonalActivity a = launch(PersonalActivity.class, null);
        // Waits for both the nickname and the effect adapter, which arrive from separate server
        // calls.
        waitFor(() -> me.getNickName().equals(a.user_name.getText().toString()) && a.effectAdapter != null);
        assertEquals("未开通会员", a.user_vip.getText().toString());
        assertEquals(View.VISIBLE, a.img_no_vip.getVisibility());
        assertEquals(View.GONE, a.img_isVip.getVisibility());
        assertEquals("绑定后同步账户信息", a.tv_account.getText().toString());
        assertEquals(3, a.effectAdapter.getData().size());
        // An empty result must not clear the three effects already shown.
        a.onMoreSuccess(new ArrayList<>());
        assertEquals(3, a.effectAdapter.getData().size());

        // rows and screens pair by index. Each tap waits out the click guard before clicking.
        int[] rows = {R.id.img_no_vip, R.id.ll_CustomerService, R.id.ll_about, R.id.ll_bind_phone,
                R.id.ll_history, R.id.ll_introDuction};
        Class<?>[] screens = {VipActivity.class, CustomerServiceActivity.class, AboutActivity.class,
                BindPhoneActivity.class, HistoryActivity.class, IntroDucTionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(a, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The sleep clears the click guard before the effect item is clicked. The second effect
        // stores imgEffectId 4 for the photo picker.
        Thread.sleep(600);
        a.recyclerView.getChildAt(1).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("4", SPUtils.getInstance().getString("imgEffectId"));
    }

    @Test
    public void shareRowSendsTheDownloadLink() {
        String link = server.baseUrl() + "files/app.apk";
        // The download link is read from KvStore, so it is stored before the screen launches.
        KvStore.putValue("xzlj", link);
        PersonalActivity a = launch(PersonalActivity.class, null);
        click(a, R.id.ll_share);
        Dialog d = dialog();
        assertTrue(d instanceof ShareDialog && d.isShowing());
        d.findViewById(R.id.ll_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with a space and then the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + link));
        assertFalse(d.isShowing());
    }
}
