/*
 * Opens BaseWebActivity's web screen on a terms page. Before the base onCreate runs, it stores a
 * WebConfiguration under the "ARGS_WEB_CONFIGURATION" extra, built from the ScreenData extra,
 * unless the intent already carries one.
 */
package com.privalio.ui.terms;

import android.os.Bundle;

import com.privalio.presentation.webview.BaseWebActivity;
import com.renrinex.R;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import core.app.model.ScreenData;
import core.app.type.ScreenType;

/**
 * The terms screen: the web page of the terms that the "extraData" extra ({@link ScreenData})
 * names (the terms of use when none is named).
 */
public class TermsActivity extends BaseWebActivity {

    public static final String EXTRA_DATA = "extraData";
    public static final String TERMS_URL = "https://www.company.example/terms/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated activity keeps its intent, so it reuses the configuration built the first
        // time. The configuration must be in place before super.onCreate runs.
        if (!getIntent().hasExtra("ARGS_WEB_CONFIGURATION")) {
            getIntent().putExtra("ARGS_WEB_CONFIGURATION", configurationFor(
                    (ScreenData) getIntent().getSerializableExtra(EXTRA_DATA)));
        }
        super.onCreate(savedInstanceState);
    }

    /** The page of the terms [screenData] names. */
    public WebConfiguration configurationFor(ScreenData screenData) {
        // A missing ScreenData passes null to ScreenType.of.
        ScreenType type = ScreenType.of(screenData == null ? null : screenData.getType());
        // The page address is TERMS_URL followed by the type's value in lower case, and the
        // toolbar shows only the back arrow.
        return new WebConfiguration(ToolbarStyle.ONLY_ARROW, getString(R.string.terms_title),
                TERMS_URL + type.getValue().toLowerCase());
    }
}
