package com.app.ui.mybaemin;

import android.text.TextUtils;
import android.view.View;

import com.privalio.ui.mybaemin.MyPrivalioFragment;

/** The pay row's line (the server's); no line hides it. */
public class SetBaeminPayDescriptionAction implements Runnable {

    private final MyPrivalioFragment fragment;
    private final String description;

    public SetBaeminPayDescriptionAction(MyPrivalioFragment fragment, String description) {
        this.fragment = fragment;
        this.description = description;
    }

    @Override
    public void run() {
        fragment.privalioPayDescriptionTextView.setText(description);
        fragment.privalioPayDescriptionTextView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }
}
