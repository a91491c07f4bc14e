/*
 * Holds the view weakly and the model strongly for the presenters. attachView stores the view and
 * builds the model through createModel, and detachView drops the view. getView yields null once
 * the presenter is detached or the view is collected, and the shown presenters check this before
 * every view call.
 */
package presenter;

import contract.ApiRepository;
import view.BaseView;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseView, M extends ApiRepository> {
    public WeakReference<T> viewRef;
    public M model;

    /**
     * 绑定生命周期
     **/
    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
        model = createModel();
    }

    /**
     * 解绑生命周期
     **/
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            // model is left in place, so calls made after detach still reach it, but their results
            // find no view.
            viewRef = null;
        }
    }


    public T getView() {
        return viewRef != null && viewRef.get() != null ? viewRef.get() : null;
    }


    /**
     * 创建具体的数据源（Model）
     *
     * @return 返回具体的 Repository/实现 对象（必须继承 ApiRepository）
     */
    public abstract M createModel();
}
