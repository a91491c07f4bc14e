/*
 * Tests binding a phone through the real screen and the test server, whose last issued SMS code
 * the test reads back. They cover the agreement dialog, the masked number on the personal screen,
 * rebinding the same number, a malformed number, a repeated send during the countdown, and a wrong
 * code.
 */
package account;

import static org.junit.Assert.*;

import android.os.CountDownTimer;

import app.dialog.AgreementDialog;
import app.repository.AccountRepository;

import com.elrovan.app.activity.BindPhoneActivity;
import com.elrovan.app.activity.PersonalActivity;
import com.elrovan.app.bean.LoginBean;
import com.goface.app.R;

import java.util.Random;

import org.junit.Test;

public class BindPhoneTest extends Acct {
    /**
     * 10000000 plus nextInt(89999999) gives 10000000 to 99999998, always eight digits, so the
     * number is always eleven digits after "139".
     */
    static String phone() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /**
     * Waits for the success toast before reading the code, since the server issues it
     * asynchronously.
     */
    static String sendCode(BindPhoneActivity a, String phone) {
        a.user_phone.setText(phone);
        click(a, R.id.ll_code_time);
        waitFor(() -> "发送成功！".equals(toast()));
        return server.lastSmsCode();
    }

    @Test
    public void issuedCodeBindsThePhone() throws Exception {
        login();
        String phone = phone();
        BindPhoneActivity a = launch(BindPhoneActivity.class, null);
        // The first bind click only shows the agreement dialog. Accepting sets agreed and closes
        // it, and the second click performs the bind.
        a.phone_code.setText(sendCode(a, phone));
        click(a, R.id.ll_bind);
        AgreementDialog terms = (AgreementDialog) dialog();
        terms.mBtnRight.performClick();
        assertTrue(a.agreed);
        assertFalse(terms.isShowing());
        click(a, R.id.ll_bind);
        waitFor(a::isFinishing);
        assertEquals("绑定成功！", toast());

        PersonalActivity p = launch(PersonalActivity.class, null);
        // For example 13912345678 shows as 139****5678: the first three digits, four stars, then
        // digit eight onward.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        waitFor(() -> masked.equals(p.tv_account.getText().toString()));
        tap(p, R.id.ll_bind_phone);
        AgreementDialog ask = (AgreementDialog) dialog();
        assertEquals(masked, ask.mContentTv.getText().toString());
        ask.mBtnRight.performClick();
        assertEquals(BindPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Entering the already bound number is refused locally before any code is requested.
        BindPhoneActivity again = launch(BindPhoneActivity.class, null);
        again.user_phone.setText(phone);
        click(again, R.id.ll_code_time);
        assertEquals("该号码与当前绑定号码一致！！", toast());
    }

    @Test
    public void badNumberAndWrongCodeAreRefused() {
        login();
        BindPhoneActivity a = launch(BindPhoneActivity.class, null);
        String issued = server.lastSmsCode();
        // Ten digits fails the format check, and the server's last code stays the same, so no SMS
        // was sent.
        a.user_phone.setText("1391234567");
        click(a, R.id.ll_code_time);
        assertEquals("请检查手机号是否正确！", toast());
        assertEquals(issued, server.lastSmsCode());

        String code = sendCode(a, phone());
        // A second send click while the countdown runs must keep the same timer instead of
        // starting another.
        CountDownTimer timer = a.countDownTimer;
        click(a, R.id.ll_code_time);
        assertSame(timer, a.countDownTimer);
        // Rotating left and replacing the last digit always gives a different code: "1234" becomes
        // "2349", and "9234" becomes "2340". Equality would need all digits to match the first,
        // and the new last digit differs from it.
        a.phone_code.setText(code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        // Ticking the agreement here lets bind go straight to the server without the dialog.
        click(a, R.id.iv_select);
        click(a, R.id.ll_bind);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // The server's user info confirms the wrong code bound nothing.
        LoginBean me = await(o -> new AccountRepository().fetchUserInfo(o));
        assertEquals("", me.getUserPhone());
    }
}
