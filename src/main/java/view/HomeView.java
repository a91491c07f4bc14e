/*
 * Callbacks for the home screen: login result, home list, banners and an update offer. Home-list
 * failures have their own method, apart from the general and server errors.
 */
package view;

import com.elrovan.app.bean.BannerBean;
import com.elrovan.app.bean.HomeBean;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;

import java.util.List;

public interface HomeView extends BaseView {
    void onLoginSuccess(LoginBean loginBean);

    void showHomeData(List<HomeBean> homeBeans);

    void showHomeError(String msg);

    void showUpdateDialog(UpdateBean updateBean);

    void onBannerData(List<BannerBean> bannerBeans);

    void showError(String msg);

    void showServerError(String code, String msg);
}
