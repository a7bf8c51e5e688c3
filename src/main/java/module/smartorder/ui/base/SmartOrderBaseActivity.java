package module.smartorder.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

import module.smartorder.di.SmartOrderInjector;

/**
 * Base of the table-order screens: objects are handed in before onCreate's body runs, views are bound
 * after setContentView, and the presenter is destroyed with the screen.
 */
public abstract class SmartOrderBaseActivity extends AppCompatActivity implements BaseView {

    public abstract BasePresenter getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SmartOrderInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
