package app.order.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

import module.smartorder.di.SmartOrderInjector;

/**
 * Base of the table-order fragments: objects handed in on create, views bound once the view exists, and the
 * result handler destroyed with the fragment.
 */
public abstract class ZenneRiaBaseFragment extends Fragment implements BaseView {

    private Unbinder unbinder;

    public abstract BasePresenter getResultHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SmartOrderInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BasePresenter handler = getResultHandler();
        if (handler != null) {
            handler.destroy();
        }
        super.onDestroy();
    }

    /** Runs the action on the main thread once the fragment is attached. */
    public void runOnUiThread(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }
}
