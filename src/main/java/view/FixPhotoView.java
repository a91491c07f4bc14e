/*
 * Callbacks for a photo-record screen: a delete result, the history, a record's detail, the
 * introductions, the SKU list and a finished make. Failures arrive either as a plain message or as
 * a server code with its message.
 */
package view;

import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;

public interface FixPhotoView extends BaseView {
    void onDeleteSuccess(Object result);

    void onHistoryLoaded(HistoryBean bean);

    void onDetailLoaded(DeatilBean bean);

    void onIntroductionsLoaded(List<IntroDucTionBean> list);

    void onSkuListLoaded(List<ImgEffectSkuVosBean> list);

    void onMakeSuccess(MakeBean bean);

    void showError(String message);

    void showServerError(String code, String message);
}
