/*
 * Tests the membership screen: the price list, the selection and goodsId, the agreement sheet or
 * checkbox, and ordering. The test server never reports payment, so each order ends in the failure
 * dialog. assertUnpaid then checks membership both locally and on the server.
 */
package account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebSettings;

import app.core.AppInfoUtils;
import app.core.KvStore;
import app.dialog.AgreementDialog;
import app.dialog.VipBottomDialog;
import app.repository.AccountRepository;

import com.elrovan.app.activity.VipActivity;
import com.elrovan.app.bean.LoginBean;
import com.goface.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VipTest extends Acct {
    /**
     * Logs in first so the screen loads prices for a real user, then waits for the price adapter.
     */
    static VipActivity open() {
        login();
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> a.priceAdapter != null);
        return a;
    }

    /**
     * Both the local flag and the server's user info must still say non-member after the failed
     * payment.
     */
    static void assertUnpaid() {
        waitFor(() -> dialog() instanceof AgreementDialog && dialog().isShowing());
        assertEquals("支付失败", ((AgreementDialog) dialog()).mTvTitle.getText().toString());
        assertFalse(AppInfoUtils.isMember2());
        LoginBean me = await(o -> new AccountRepository().fetchUserInfo(o));
        assertFalse(me.isMember());
    }

    @Test
    public void pricesSheetOrderAndUnpaidAnswer() {
        String page = server.baseUrl() + "files/member.html";
        KvStore.putValue("hyxy", page);
        VipActivity a = open();
        // Three prices arrive, the first is preselected, and goodsId follows it as 1.
        assertEquals(3, a.priceAdapter.getData().size());
        assertTrue(a.vipPrices.get(0).isSelect());
        assertEquals(1, a.goodsId);
        assertEquals("已同意《会员协议》。到期后不自动续费", a.tv_vip.getText().toString());

        // Selecting the second row sets goodsId 2 and moves the select flag from the first price
        // to the second.
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, a.goodsId);
        assertTrue(a.vipPrices.get(1).isSelect());
        assertFalse(a.vipPrices.get(0).isSelect());

        // Buying without the agreement shows the sheet with the hyxy page, with mixed content
        // never allowed. Accepting sets agreementChecked to 1, closes the sheet and places the
        // order.
        click(a, R.id.ll_buy);
        Dialog sheet = dialog();
        assertTrue(sheet instanceof VipBottomDialog);
        assertEquals(page, shadowOf(((VipBottomDialog) sheet).webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((VipBottomDialog) sheet).webView.getSettings().getMixedContentMode());
        sheet.findViewById(R.id.btn_right).performClick();
        assertEquals(1, a.agreementChecked);
        assertFalse(sheet.isShowing());
        assertUnpaid();
    }

    @Test
    public void tickedAgreementOrdersWithoutTheSheet() {
        VipActivity a = open();
        // iv_img toggles the agreement: two clicks leave it at 0 and a third ticks it, so buy
        // orders without the sheet.
        click(a, R.id.iv_img);
        click(a, R.id.iv_img);
        assertEquals(0, a.agreementChecked);
        click(a, R.id.iv_img);
        click(a, R.id.ll_buy);
        assertFalse(dialog() instanceof VipBottomDialog);
        assertUnpaid();
    }
}
