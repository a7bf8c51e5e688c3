/*
 * Hosts the takeout shop map screen. It injects its own dependencies and exposes a dispatching
 * injector, so its fragments can be injected through it. After the layout is set, it posts a task
 * to the main thread dispatcher that places the map fragment into the content container and lets
 * the layout draw under the system bars.
 */
package com.privalio.presentation.ui.takeout;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.renrinex.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.privalio.presentation.base.BaseActivity;
import app.main.concurrent.task.MainThreadDispatcher;
import app.core.domain.usecase.MainThreadTask;
import app.di.android.support.InjectionHelper;

import javax.inject.Inject;

public class TakeoutShopsActivity extends BaseActivity implements HasAndroidInjector {

    @Inject public DispatchingAndroidInjector<Object> injector;

    @Inject public MainThreadDispatcher dispatcher;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the injector is ready when fragments restored
        // inside super.onCreate ask for it.
        InjectionHelper.injectActivity(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_takeout_shops);

        dispatcher.execute(new MainThreadTask<Void>() {
            @Override
            public void run() {
                // After a recreation the fragment manager may already hold the map fragment under
                // this tag. Reusing it, and replacing with the same tag, keeps exactly one map
                // fragment in the container.
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag(TakeoutShopsMapFragment.TAG);
                if (fragment == null) {
                    fragment = new TakeoutShopsMapFragment();
                }

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.takeoutShopsContent, fragment, TakeoutShopsMapFragment.TAG)
                        .commit();
                // These flags let the content lay out behind the status bar, with stable insets,
                // instead of below it.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });
    }

}
