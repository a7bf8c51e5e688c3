package com.app.ui.mybaemin;

import android.view.View;

import com.privalio.ui.mybaemin.MyPrivalioFragment;

/** Shows or hides the rider-apply row and its divider. */
public class ShowBaeminConnectApplyAction implements Runnable {

    private final MyPrivalioFragment fragment;
    private final boolean visible;

    public ShowBaeminConnectApplyAction(MyPrivalioFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        int visibility = visible ? View.VISIBLE : View.GONE;
        fragment.privalioConnectApplyButton.setVisibility(visibility);
        fragment.privalioConnectApplyDivider.setVisibility(visibility);
    }
}
