/*
 * Callbacks for the personal screen: the effect list, the user's info, and local or server errors.
 */
package view;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MoreBean;

import java.util.List;

public interface PersonalView extends BaseView {
    void onMoreSuccess(List<MoreBean> moreList);

    void showUserInfo(LoginBean loginBean);

    void showError(String msg);

    void showServerError(String code, String msg);
}
