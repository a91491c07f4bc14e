/*
 * Callbacks for the settings screen: config loaded, update offered, logout succeeded or failed
 * with a code, and errors.
 */
package view;

import com.elrovan.app.bean.UpdateBean;

public interface VersionView extends BaseView {
    void onConfigLoaded(Object data);

    void onUpdate(UpdateBean bean);

    void onLogoutSuccess(Object data);

    void onLogoutFailed(String code, String msg);

    void showError(String msg);

    void showServerError(String code, String msg);
}
