/*
 * Callbacks for a list of groups, with local and server errors.
 */
package view;

import com.elrovan.app.bean.MoreBean;

import java.util.List;

public interface MoreView extends BaseView {
    void showBeans(List<MoreBean> beans);

    void showError(String msg);

    void showServerError(String code, String msg);
}
