/*
 * Loads the "more" list for a MoreView. loadMore hands the caller's params and a
 * BaseResultObserver to the MoreRepository built by createModel. The observer forwards the list, a
 * failure message, or a server error's code and message to the view. Each callback re-checks
 * getView(), so answers that arrive after detachView are dropped.
 */
package presenter;

import com.elrovan.app.bean.MoreBean;
import app.http.BaseResultObserver;
import app.repository.MoreRepository;
import view.MoreView;

import java.util.List;
import java.util.Map;

public class MorePresenter extends BasePresenter<MoreView, MoreRepository> {
    @Override
    public MoreRepository createModel() {
        return new MoreRepository();
    }

    // 加载更多列表数据
    public void loadMore(Map<String, Object> params) {
        // Does nothing before attachView. params goes to fetchMoreList unchanged, and the view gets
        // a List of MoreBean.
        if (model != null) {
            model.fetchMoreList(new BaseResultObserver<List<MoreBean>>() {
                @Override
                public void onSuccess(List<MoreBean> bean) {
                    if (getView() != null) {
                        getView().showBeans(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Only the message is shown; the failure code and the throwable stop here.
                        getView().showError(message);
                    }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code,message);
                    }

                }
            }, params);
        }
    }



}
