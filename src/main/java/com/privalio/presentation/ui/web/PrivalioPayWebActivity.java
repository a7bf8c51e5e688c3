/*
 * Web screen for the pay flow. It loads its configuration through PayWebLoader. Injection is done
 * in onCreate before the base activity's own setup.
 */
package com.privalio.presentation.ui.web;

import android.os.Bundle;

import com.privalio.presentation.webview.BaseWebActivity;

import shared.app.presentation.ui.web.PayWebLoader;
import app.core.presentation.web.WebConfiguration;
import shared.app.task.TaskRunner;
import shared.app.view.binding.PayBinding;
import app.di.android.support.InjectionHelper;

public class PrivalioPayWebActivity extends BaseWebActivity {
    public static final int defaultFlag = 0;
    public PayBinding binding;

    @Override public void loadConfiguration(WebConfiguration configuration) {
        new TaskRunner(this, this).run(new PayWebLoader(this, configuration));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate, so fields it fills are set before the base
        // creation code runs.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
    }
}
