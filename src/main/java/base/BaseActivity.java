/*
 * Fixes one creation order for screens: onCreate sets the subclass layout, binds annotated views,
 * creates and attaches the presenter if there is one, then calls initView and initData; onDestroy
 * detaches the presenter first.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import presenter.BasePresenter;
import view.BaseView;

/**
 * Base of every screen: inflates the layout, binds views, attaches the presenter, then runs
 * initView before initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs after binding and attaching, so subclasses can use bound fields and the presenter
        // here.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();
}
