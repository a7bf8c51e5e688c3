/*
 * Wires up each table-order screen in onCreate and binds its views whenever a layout resource is
 * set.
 */
package module.smartorder.ui.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

import module.smartorder.di.SmartOrderInjector;

/**
 * Base of the table-order screens, on the app's BaseActivity: objects are handed in before onCreate's body
 * runs, views are bound after setContentView, and the presenter is destroyed with the screen.
 */
public abstract class SmartOrderBaseActivity extends BaseActivity implements BaseView {

    public abstract BasePresenter getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the presenter field is already set while the
        // base class's onCreate runs.
        SmartOrderInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows super.setContentView because the views must exist first; only this
        // layout-id overload binds.
        ButterKnife.bind(this);
    }

}
