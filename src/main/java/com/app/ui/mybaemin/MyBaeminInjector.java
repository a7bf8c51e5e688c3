/*
 * Builds my page's presenter for a MyPrivalioFragment; any other target is reported as not handled
 * by returning false.
 */
package com.app.ui.mybaemin;

import app.core.common.rx.AppSchedulers;
import app.di.android.support.PlainInjector;

import com.privalio.data.network.ApiClient;
import com.privalio.data.network.MyPageApi;
import com.privalio.data.repository.UserRepository;
import com.privalio.ui.mybaemin.MyPrivalioFragment;

/** My page's presenter, made in plain code: the member API, the my page API, work on io and results on main. */
public class MyBaeminInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (!(target instanceof MyPrivalioFragment)) {
            return false;
        }
        MyPrivalioFragment fragment = (MyPrivalioFragment) target;
        // The presenter gets the application context rather than the fragment's, so it holds no
        // reference to the activity. requireContext throws if the fragment is not attached.
        android.content.Context context = fragment.requireContext().getApplicationContext();
        fragment.presenter = new MyBaeminPresenter(fragment, context, new UserRepository(context),
                ApiClient.create(MyPageApi.class), AppSchedulers.io, AppSchedulers.main);
        return true;
    }
}
