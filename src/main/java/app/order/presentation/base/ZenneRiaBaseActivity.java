/*
 * Lets table-order host screens extend BaseActivity without a presenter: getPresenter is fixed to
 * null, so subclasses need not supply one.
 */
package app.order.presentation.base;

import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.mvp.BasePresenter;

/**
 * Base of the table-order host screens that hold fragments (the QR scanner): the host has no presenter, and its
 * fragments get their objects when they are created (SmartOrderFragmentInjector).
 */
public abstract class ZenneRiaBaseActivity extends BaseActivity {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
