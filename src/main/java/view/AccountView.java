/*
 * Callbacks an account presenter uses: code sent, phone bound, local or server error.
 */
package view;

public interface AccountView extends BaseView {
    void onSendCodeSuccess(Object result);

    void onBindSuccess(Object result);

    void showError(String message);

    void showServerError(String code, String message);
}
