package app.order.presentation.base;

import module.smartorder.ui.base.SmartOrderBaseActivity;

import com.privalio.presentation.base.mvp.BasePresenter;

/** Base of the table-order host screens that hold fragments (the QR scanner). */
public abstract class ZenneRiaBaseActivity extends SmartOrderBaseActivity {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
