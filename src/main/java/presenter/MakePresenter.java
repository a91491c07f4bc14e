/*
 * Runs image-making requests for a FixView on an ImageRepository: uploading a result image,
 * loading the effect SKU list and submitting a generate request. Each method wraps the view
 * callback in a BaseResultObserver and returns at once if attachView has not yet set model.
 * uploadResultImage and submitMake send their failures to showMakeError, while loadSkuList uses
 * the generic showError. All three pass server errors, with their code, to showServerError.
 * Callbacks re-check getView(), so answers that arrive after detachView are dropped.
 */
package presenter;

import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;
import contract.ImageContract;
import app.http.BaseResultObserver;
import app.repository.ImageRepository;
import view.FixView;

import java.util.List;
import java.util.Map;

public class MakePresenter extends BasePresenter<FixView, ImageContract> {

    /**
     * @描述 上传结果图
     */
    public void uploadResultImage(Map<String, Object> params) {
        if (model != null) {
            // The upload's answer is passed untyped to onUserEffectLogAdded, the only view method
            // this call reaches on success.
            model.uploadImage(new BaseResultObserver<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (getView() != null) {
                        getView().onUserEffectLogAdded(data);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Make-related failures use showMakeError rather than showError, which
                        // keeps them apart from the generic errors of loadSkuList.
                        getView().showMakeError(message);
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

    @Override
    public ImageRepository createModel() {
        // The covariant return narrows ImageContract to ImageRepository, and attachView stores it
        // in model.
        return new ImageRepository();
    }

    public void loadSkuList() {
        if (model != null) {
            // No params are sent; the SKU list is fetched with the observer alone.
            model.fetchEffectSkus(new BaseResultObserver<List<ImgEffectSkuVosBean>>() {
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
     * Submits a make request; the view receives the resulting MakeBean through onMakeSuccess.
     */
    public void submitMake(Map<String, Object> params) {
        if (model != null) {
            model.generateImage(new BaseResultObserver<MakeBean>() {
                @Override
                public void onSuccess(MakeBean data) {
                    if (getView() != null) {
                        getView().onMakeSuccess(data);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String code, String message) {
                    if (getView() != null) {
                        // Same failure path as uploadResultImage: only the message reaches
                        // showMakeError.
                        getView().showMakeError(message);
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
}
