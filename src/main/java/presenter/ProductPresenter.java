/*
 * Backs a FixPhotoView with requests on a RecordRepository: deleting records, loading history,
 * detail, introduction examples and the effect SKU list, and submitting a repair. Each method
 * returns at once if attachView has not set model. Otherwise it builds a BaseResultObserver whose
 * success branch calls one typed view method for that request. Every failure goes to showError
 * with only its message and every server error goes to showServerError with code and message, so
 * error handling is identical across all six methods. Each callback re-reads getView(), which
 * drops answers that arrive after detachView.
 */
package presenter;

import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;
import app.http.BaseResultObserver;
import app.repository.RecordRepository;
import view.FixPhotoView;

import java.util.List;
import java.util.Map;

public class ProductPresenter extends BasePresenter<FixPhotoView, RecordRepository> {
    @Override
    public RecordRepository createModel() {
        // Each attachView call replaces model with a new RecordRepository.
        return new RecordRepository();
    }

    // 删除作品记录
    public void deleteRecords(Map<String, Object> params) {
        if (model != null) {
            // Which records are deleted is decided by the params map, which is passed to the model
            // unchanged.
            model.deleteRecords(new BaseResultObserver<Object>() {
                @Override
                public void onSuccess(Object data) {
                    // The delete answer reaches the view untyped, as Object.
                    if (getView() != null) {
                        getView().onDeleteSuccess(data);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Only the message reaches the view; the code and the throwable are
                        // dropped.
                        getView().showError(message);
                    }
                }

                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // The server error code is kept only on this path; onFailure above drops
                        // it.
                        getView().showServerError(code, message);
                    }
                }
            }, params);
        }
    }


    // 加载历史记录
    public void loadHistory(Map<String, Object> params) {
        if (model != null) {
            // History arrives as a single HistoryBean, not a list, and goes to onHistoryLoaded.
            model.fetchHistory(new BaseResultObserver<HistoryBean>() {
                @Override
                public void onSuccess(HistoryBean bean) {
                    if (getView() != null) {
                        getView().onHistoryLoaded(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                }

                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code, message);
                    }
                }
            }, params);
        }
    }


    /**
     * @描述 加载详情数据
     */
    public void loadDetail(Map<String, Object> params) {
        if (model != null) {
            // The detail request also takes the caller's params, and its single DeatilBean reaches
            // onDetailLoaded.
            model.fetchDetail(new BaseResultObserver<DeatilBean>() {
                @Override
                public void onSuccess(DeatilBean bean) {
                    if (getView() != null) {
                        getView().onDetailLoaded(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                }

                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code, message);
                    }
                }
            }, params);
        }
    }


    /**
     * @描述 加载图片介绍事例数据
     */
    public void loadIntroductions() {
        if (model != null) {
            // Introductions take no params and arrive as a List of IntroDucTionBean for
            // onIntroductionsLoaded.
            model.fetchIntroductions(new BaseResultObserver<List<IntroDucTionBean>>() {
                @Override
                public void onSuccess(List<IntroDucTionBean> bean) {
                    if (getView() != null) {
                        // The list reference is handed over as received, with no filtering in
                        // between.
                        getView().onIntroductionsLoaded(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                }

                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code, message);
                    }
                }
            });
        }
    }


    /**
     * @描述 加载sku 规格
     */
    public void loadSkuList() {
        if (model != null) {
            // Takes no parameters; the view gets the list through onSkuListLoaded.
            model.fetchEffectSkus(new BaseResultObserver<List<ImgEffectSkuVosBean>>() {
                // Same observer as MakePresenter.loadSkuList, but it runs against a
                // RecordRepository and reports to a FixPhotoView.
                @Override
                public void onSuccess(List<ImgEffectSkuVosBean> bean) {
                    if (getView() != null) {
                        getView().onSkuListLoaded(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                }

                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        getView().showServerError(code, message);
                    }

                }


            });
        }

    }

    /**
     * @描述 提交修复
     */
    public void submitMake(Map<String, Object> params) {
        if (model != null) {
            // Unlike MakePresenter.submitMake, a failed submit here goes to showError rather than
            // showMakeError; success still delivers the MakeBean to onMakeSuccess.
            model.generateImage(new BaseResultObserver<MakeBean>() {
                @Override
                public void onSuccess(MakeBean data) {
                    if (getView() != null) {
                        getView().onMakeSuccess(data);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                  if (getView() != null){
                      getView().showError(message);
                  }
                }
                @Override
                public void onServerError(Throwable throwable, String code, String message) {
                    if (getView() != null){
                        // Server errors from the submit take the shared showServerError path, like
                        // every other request here.
                        getView().showServerError(code,message);
                    }
                }
            }, params);
        }
    }
}
