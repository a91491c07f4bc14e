/*
 * Callbacks for an effect screen: a usage log added, SKUs loaded, a make finished. Make failures
 * get their own method, separate from the general and server errors.
 */
package view;

import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;

public interface FixView extends BaseView {
    void onUserEffectLogAdded(Object result);

    void onSkuListLoaded(List<ImgEffectSkuVosBean> skuList);

    void onMakeSuccess(MakeBean makeBean);

    void showMakeError(String message);

    void showError(String message);

    void showServerError(String code, String message);
}
