/*
 * Callbacks for the membership screen: an order created, the price data, the user after payment,
 * and errors.
 */
package view;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;

public interface VipView extends BaseView {
    void onOrderCreated(OderBean order);

    void showVipData(VipBean vipBean);

    void onPaySuccess(LoginBean loginBean);

    void showError(String msg);

    void showServerError(String code, String msg);
}
