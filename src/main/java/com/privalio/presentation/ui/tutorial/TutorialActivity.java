/*
 * Hosts the tutorial screen and turns its outcome into an activity result: agreement finishes with
 * RESULT_OK, and back finishes with RESULT_CANCELED.
 */
package com.privalio.presentation.ui.tutorial;

import android.os.Bundle;

import com.renrinex.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.privalio.presentation.base.BaseActivity;
import app.di.android.support.InjectionHelper;

public class TutorialActivity extends BaseActivity implements
        TutorialFragment.TutorialCallback, HasAndroidInjector {

    public DispatchingAndroidInjector<Object> androidInjector;

    /** True while the consent is being sent; the step shows no progress of its own. */
    public boolean isLoading;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.androidInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, which may already restore and attach fragments
        // that need the injector.
        InjectionHelper.injectActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        isLoading = false;
    }

    @Override
    public void finishWithAgreement() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always closes the whole screen rather than
        // popping a fragment.
        setResult(RESULT_CANCELED);
        finish();
    }
}
